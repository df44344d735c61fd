package com.galnerex.wisdom.mall.widget.nestfulllistview;

import java.util.List;

/**
 * Rows for a NestFullListView: one row of itemLayoutId per item, filled by onBind.
 */
public abstract class NestFullListViewAdapter<T> {
    private int itemLayoutId;
    private List<T> datas;

    public NestFullListViewAdapter(int itemLayoutId, List<T> datas) {
        this.itemLayoutId = itemLayoutId;
        this.datas = datas;
    }

    public abstract void onBind(int pos, T bean, NestFullViewHolder holder);

    public int getItemLayoutId() {
        return itemLayoutId;
    }

    public List<T> getDatas() {
        return datas;
    }
}
