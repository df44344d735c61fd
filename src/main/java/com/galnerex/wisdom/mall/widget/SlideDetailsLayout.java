/*
 * Stacks the first two children as full-size pages, one above the other, and slides both together
 * by a shared vertical offset from 0 (first page on show) to -height (second page on show). A
 * touch is intercepted only for a vertical drag that goes past the bottom of the first page or
 * down from the top of the second. onTouchEvent then follows the finger and, on release, settles
 * to OPEN or CLOSE by the THRESHOLD rule. animateTo is the only place status changes and the
 * listener is told.
 */
package com.galnerex.wisdom.mall.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two full-height pages, the first child on top and the second below it. Dragging up past the end
 * of the first page (or smoothOpen) brings up the second one: the status is OPEN. Dragging down
 * from the top of the second page (or smoothClose) brings the first back: CLOSE. A drag that
 * covers less than a fifth of the height springs back.
 */
public class SlideDetailsLayout extends ViewGroup {
    private static final float THRESHOLD = 0.2f;
    private static final long DURATION = 300;

    public enum Status {
        OPEN, CLOSE
    }

    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }

    private OnSlideDetailsListener listener;
    private Status status = Status.CLOSE;
    /**
     * Current translation of every child, kept within -height..0.
     */
    private float offset;
    private float downX;
    private float downY;
    private int touchSlop;
    private ValueAnimator animator;

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    public void smoothOpen(boolean smooth) {
        animateTo(Status.OPEN, smooth);
    }

    public void smoothClose(boolean smooth) {
        animateTo(Status.CLOSE, smooth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // Each child is forced to exactly this layout's size, so every page fills the view.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        // Only the first two children are placed. Later children are measured but never laid out.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            getChildAt(i).layout(0, height * i, width, height * (i + 1));
        }
        // Puts the open offset back after a layout, such as a size change or an open asked for
        // before the first layout while getHeight was still 0. Skipped while an animation controls
        // the offset.
        if (status == Status.OPEN && (animator == null || !animator.isRunning())) {
            setOffset(-height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down always passes through intercept first, so this also sets the origin
                // that onTouchEvent measures dy from.
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Only a drag past the touch slop that is more vertical than horizontal counts.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // canScrollVertically(1) being false means the first page is at its bottom, so
                    // an upward drag becomes a page drag.
                    if (status == Status.CLOSE && dy < 0 && !getChildAt(0).canScrollVertically(1)) {
                        return true;
                    }
                    // Likewise, the second page must be at its top before a downward drag pulls
                    // the first page back.
                    if (status == Status.OPEN && dy > 0 && !getChildAt(1).canScrollVertically(-1)) {
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        int height = getHeight();
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down keeps the gesture here when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                float base = status == Status.OPEN ? -height : 0;
                // The offset follows the finger from the resting position, clamped to range. With
                // height 1000, OPEN, dragging down 300 gives -1000 + 300 = -700.
                setOffset(Math.max(-height, Math.min(0, base + dy)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (status == Status.CLOSE) {
                    // From CLOSE it opens only after a drag of more than a fifth of the height.
                    // With height 1000, dragging up 250 gives offset -250, and 250 > 200 opens; a
                    // drag of 150 springs back.
                    animateTo(-offset > height * THRESHOLD ? Status.OPEN : Status.CLOSE, true);
                } else {
                    // From OPEN, height + offset is the distance pulled down. An offset of -700
                    // gives 300 > 200, so it closes.
                    animateTo(height + offset > height * THRESHOLD ? Status.CLOSE : Status.OPEN, true);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void setOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            // Both pages move together, so the second always stays directly below the first.
            getChildAt(i).setTranslationY(value);
        }
    }

    private void animateTo(Status target, boolean smooth) {
        if (animator != null) {
            // Cancels any running slide so two animators never write the offset at once.
            animator.cancel();
        }
        float to = target == Status.OPEN ? -getHeight() : 0;
        // When not smooth, or when already at the target, the offset jumps straight to the end
        // value.
        if (smooth && offset != to) {
            animator = ValueAnimator.ofFloat(offset, to);
            animator.setDuration(DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setOffset((Float) animation.getAnimatedValue());
                }
            });
            animator.start();
        } else {
            setOffset(to);
        }
        // Status and the listener change at once, as the slide starts, and only on a real change.
        if (status != target) {
            status = target;
            if (listener != null) {
                listener.onStatucChanged(status);
            }
        }
    }
}
