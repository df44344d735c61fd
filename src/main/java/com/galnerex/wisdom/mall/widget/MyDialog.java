/*
 * Builds a confirm dialog in code: a centred message, a thin rule, then a 取消 | 确定 row from
 * addButtons. addButtons is also used by SelectMarketPartDialog; it wires 取消 to dismiss and
 * returns the 确定 view for the caller to wire. Here 确定 calls onRight and then dismisses. onRight
 * does nothing in this class, so a subclass supplies the 确定 action.
 */
package com.galnerex.wisdom.mall.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnerex.wisdom.R;

/**
 * Confirm dialog: the message, then 取消 and 确定. 取消 closes it; 确定 calls onRight, then closes
 * it.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, String message) {
        super(context, R.style.mydialogstyle);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView messageTv = new TextView(context);
        messageTv.setText(message);
        messageTv.setTextSize(16);
        messageTv.setTextColor(Color.parseColor("#333333"));
        messageTv.setGravity(Gravity.CENTER);
        int padding = (int) (24 * density);
        messageTv.setPadding(padding, padding, padding, padding);
        root.addView(messageTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#e5e5e5"));
        // The rule is 1 pixel high, not scaled by density.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // onRight runs before dismiss, so an overriding subclass still sees the dialog open.
        addButtons(this, context, root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRight();
                dismiss();
            }
        });
        // The content is 280dp wide and its height follows the content.
        setContentView(root, new ViewGroup.LayoutParams((int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds the 取消 | 确定 row to root. 取消 closes the dialog; 确定 is returned for its listener.
     */
    static TextView addButtons(final Dialog dialog, Context context, LinearLayout root) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout buttons = new LinearLayout(context);
        TextView left = button(context, "取消", Color.parseColor("#666666"));
        TextView right = button(context, "确定", context.getResources().getColor(R.color.primary_color));
        // Zero width with weight 1 makes the two 46dp-high buttons split the row evenly around the
        // 1px divider.
        buttons.addView(left, new LinearLayout.LayoutParams(0, (int) (46 * density), 1));
        View split = new View(context);
        split.setBackgroundColor(Color.parseColor("#e5e5e5"));
        buttons.addView(split, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(right, new LinearLayout.LayoutParams(0, (int) (46 * density), 1));
        // The row is appended at the end of root, so callers add their own content before calling
        // this.
        root.addView(buttons);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消 only dismisses. No callback runs.
                dialog.dismiss();
            }
        });
        // 确定 has no listener yet. The caller sets one and must dismiss the dialog itself if it
        // should close.
        return right;
    }

    private static TextView button(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * 确定 was tapped; the dialog closes afterwards.
     */
    public void onRight() {
    }
}
