/*
 * Drives pull-to-refresh from dispatchTouchEvent, so the children keep getting events until a pull
 * begins. mOffset is the single record of how far the header and content are pushed down. moveTo
 * shifts both views by each change in it, onLayout reapplies it after layout, and animateTo moves
 * it over 200 ms. mStatus is PREPARE while dragging, LOADING during a refresh, COMPLETE while the
 * header slides back, and returns to INIT when the offset reaches 0; subclasses hear of the state
 * through onPtrStatusChange.
 */
package com.solrebex.mytoolslibrary.library.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds a header above its content child (the one child given in the layout). Pulling the content
 * down while the handler allows it drags the header in; letting go past the header's height starts
 * a refresh through the handler, which ends with refreshComplete().
 */
public class PtrFrameLayout extends FrameLayout {
    protected static final int STATUS_INIT = 1;
    protected static final int STATUS_PREPARE = 2;
    protected static final int STATUS_LOADING = 3;
    protected static final int STATUS_COMPLETE = 4;
    /**
     * The header follows the finger at this fraction of its distance.
     */
    private static final float RESISTANCE = 1.7f;

    protected int mStatus = STATUS_INIT;
    private View mHeaderView;
    private int mHeaderHeight;
    private View mContent;
    private PtrHandler mPtrHandler;
    /**
     * The header and content push-down in pixels. It is never negative, and 0 means fully closed.
     */
    private int mOffset;
    private ValueAnimator mAnimator;
    private boolean mDisableWhenHorizontalMove;
    private int mTouchSlop;
    private float mDownX, mDownY;
    /**
     * The finger Y and offset at the moment the current pull began. The offset during a drag is
     * computed from these values, not summed up event by event.
     */
    private float mPullStartY;
    private int mPullStartOffset;
    private boolean mPulling, mHorizontalMove;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The minimum movement before a drag counts as vertical or horizontal.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    protected void setHeaderView(View header, int height) {
        mHeaderView = header;
        mHeaderHeight = height;
        // Added at index 0 so it is drawn first, beneath the content; onLayout then moves it above
        // the top edge by its height.
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    /**
     * Called when the header's state changes; overThreshold tells whether letting go now refreshes.
     */
    protected void onPtrStatusChange(int status, boolean overThreshold) {
    }

    protected View getContentView() {
        // Cached on first lookup, so children changed later are not noticed.
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != mHeaderView) {
                    mContent = getChildAt(i);
                    break;
                }
            }
        }
        return mContent;
    }

    public void setPtrHandler(PtrHandler handler) {
        mPtrHandler = handler;
    }

    /**
     * Once a drag turns out horizontal, the rest of it goes to the content (banners, pagers).
     */
    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    public void autoRefresh() {
        // Ignored during a refresh. Otherwise a refresh starts at once, without any pull, and the
        // header slides fully in.
        if (mStatus == STATUS_LOADING) {
            return;
        }
        startRefresh();
    }

    public void refreshComplete() {
        // Only a running refresh is ended. The header animates back, and moveTo returns the state
        // to INIT when the offset reaches 0.
        if (mStatus != STATUS_LOADING) {
            return;
        }
        mStatus = STATUS_COMPLETE;
        onPtrStatusChange(mStatus, false);
        animateTo(0);
    }

    private void startRefresh() {
        mStatus = STATUS_LOADING;
        onPtrStatusChange(mStatus, true);
        animateTo(mHeaderHeight);
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        View content = getContentView();
        if (!isEnabled() || content == null || mHeaderView == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mPulling = false;
                mHorizontalMove = false;
                // The down event is always passed to the children and consumed, so this layout
                // keeps receiving the rest of the gesture even if no child takes it.
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mPulling) {
                    // A drag already marked horizontal, and any drag during a refresh, goes
                    // straight to the children.
                    if (mHorizontalMove || mStatus == STATUS_LOADING) {
                        return super.dispatchTouchEvent(e);
                    }
                    float dx = Math.abs(e.getX() - mDownX);
                    float dy = e.getY() - mDownY;
                    if (mDisableWhenHorizontalMove && dx > mTouchSlop && dx > Math.abs(dy)) {
                        mHorizontalMove = true;
                        return super.dispatchTouchEvent(e);
                    }
                    // A pull starts at once if the header is still partly open. Otherwise it needs
                    // a downward move beyond the touch slop that the handler allows;
                    // PtrDefaultHandler allows it only when the content is at its top.
                    boolean start = mOffset > 0 || (dy > mTouchSlop && mPtrHandler != null
                            && mPtrHandler.checkCanDoRefresh(this, content, mHeaderView));
                    if (!start) {
                        return super.dispatchTouchEvent(e);
                    }
                    mPulling = true;
                    // Catching a half-open header continues from the current finger position, so
                    // the header does not jump. A fresh pull measures from the down point, so the
                    // distance already moved counts toward it.
                    mPullStartY = mOffset > 0 ? e.getY() : mDownY;
                    mPullStartOffset = mOffset;
                    mStatus = STATUS_PREPARE;
                    cancelAnimator();
                    // The children get a CANCEL so that a press or scroll in the content stops
                    // while the header moves.
                    sendEvent(e, MotionEvent.ACTION_CANCEL);
                }
                // Offset = start offset + finger travel / 1.7, never below 0. From 0 with 170 px
                // of travel this gives to = 100.
                int to = Math.max(0, mPullStartOffset + Math.round((e.getY() - mPullStartY) / RESISTANCE));
                moveTo(to);
                if (to == 0) {
                    // Pushed back up to the top: the content scrolls again.
                    mPulling = false;
                    mDownY = e.getY();
                    // A synthetic DOWN restarts the gesture for the content so it can scroll from
                    // this point.
                    sendEvent(e, MotionEvent.ACTION_DOWN);
                } else {
                    onPtrStatusChange(mStatus, mOffset >= mHeaderHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    // A release at or past the header height refreshes, and a header of zero
                    // height never does. Otherwise the header slides closed.
                    if (mHeaderHeight > 0 && mOffset >= mHeaderHeight) {
                        startRefresh();
                    } else {
                        animateTo(0);
                    }
                    return true;
                }
                return super.dispatchTouchEvent(e);
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    private void sendEvent(MotionEvent e, int action) {
        // A copy with the changed action is dispatched and then recycled, leaving the original
        // event untouched for the caller.
        MotionEvent event = MotionEvent.obtain(e);
        event.setAction(action);
        super.dispatchTouchEvent(event);
        event.recycle();
    }

    private void moveTo(int offset) {
        int delta = offset - mOffset;
        mOffset = offset;
        // Both views move by the difference, not to an absolute position, because layout already
        // placed them for the previous offset.
        mHeaderView.offsetTopAndBottom(delta);
        View content = getContentView();
        if (content != null) {
            content.offsetTopAndBottom(delta);
        }
        invalidate();
        if (mOffset == 0 && (mStatus == STATUS_COMPLETE || mStatus == STATUS_PREPARE)) {
            mStatus = STATUS_INIT;
            onPtrStatusChange(mStatus, false);
        }
    }

    private void animateTo(int to) {
        cancelAnimator();
        // No animation is needed when the offset is already there, or before the first layout; in
        // both cases the offset is simply set.
        if (mOffset == to || getHeight() == 0) {
            moveTo(to);
            return;
        }
        // Every animation frame goes through moveTo, so the state change at offset 0 happens the
        // same way as it does during a drag.
        mAnimator = ValueAnimator.ofInt(mOffset, to);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout places both children at the top. The header is then raised by its height and
        // both views are shifted by mOffset, so relayout keeps an open header open: with a 165 px
        // header and offset 50, the header's top ends up at -115.
        super.onLayout(changed, left, top, right, bottom);
        if (mHeaderView != null) {
            mHeaderView.offsetTopAndBottom(mOffset - mHeaderHeight);
        }
        View content = getContentView();
        if (content != null) {
            content.offsetTopAndBottom(mOffset);
        }
    }
}
