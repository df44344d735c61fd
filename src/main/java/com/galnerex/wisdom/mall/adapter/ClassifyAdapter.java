/*
 * Renders the top-level category list and highlights one row by its position. The select field
 * holds that index. bindData compares each position with it to set the background color, the
 * title's selected state and the marker view. notifyDataSetChanged(int) stores a new index and
 * redraws every row in a single call.
 */
package com.galnerex.wisdom.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.ClassifyBean;
import com.solrebex.mytoolslibrary.base.ModuleAdpaer;
import com.solrebex.mytoolslibrary.base.ModuleViewHolder;

import java.util.List;

public class ClassifyAdapter extends ModuleAdpaer<ClassifyBean.DataBean> {

    /**
     * Position of the highlighted row. A value that matches no position, such as -1, highlights
     * nothing.
     */
    private int select;

    public ClassifyAdapter(Context context, List<ClassifyBean.DataBean> result, int select) {
        super(context, result);
        this.select = select;
    }


    @Override
    public int getLayoutIdType(int type) {
        return R.layout.new_classify_1_list_item;
    }


    @Override
    public void bindData(ModuleViewHolder viewHolder, ClassifyBean.DataBean bean, int position) {
        TextView title = (TextView) viewHolder.findViewById(R.id.title);
        View spite = viewHolder.findViewById(R.id.spite);
        RelativeLayout ll = (RelativeLayout) viewHolder.findViewById(R.id.ll);
        boolean selected = select == position;
        String name = bean.getName();
        title.setText(name);
        // The selected row gets one fixed background color and every other row gets the second
        // one.
        ll.setBackgroundColor(Color.parseColor(selected ? "#FFFFFFFF" : "#fff6f6f6"));

        title.setSelected(selected);
        // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not shift as
        // the selection moves.
        spite.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    public void notifyDataSetChanged(int select) {
        this.select = select;
        super.notifyDataSetChanged();
    }

    /**
     * Changes only the index. Rows keep their old look until the adapter is notified.
     */
    public void setSelect(int select) {
        this.select = select;
    }

    public int getSelect() {
        return select;
    }
}
