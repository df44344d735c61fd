/*
 * Overlay laid out in code as a centred column, with a spinner above a message line on a tinted
 * backdrop. It starts GONE, so callers show and hide it with setVisibility and set the text
 * through initMessage. While visible it consumes the touches it receives.
 */
package com.galnerex.wisdom.mall.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Full-screen progress overlay: a spinner and a message. It starts hidden and, while shown, takes
 * every touch so the screen below can't be used.
 */
public class MyProgessLinearLayout extends LinearLayout {
    private TextView messageTv;

    public MyProgessLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#66000000"));
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        messageTv = new TextView(context);
        messageTv.setTextColor(Color.WHITE);
        messageTv.setTextSize(14);
        // Leaves a 10dp gap between the spinner and the message.
        messageTv.setPadding(0, (int) (10 * context.getResources().getDisplayMetrics().density), 0, 0);
        addView(messageTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Hidden until a caller makes it visible.
        setVisibility(GONE);
    }

    public void initMessage(String message) {
        messageTv.setText(message);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims every touch that reaches the overlay, so taps do not fall through
        // to the views behind it.
        return true;
    }
}
