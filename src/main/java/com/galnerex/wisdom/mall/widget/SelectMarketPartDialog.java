/*
 * Single-choice dialog whose entries come from setDataList as radio buttons in a RadioGroup.
 * Button ids are index + 1, and the group's change listener turns the checked id back into
 * selectedIndex. The shared addButtons row gives 取消, which only dismisses, and 确定. When there is a
 * listener and at least one entry, 确定 passes the dialog and selectedIndex to the listener, which
 * must dismiss it; otherwise 确定 just dismisses.
 */
package com.galnerex.wisdom.mall.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galnerex.wisdom.R;

import java.util.List;

/**
 * Single-choice dialog. The entry at selectedIndex starts checked; 确定 hands the checked index to
 * the listener, which closes the dialog. 取消 just closes it.
 */
public class SelectMarketPartDialog extends Dialog {

    public interface OnSelectMarketPartListener {
        void onMarketPartSelected(Dialog dialog, int selectedIndex);
    }

    private int selectedIndex;
    private OnSelectMarketPartListener listener;
    private RadioGroup radioGroup;
    /**
     * Assigned in the constructor before the first dp() call, since dp reads it.
     */
    private float density;

    public SelectMarketPartDialog(Context context, int selectedIndex, OnSelectMarketPartListener listener) {
        super(context, R.style.mydialogstyle);
        this.selectedIndex = selectedIndex;
        this.listener = listener;
        density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setText("请选择取消原因");
        title.setTextSize(16);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, dp(16), 0, dp(8));
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        radioGroup = new RadioGroup(context);
        radioGroup.setPadding(dp(20), 0, dp(20), dp(8));
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // clearCheck reports -1, so ids of 0 or less are ignored and the last index
                // survives a rebuild.
                if (checkedId > 0) {
                    SelectMarketPartDialog.this.selectedIndex = checkedId - 1;
                }
            }
        });
        root.addView(radioGroup, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        MyDialog.addButtons(this, context, root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no entries there is nothing to report, so 确定 only closes the dialog.
                if (SelectMarketPartDialog.this.listener != null && radioGroup.getChildCount() > 0) {
                    SelectMarketPartDialog.this.listener.onMarketPartSelected(SelectMarketPartDialog.this, SelectMarketPartDialog.this.selectedIndex);
                } else {
                    dismiss();
                }
            }
        });
        setContentView(root, new ViewGroup.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setDataList(List<String> list) {
        // Clears the check first so no stale id stays checked while the buttons are replaced.
        radioGroup.clearCheck();
        radioGroup.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            RadioButton button = new RadioButton(getContext());
            // Ids start at 1 so that index = id - 1. For example, the third entry has id 3 and
            // index 2.
            button.setId(i + 1);
            button.setText(list.get(i));
            button.setTextSize(15);
            button.setPadding(dp(8), dp(10), 0, dp(10));
            radioGroup.addView(button, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // An index out of range falls back to the first entry, e.g. 5 with three entries becomes
        // 0.
        if (selectedIndex < 0 || selectedIndex >= list.size()) {
            selectedIndex = 0;
        }
        if (!list.isEmpty()) {
            // check fires the change listener, which writes the same index back.
            radioGroup.check(selectedIndex + 1);
        }
    }

    private int dp(float value) {
        // Rounds to the nearest pixel, e.g. dp(10) at density 1.75 is 17.5 + 0.5, giving 18.
        return (int) (value * density + 0.5f);
    }
}
