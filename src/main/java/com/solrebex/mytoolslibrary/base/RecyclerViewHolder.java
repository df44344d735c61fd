/*
 * Wraps one RecyclerView row and caches the child views it finds by id. The chained setters for
 * text, image URL and click listener therefore repeat no tree search for an id already found.
 * Images load through Glide with the holder's context.
 */
package com.solrebex.mytoolslibrary.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.solrebex.mytoolslibrary.R;

/**
 * RecyclerView的ViewHolder，按id缓存查找到的控件
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final Context mContext;

    public RecyclerViewHolder(Context ctx, View itemView) {
        super(itemView);
        mContext = ctx;
    }

    /**
     * The caller picks V; a view of another type fails with ClassCastException where the result is
     * assigned. An id absent from the row caches null, so it is searched again on each call.
     */
    public <V extends View> V findViewById(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public RecyclerViewHolder setText(int viewId, String value) {
        // The id must name a TextView in this row, or the call fails.
        TextView view = findViewById(viewId);
        view.setText(value);
        return this;
    }

    public RecyclerViewHolder setImageRes(int viewId, String url) {
        ImageView view = findViewById(viewId);
        // The bundled default image serves as both placeholder and error image, so a failed or
        // null url shows it.
        dispayImage(url, view, R.drawable.default_image_360_360);
        return this;
    }

    public RecyclerViewHolder setClickListener(int viewId, View.OnClickListener listener) {
        View view = findViewById(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public void dispayImage(String url, ImageView view, int defalutimage) {
        Glide.with(mContext).load(url).centerCrop().placeholder(defalutimage).error(defalutimage).dontAnimate().into(view);
    }

    public void dispayImage(String url, ImageView view, BitmapTransformation formation, int defalutimage) {
        // Same loading as the other overload, with the given bitmap transformation also applied.
        Glide.with(mContext).load(url).centerCrop().placeholder(defalutimage).error(defalutimage).dontAnimate()
                .bitmapTransform(formation).into(view);
    }
}
