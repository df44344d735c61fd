/*
 * Backs a ListView or GridView. getView reuses a recycled row when it carries a ModuleViewHolder;
 * otherwise it inflates the layout the subclass picks for the row's view type. It then hands the
 * holder and the row's item to the subclass's bindData. setList swaps the item list and redraws.
 */
package com.solrebex.mytoolslibrary.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * <pre>
 * ListView/GridView适配器
 *
 * 每行的布局由 getLayoutIdType(getItemViewType(position)) 决定，数据在 bindData 中绑定。
 * getCount 可被子类加大，多出的行 bindData 收到的数据为 null。
 * </pre>
 */
public abstract class ModuleAdpaer<T> extends BaseAdapter {

    protected List<T> result;
    protected Context context;
    protected LayoutInflater inflater;

    public ModuleAdpaer(Context context, List<T> result) {
        this.context = context;
        this.result = result;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract int getLayoutIdType(int viewType);

    public abstract void bindData(ModuleViewHolder holder, T bean, int position);

    /**
     * Replaces the rows and redraws.
     */
    public void setList(List<T> list) {
        this.result = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return result == null ? 0 : result.size();
    }

    @Override
    public T getItem(int position) {
        return result != null && position < result.size() ? result.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModuleViewHolder holder;
        // A recycled view without a ModuleViewHolder tag is not reused, and a fresh row is
        // inflated. BaseAdapter's default getItemViewType returns 0 for every row, so a subclass
        // must override it, along with getViewTypeCount, to get more than one layout.
        if (convertView == null || !(convertView.getTag() instanceof ModuleViewHolder)) {
            // Inflated against parent without attaching it, so the layout's root params are kept
            // while the list attaches the row itself.
            convertView = inflater.inflate(getLayoutIdType(getItemViewType(position)), parent, false);
            holder = new ModuleViewHolder(context, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ModuleViewHolder) convertView.getTag();
        }
        bindData(holder, getItem(position), position);
        return convertView;
    }

    /**
     * A null url shows the default image.
     */
    protected void dispayImage(String url, ImageView view, int defalutimage) {
        // Glide shows defalutimage while loading and on failure, crops the image to fill the view,
        // and skips the fade-in.
        Glide.with(context).load(url).centerCrop().placeholder(defalutimage).error(defalutimage).dontAnimate().into(view);
    }
}
