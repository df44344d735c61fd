/*
 * Adds a text header and a load-more footer for a RecyclerView on top of PtrFrameLayout. The
 * header text follows onPtrStatusChange. The footer is a single TextView that setLoadMoreEnable
 * attaches to, or removes from, a RecyclerAdapterWithHF. getRecyclerView finds the first
 * RecyclerView in the content and adds a scroll listener that calls loadMore. loadMore's flags
 * (enabled, has more, loading, error) decide whether the listener runs. setLoadMoreEnable reads
 * the list's adapter at the moment it is called, so it must be called after the adapter is set.
 */
package com.solrebex.mytoolslibrary.library.refresh;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrebex.mytoolslibrary.library.refresh.loadmore.OnLoadMoreListener;
import com.solrebex.mytoolslibrary.library.refresh.recyclerview.RecyclerAdapterWithHF;

/**
 * Pull-to-refresh with a text header, and load-more for the RecyclerView inside: with load-more
 * enabled, reaching the end of the list (or tapping the footer) calls the OnLoadMoreListener once,
 * until loadMoreComplete or setErrorData. The footer shows when the list's adapter is a
 * RecyclerAdapterWithHF.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {
    private TextView mHeaderText;
    private TextView mFooterView;
    private RecyclerView mRecyclerView;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoadMoreEnable;
    /**
     * By default, automatic loading is on and more data is assumed until loadMoreComplete(false).
     */
    private boolean mAutoLoadMoreEnable = true;
    private boolean mHasMore = true;
    private boolean mLoadingMore;
    private boolean mLoadError;

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHeaderText = newText(context);
        mHeaderText.setText("下拉刷新");
        // The header is 60dp tall, and PtrFrameLayout starts a refresh when a pull is released at
        // or past this height.
        setHeaderView(mHeaderText, dp(60));
        mFooterView = newText(context);
        mFooterView.setText("加载更多");
        // Sized to span the list's full width at a height of 48dp.
        mFooterView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        mFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap skips the auto-load and error checks in loadMore, which is how a retry
                // after setErrorData works.
                loadMore(true);
            }
        });
    }

    private TextView newText(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(Color.GRAY);
        return tv;
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel: 14dp at density 2.625 is 36.75, and adding 0.5 gives 37,
        // where plain truncation would give 36.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * PtrFrameLayout calls this on each state change and during dragging. In the idle and pull
     * states the text depends on overThreshold, that is, on whether letting go now would refresh.
     */
    @Override
    protected void onPtrStatusChange(int status, boolean overThreshold) {
        if (status == STATUS_LOADING) {
            mHeaderText.setText("正在刷新...");
        } else if (status == STATUS_COMPLETE) {
            mHeaderText.setText("刷新完成");
        } else {
            mHeaderText.setText(overThreshold ? "释放立即刷新" : "下拉刷新");
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
        // Called for its side effect: it finds the list and attaches the scroll listener, once,
        // even before an adapter exists.
        getRecyclerView();
    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
        // Turning load-more on or off also clears an earlier error, so automatic loading can start
        // again.
        mLoadError = false;
        RecyclerView rv = getRecyclerView();
        if (rv != null && rv.getAdapter() instanceof RecyclerAdapterWithHF) {
            RecyclerAdapterWithHF adapter = (RecyclerAdapterWithHF) rv.getAdapter();
            if (enable) {
                adapter.addFooter(mFooterView);
            } else {
                adapter.removeFooter();
            }
        }
    }

    /**
     * Off: the end of the list no longer loads by itself, only a tap on the footer does.
     */
    public void setAutoLoadMoreEnable(boolean enable) {
        mAutoLoadMoreEnable = enable;
    }

    /**
     * With hasMore false, no further load starts until this is called again with true.
     */
    public void loadMoreComplete(boolean hasMore) {
        mLoadingMore = false;
        mLoadError = false;
        mHasMore = hasMore;
        mFooterView.setText(hasMore ? "加载更多" : "没有更多了");
    }

    /**
     * The last load failed: the footer says so and a tap on it tries again.
     */
    public void setErrorData() {
        mLoadingMore = false;
        mLoadError = true;
        mFooterView.setText("加载失败，点击重试");
    }

    private void loadMore(boolean fromFooter) {
        // Nothing loads while load-more is disabled, out of data, already loading, missing a
        // listener, or while a pull-to-refresh is running.
        if (!mLoadMoreEnable || !mHasMore || mLoadingMore || mOnLoadMoreListener == null
                || mStatus == STATUS_LOADING) {
            return;
        }
        // Scroll-triggered calls are also dropped when auto-load is off or the last load failed;
        // footer taps still go through.
        if (!fromFooter && (!mAutoLoadMoreEnable || mLoadError)) {
            return;
        }
        // The flag is set before the listener runs, so further scroll events during the load are
        // ignored.
        mLoadingMore = true;
        mLoadError = false;
        mFooterView.setText("正在加载...");
        mOnLoadMoreListener.loadMore();
    }

    private RecyclerView getRecyclerView() {
        if (mRecyclerView == null) {
            mRecyclerView = findRecyclerView(getContentView());
            if (mRecyclerView != null) {
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        // There are two triggers: the list coming to rest at its bottom, and
                        // scrolling down into the end while still moving. The mLoadingMore check
                        // in loadMore keeps these from loading twice.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                            loadMore(false);
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            loadMore(false);
                        }
                    }
                });
            }
        }
        return mRecyclerView;
    }

    private static RecyclerView findRecyclerView(View view) {
        // Searches depth-first in child order and returns the first RecyclerView found, which may
        // be the content view itself.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView rv = findRecyclerView(group.getChildAt(i));
                if (rv != null) {
                    return rv;
                }
            }
        }
        return null;
    }
}
