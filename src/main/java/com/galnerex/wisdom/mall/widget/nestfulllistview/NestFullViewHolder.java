package com.galnerex.wisdom.mall.widget.nestfulllistview;

import android.util.SparseArray;
import android.view.View;

/**
 * One row of a NestFullListView: the inflated row view, with its child views looked up once.
 */
public class NestFullViewHolder {
    private SparseArray<View> views = new SparseArray<>();
    private View convertView;

    public NestFullViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
