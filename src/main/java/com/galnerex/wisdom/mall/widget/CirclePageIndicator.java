/*
 * Draws one dot per page of the bound ViewPager and fills the dot of the current page.
 * setViewPager registers the indicator as the pager's page-change listener. onPageSelected then
 * records the new page and redraws, and all three page callbacks are passed on to the optional
 * listener from setOnPageChangeListener. The page count is read from the pager's adapter on each
 * measure and draw, so notifyDataSetChanged only needs to request a new layout and a redraw.
 */
package com.galnerex.wisdom.mall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of the bound ViewPager, with the current page filled.
 */
public class CirclePageIndicator extends View implements PageIndicator {
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;
    private Paint paintPage;
    private Paint paintFill;
    private float radius;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // The dot radius is 3dp in pixels, e.g. 6px at density 2.
        radius = 3 * density;
        paintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintPage.setStyle(Paint.Style.FILL);
        paintPage.setColor(Color.parseColor("#cccccc"));
        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setStyle(Paint.Style.FILL);
        paintFill.setColor(Color.parseColor("#888888"));
    }

    /**
     * With no pager or no adapter the count is 0, so onDraw draws nothing.
     */
    private int getPageCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Each dot takes 2r and each gap 2r, which matches the 4r centre step in onDraw, and the
        // +1 covers truncation. With r = 6px and 3 pages: 36 + 24 + 1 = 61px plus padding. With 0
        // pages the gap term goes negative, hence the Math.max below.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + (count - 1) * radius * 2 + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(Math.max(width, 0), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float step = radius * 4;
        float total = step * (count - 1);
        // Centres the row: with r = 6px and 3 pages, step is 24 and total is 48, so the dots sit
        // at centre-24, centre and centre+24.
        float startX = getWidth() / 2f - total / 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + step * i, cy, radius, i == currentPage ? paintFill : paintPage);
        }
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Rebinding the same pager is skipped so the listener is not added twice.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            // Detaches from the old pager so its page changes no longer drive this indicator.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        // Takes the pager's page at once, because no onPageSelected comes for the page already on
        // show.
        currentPage = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // Needs setViewPager first. The page is recorded and redrawn here directly instead of
        // waiting for onPageSelected.
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll and state callbacks only forward. Just onPageSelected changes what is drawn.
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
