/*
 * Wraps one item view for adapters, caching child lookups by id in a SparseArray so repeated binds
 * skip the view-tree search. Each setter looks up a child, changes it and returns the holder so
 * calls can be chained, and the image setters delegate to dispayImage, which loads a URL into an
 * ImageView through Glide with center-crop, a placeholder that doubles as the error image, and no
 * fade animation.
 */
package com.solrebex.mytoolslibrary.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.solrebex.mytoolslibrary.R;

/**
 * <pre>
 * ViewHolder
 *
 * 针对不同条目使用不同布局问题
 * 可以使用不同布局加载不同的条目的ViewHolder
 * </pre>
 */
public class ModuleViewHolder {

    private SparseArray<View> mViews;
    private Context mContext;
    private View itemView;

    public ModuleViewHolder(Context ctx, View itemView) {
        mContext = ctx;
        mViews = new SparseArray<View>();
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * Caches the result of itemView.findViewById; a missing id stores null, so it is searched
     * again on each call. The cast is unchecked, so asking for the wrong view type fails with
     * ClassCastException at the caller's assignment.
     */
    public <T extends View> T findViewById(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ModuleViewHolder setText(int viewId, String value) {
        TextView view = findViewById(viewId);
        view.setText(value);
        return this;
    }

    public ModuleViewHolder setImageRes(int viewId, String url, int defalutimage) {
        ImageView view = findViewById(viewId);
        dispayImage(url, view, defalutimage);
        return this;
    }

    /**
     * thumb goes to Glide's thumbnail, which first shows a copy at that fraction of the target
     * size, e.g. 0.1f loads a tenth-size image before the full one.
     */
    public ModuleViewHolder setImageRes(int viewId, String url, int defalutimage, float thumb) {
        ImageView view = findViewById(viewId);
        dispayImage(url, view, defalutimage, thumb);
        return this;
    }

    public ModuleViewHolder setBackground(int viewId, int resId) {
        View view = findViewById(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    public ModuleViewHolder setClickListener(int viewId, View.OnClickListener listener) {
        View view = findViewById(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public void dispayImage(String url, ImageView view, int defalutimage) {
        Glide.with(mContext).load(url).centerCrop().placeholder(defalutimage).error(defalutimage).dontAnimate().into(view);
    }

    public void dispayImage(String url, ImageView view, int defalutimage, float thumb) {
        Glide.with(mContext).load(url).centerCrop().placeholder(defalutimage).error(defalutimage).dontAnimate().thumbnail
                (thumb).into(view);
    }

    /**
     * Without a default image argument, the library's default_image_360_360 drawable serves as
     * both placeholder and error image.
     */
    public void dispayImage(String url, ImageView view) {
        Glide.with(mContext).load(url).centerCrop().placeholder(R.drawable.default_image_360_360).error(R.drawable
                .default_image_360_360).dontAnimate().into(view);
    }

    public void dispayImage(String url, ImageView view, BitmapTransformation formation) {
        Glide.with(mContext).load(url).centerCrop().placeholder(R.drawable.default_image_360_360).error(R.drawable
                .default_image_360_360).dontAnimate().bitmapTransform(formation).into(view);
    }

    public void dispayImage(String url, ImageView view, BitmapTransformation formation, int defalutimage) {
        Glide.with(mContext).load(url).centerCrop().placeholder(defalutimage).error(defalutimage).dontAnimate()
                .bitmapTransform(formation).into(view);
    }
}
