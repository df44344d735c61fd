/*
 * Builds its content in code: a rounded white panel with the message above a 160dp track. Five
 * small dots sit on the track. Each has an endless animator that moves it from just left of the
 * track to its right end, using HesitateInterpolator and a staggered start. The animators are
 * created once in the constructor, started in onStart and cancelled in onStop, so they run only
 * while the dialog is shown.
 */
package com.solrebex.mytoolslibrary.widget.loading;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrebex.mytoolslibrary.R;

/**
 * A waiting dialog: the message over a row of dots that run across.
 */
public class SpotsDialog extends Dialog {
    private static final int SPOTS = 5;
    private static final int DURATION = 1500;

    /**
     * One animator per dot, in the same order as the dots.
     */
    private Animator[] animators = new Animator[SPOTS];

    public SpotsDialog(Context context) {
        this(context, "加载中...");
    }

    public SpotsDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Tapping outside does not close it.
        setCanceledOnTouchOutside(false);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        int spot = (int) (6 * density);
        int trackWidth = (int) (160 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(4 * density);
        root.setBackgroundDrawable(bg);

        TextView text = new TextView(context);
        text.setText(message);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setTextColor(Color.parseColor("#333333"));
        root.addView(text);

        FrameLayout track = new FrameLayout(context);
        LinearLayout.LayoutParams trackParams = new LinearLayout.LayoutParams(trackWidth, spot);
        trackParams.topMargin = pad;
        root.addView(track, trackParams);
        for (int i = 0; i < SPOTS; i++) {
            View dot = new View(context);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(context.getResources().getColor(R.color.primary_color));
            dot.setBackgroundDrawable(circle);
            // Starting one dot width to the left keeps the dot outside the track until its
            // animation moves it in.
            dot.setTranslationX(-spot);
            track.addView(dot, new FrameLayout.LayoutParams(spot, spot));
            // Travels from -spot to trackWidth, which is from fully left of the track to just past
            // its right edge.
            ObjectAnimator move = ObjectAnimator.ofFloat(dot, "translationX", -spot, trackWidth);
            move.setDuration(DURATION);
            // The delay is i * 100 ms, since 1500 / 15 = 100, so the five dots start at 0, 100,
            // 200, 300 and 400 ms.
            move.setStartDelay(i * DURATION / (SPOTS * 3));
            move.setInterpolator(new HesitateInterpolator());
            move.setRepeatCount(ValueAnimator.INFINITE);
            animators[i] = move;
        }
        setContentView(root);
        if (getWindow() != null) {
            // A transparent window background lets the panel's rounded corners show.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The same animators are restarted each time the dialog is shown again.
        for (Animator animator : animators) {
            animator.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling stops the infinite repeats once the dialog is no longer shown.
        for (Animator animator : animators) {
            animator.cancel();
        }
    }
}
