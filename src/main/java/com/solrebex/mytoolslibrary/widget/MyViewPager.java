/*
 * Records where a touch went down and, on each move, tells the parent whether it may intercept.
 * Moves that are mostly sideways stay with the pager, and mostly vertical ones are released to the
 * parent. The view set by setParent is used when present, otherwise the direct parent.
 * requestDisallowInterceptTouchEvent passes the request on up through the ancestors.
 */
package com.solrebex.mytoolslibrary.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Keeps the parent (and the scrolling views above it) from taking a drag that moves sideways, so
 * the pages can be swiped inside vertical lists.
 */
public class MyViewPager extends ViewPager {
    private ViewGroup parent;
    private float downX, downY;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParent(ViewGroup parent) {
        this.parent = parent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent p = parent != null ? parent : getParent();
        if (p != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    // Interception is blocked from the start, so the parent cannot claim the
                    // gesture before its direction is known.
                    p.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A tie counts as sideways. A move of 10 across by 10 down stays with the
                    // pager, while 5 across and 20 down lets the parent scroll.
                    p.requestDisallowInterceptTouchEvent(Math.abs(ev.getX() - downX) >= Math.abs(ev.getY() - downY));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Released at the end of a gesture, so the next one starts with the parent
                    // free to intercept again.
                    p.requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
