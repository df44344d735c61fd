/*
 * Backs a RecyclerView with an optional header row, then the data rows. While there is no data, it
 * can show one status row holding either an empty view or an error view. getItemCount and
 * getItemViewType derive the rows from three pieces of shared state: the header view, the data
 * count and loadState. onCreateViewHolder turns the negative internal view types into those views;
 * every other type is inflated from the subclass's layout and bound through bindData. Each setter
 * that changes this state calls notifyDataSetChanged so the rows are rebuilt.
 */
package com.solrebex.mytoolslibrary.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * <pre>
 * RecyclerView适配器
 *
 * 可选的头部（第一行），之后是数据行。没有数据行时，setLoadEmpty 后显示空页面，
 * setLoadError 后显示错误页面，setLoadRest 后都不显示。有数据时只显示数据。
 * bindData 和 OnItemClickListener 收到的 position 是数据下标，不含头部。
 * </pre>
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * These are negative so they stay apart from the view types getDefItemViewType returns for
     * data rows. A subclass type equal to one of these would be taken for a header or status row.
     */
    private static final int TYPE_HEADER = -1001;
    private static final int TYPE_EMPTY = -1002;
    private static final int TYPE_ERROR = -1003;

    /**
     * Chooses the status row shown when there is no data: none, the empty view or the error view.
     */
    private static final int STATE_REST = 0;
    private static final int STATE_EMPTY = 1;
    private static final int STATE_ERROR = 2;

    protected List<T> mItems;
    protected Context mContext;
    protected LayoutInflater mInflater;

    private View headerView;
    private View emptyView;
    private View errorView;
    private int loadState = STATE_REST;
    private OnItemClickListener onItemClickListener;

    public RecyclerAdapter(Context ctx, List<T> items) {
        mContext = ctx;
        mItems = items;
        mInflater = LayoutInflater.from(ctx);
    }

    protected abstract int getLayoutIdType(int viewType);

    protected abstract void bindData(RecyclerViewHolder holder, T item, int position);

    /**
     * Receives the data index, with the header already subtracted.
     */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    public int getDataCount() {
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * The view of the empty state when none was set with setEmptyView.
     */
    public View setDefaultEmptyView(ViewGroup parent) {
        return createTextView("暂无数据");
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void setLoadEmpty() {
        loadState = STATE_EMPTY;
        notifyDataSetChanged();
    }

    public void setLoadRest() {
        loadState = STATE_REST;
        notifyDataSetChanged();
    }

    /**
     * Error state with the default error view.
     */
    public void setLoadError() {
        setLoadError(null);
    }

    public void setLoadError(View errorView) {
        this.errorView = errorView;
        loadState = STATE_ERROR;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    /**
     * The list given to the constructor, not a copy.
     */
    public List getmItems() {
        return mItems;
    }

    public Context getmContext() {
        return mContext;
    }

    private int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Examples: a header and 5 items give 6 rows. A header, no items and STATE_EMPTY give 2
        // rows, the header and the empty view. No header, no items and STATE_REST give 0 rows.
        int dataCount = getDataCount();
        if (dataCount > 0) {
            return getHeaderCount() + dataCount;
        }
        return getHeaderCount() + (loadState == STATE_REST ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        if (getDataCount() == 0) {
            // With no data, only the single status row reaches here. STATE_ERROR maps to the error
            // view, and any other state to the empty view.
            return loadState == STATE_ERROR ? TYPE_ERROR : TYPE_EMPTY;
        }
        return getDefItemViewType(position - getHeaderCount());
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            view = fullWidth(headerView);
        } else if (viewType == TYPE_EMPTY) {
            view = getEmptyView();
            if (view == null) {
                // The default empty view is stored in emptyView, so later holders reuse this same
                // view instead of building a new one.
                emptyView = setDefaultEmptyView(parent);
                view = emptyView;
            }
            view = fullWidth(view);
        } else if (viewType == TYPE_ERROR) {
            if (errorView == null) {
                errorView = createTextView("网络连接异常,请稍后再试");
            }
            view = fullWidth(errorView);
        } else {
            // Data rows are inflated from the subclass's layout for this type without attaching,
            // and are recycled normally.
            view = mInflater.inflate(getLayoutIdType(viewType), parent, false);
            return new RecyclerViewHolder(mContext, view);
        }
        RecyclerViewHolder holder = new RecyclerViewHolder(mContext, view);
        // Header and status holders wrap the adapter's own single View instance. They are kept out
        // of the recycled pool so they are not rebound to another position.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Header and status views carry their own content and need no binding.
        if (viewType == TYPE_HEADER || viewType == TYPE_EMPTY || viewType == TYPE_ERROR) {
            return;
        }
        final int dataPosition = position - getHeaderCount();
        // The guarded lookup gives bindData a null item when the index runs past the list.
        T item = dataPosition < mItems.size() ? mItems.get(dataPosition) : null;
        bindData(holder, item, dataPosition);
        if (onItemClickListener != null) {
            // The listener is attached on each bind so dataPosition matches the current row. The
            // notifyDataSetChanged in setOnItemClickListener rebinds visible rows so they pick up
            // a newly set listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, dataPosition);
                }
            });
        }
    }

    /**
     * Header, empty and error views without layout params of their own span the list's width.
     */
    private View fullWidth(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    private TextView createTextView(String text) {
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        // 40dp of top and bottom padding, converted to pixels for this device.
        int padding = BaseActivity.dip2px(mContext, 40);
        textView.setPadding(0, padding, 0, padding);
        return textView;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
