/*
 * Wraps another RecyclerView adapter and appends at most one footer view after its rows. Positions
 * 0 to n-1 belong to the wrapped adapter and position n to the footer. An observer registered on
 * the wrapped adapter relays its change notifications to this adapter with unchanged positions.
 * This works because the footer always sits after every wrapped row. View types, holder creation
 * and binding are delegated to the wrapped adapter for every type except the footer's.
 */
package com.solrebex.mytoolslibrary.library.refresh.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the wrapped adapter's rows followed by an optional footer (the load-more footer of
 * PtrClassicFrameLayout). Changes the wrapped adapter reports are passed on.
 */
public class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Any view type the wrapped adapter returns must differ from this value, because this value
     * alone routes creation and binding to the footer.
     */
    private static final int TYPE_FOOTER = 0x7ffff0f0;

    private RecyclerView.Adapter mAdapter;
    private View mFooter;
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A move is relayed as a full refresh instead of a move notification.
            notifyDataSetChanged();
        }
    };

    public RecyclerAdapterWithHF(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mAdapter.registerAdapterDataObserver(mObserver);
    }

    /**
     * The observer is moved from the old adapter to the new one, so only the current adapter's
     * changes are relayed, and then every row is redrawn.
     */
    public void setmAdapter(RecyclerView.Adapter adapter) {
        mAdapter.unregisterAdapterDataObserver(mObserver);
        mAdapter = adapter;
        mAdapter.registerAdapterDataObserver(mObserver);
        notifyDataSetChanged();
    }

    public void addFooter(View footer) {
        if (mFooter == footer) {
            return;
        }
        // Any earlier footer is removed and notified first, so the count drops and rises by one
        // each time.
        removeFooter();
        mFooter = footer;
        // The footer's position equals the wrapped count: with 10 rows it is inserted at position
        // 10.
        notifyItemInserted(mAdapter.getItemCount());
    }

    public void removeFooter() {
        if (mFooter != null) {
            mFooter = null;
            notifyItemRemoved(mAdapter.getItemCount());
        }
    }

    @Override
    public int getItemCount() {
        // For example, 10 rows plus a footer gives 11.
        return mAdapter.getItemCount() + (mFooter == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the wrapped rows is the footer, and only while a footer is
        // set.
        if (mFooter != null && position == mAdapter.getItemCount()) {
            return TYPE_FOOTER;
        }
        return mAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The holder wraps the stored footer view itself instead of creating a new one.
            return new RecyclerView.ViewHolder(mFooter) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder has nothing to bind, and every other position is bound by the wrapped
        // adapter at the same index.
        if (getItemViewType(position) != TYPE_FOOTER) {
            mAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mAdapter.onDetachedFromRecyclerView(recyclerView);
    }
}
