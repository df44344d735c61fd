/*
 * Renders every adapter item as an inflated child row, without recycling, so its cost grows with
 * the list. setAdapter walks the adapter's list once. onBind fills each row through a new
 * NestFullViewHolder. Each row's click and long click go to the one stored listener, together with
 * the row's index.
 */
package com.galnerex.wisdom.mall.widget.nestfulllistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A list that shows all its rows at once, as children of a vertical LinearLayout, so it can sit
 * inside other scrolling views. Rows are rebuilt on every setAdapter; the click listener applies
 * to rows whenever it is set.
 */
public class NestFullListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(NestFullListView parent, View view, int position);

        void onLongItemClick(NestFullListView parent, View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public NestFullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(NestFullListViewAdapter adapter) {
        // The old rows are removed first, so a second setAdapter call replaces them rather than
        // adding to them; a null list leaves the view empty.
        removeAllViews();
        List datas = adapter.getDatas();
        if (datas == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < datas.size(); i++) {
            final int position = i;
            // Inflating against this parent without attaching gives the row LinearLayout layout
            // params from its XML before addView adds it.
            final View row = inflater.inflate(adapter.getItemLayoutId(), this, false);
            adapter.onBind(i, datas.get(i), new NestFullViewHolder(row));
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(NestFullListView.this, row, position);
                    }
                }
            });
            row.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onLongItemClick(NestFullListView.this, row, position);
                        return true;
                    }
                    // Without a listener it returns false, which leaves the long press unconsumed.
                    return false;
                }
            });
            addView(row);
        }
    }
}
