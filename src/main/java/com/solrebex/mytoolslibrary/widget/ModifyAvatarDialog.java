/*
 * Builds its content in code: an optional grey title row, then one 50dp-high centred row per
 * choice, stacked in a white vertical layout. The window is anchored to the bottom and stretched
 * to full width. Subclasses implement onListItemClick, which receives the choice's index and text
 * after the dialog has been dismissed.
 */
package com.solrebex.mytoolslibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrebex.mytoolslibrary.R;

import java.util.Arrays;
import java.util.List;

/**
 * A list of choices at the bottom of the screen. A tap closes it and reports the choice.
 */
public abstract class ModifyAvatarDialog extends Dialog {

    /**
     * The photo choices: 0 拍照, 1 从相册选择.
     */
    public ModifyAvatarDialog(Context context, String title) {
        // No choice is marked, since selectedText is null.
        this(context, title, Arrays.asList("拍照", "从相册选择"), null);
    }

    /**
     * The given choices; the one equal to selectedText is marked.
     */
    public ModifyAvatarDialog(Context context, List<String> items, String selectedText) {
        // No title row is shown.
        this(context, null, items, selectedText);
    }

    private ModifyAvatarDialog(Context context, String title, List<String> items, String selectedText) {
        super(context);
        // Must run before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = newItem(context, title, density);
            titleView.setTextColor(Color.GRAY);
            root.addView(titleView);
        }
        // position counts only choices, not the title row, so the first choice is 0 even when a
        // title is shown.
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final String text = items.get(i);
            TextView item = newItem(context, text, density);
            // The marked choice uses primary_color and the others use dark grey; with a null
            // selectedText, equals is false for every choice.
            item.setTextColor(text.equals(selectedText) ? context.getResources().getColor(R.color.primary_color) : Color.parseColor("#333333"));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing comes first, so the subclass handles the choice with the dialog
                    // already closed.
                    dismiss();
                    onListItemClick(position, text);
                }
            });
            root.addView(item);
        }
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width with wrapped height makes the rows span the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView newItem(Context context, String text, float density) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 50dp is 150px at density 3.
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
        return tv;
    }

    public abstract void onListItemClick(int position, String selectText);
}
