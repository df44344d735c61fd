/*
 * ViewPager whose drag paging can be switched off with setNoScroll. setCurrentItem still changes
 * pages.
 */
package com.galnerex.wisdom.mall.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off; setCurrentItem keeps working.
 */
public class MyViewPager extends ViewPager {
    private boolean noScroll = false;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With noScroll set the pager never intercepts, so its children keep their touches and no
        // drag starts.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // It also refuses touches that come to it directly.
        return !noScroll && super.onTouchEvent(ev);
    }
}
