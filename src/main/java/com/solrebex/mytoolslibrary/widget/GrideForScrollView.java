/*
 * Measures with a huge AT_MOST height, so the grid lays out every row at full height. It also
 * catches a finger lifted over empty grid space and reports it to the listener.
 */
package com.solrebex.mytoolslibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * A GridView as tall as all its rows, for use inside scrolling parents. A tap that lands on no
 * item goes to the OnTouchBlankPositionListener.
 */
public class GrideForScrollView extends GridView {
    private OnTouchBlankPositionListener mTouchBlankListener;

    public interface OnTouchBlankPositionListener {
        void onTouchBlank(MotionEvent event);
    }

    public GrideForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchBlankPositionListener(OnTouchBlankPositionListener listener) {
        mTouchBlankListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two
        // bits hold the mode. AT_MOST lets the grid report the total height of its rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mTouchBlankListener != null && ev.getActionMasked() == MotionEvent.ACTION_UP
                && pointToPosition((int) ev.getX(), (int) ev.getY()) == INVALID_POSITION) {
            // The grid still receives the up event so its own touch handling finishes, and then
            // the event is reported as consumed.
            super.onTouchEvent(ev);
            mTouchBlankListener.onTouchBlank(ev);
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
