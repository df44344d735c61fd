/*
 * Lists regions with a one-letter header taken from the upper-cased first character of each
 * pyname. The header shows only where that letter differs from the previous row, so the list reads
 * as letter groups when the data comes ordered by pyname.
 */
package com.galnerex.wisdom.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.RegionsBean;
import com.solrebex.mytoolslibrary.base.ModuleAdpaer;
import com.solrebex.mytoolslibrary.base.ModuleViewHolder;

import java.util.List;

public class CityListAdapter extends ModuleAdpaer<RegionsBean> {

    public CityListAdapter(Context context, List<RegionsBean> result) {
        super(context, result);

    }


    @Override
    public int getLayoutIdType(int type) {
        return R.layout.city_list_item;
    }


    @Override
    public void bindData(ModuleViewHolder holder, RegionsBean bean, int position) {
        TextView title = (TextView) holder.findViewById(R.id.title);
        TextView city = (TextView) holder.findViewById(R.id.city);
        // Precondition: pyname must be non-null and non-empty, since substring(0, 1) needs at
        // least one character.
        String firstString = bean.getPyname().substring(0, 1).toUpperCase();
        title.setText(firstString);
        city.setText(bean.getName());
        // Show the letter header only for the first city of each initial
        if(position == 0){
            title.setVisibility(View.VISIBLE);
        }else{
            // Compares with the previous item in result. For example, "beijing" after "baoding"
            // gives "B" for both, so the header on the second row is hidden.
            String secendString = result.get(position-1).getPyname().substring(0,1).toUpperCase();
            if(firstString.equals(secendString)){
                title.setVisibility(View.GONE);
            }else{
                title.setVisibility(View.VISIBLE);
            }
        }
    }
}
