/*
 * Binds consignee addresses into a list for choosing one address, and ticks the row whose id
 * matches a string the adapter holds. The caller stores that id through setId. Each bindData pass
 * compares it with the item's id to check or clear the row's CheckBox. setDefaultEmptyView
 * supplies the layout for the no-address state.
 */
package com.galnerex.wisdom.mall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.AddressListBean;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;

import java.util.List;

public class AddressChoseAdapter extends RecyclerAdapter<AddressListBean.ConsigneesBean> {

    /**
     * Id of the chosen address, kept as a string. While it is null no row is ticked, because
     * equals against null returns false for every item.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AddressChoseAdapter(Context ctx, List<AddressListBean.ConsigneesBean> list) {
        super(ctx, list);
    }

    @Override
    protected int getLayoutIdType(int viewType) {
        return R.layout.address_select_item;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, AddressListBean.ConsigneesBean item, int position) {
        holder.setText(R.id.address_item_select_name, item.getName());
        holder.setText(R.id.address_item_select_phone, item.getTel());
        List<AddressListBean.ConsigneesBean.RegionsBean> regions = item.getRegions();
        // Region names come first, each followed by a space, and the street address comes last.
        // For example, regions A and B with address X give "A B X". A null region list leaves only
        // the address.
        StringBuffer buffer = new StringBuffer();
        if (regions != null) {
            for (AddressListBean.ConsigneesBean.RegionsBean bean : regions) {
                buffer.append(bean.getName() + " ");
            }
        }
        buffer.append(item.getAddress());
        holder.setText(R.id.address_item_select_address, buffer.toString());

        CheckBox check = (CheckBox) holder.findViewById(R.id.address_item_select_img);
        // String.valueOf turns the item id into a string so it can be compared with the stored
        // one. The box is set in both branches because a reused holder would otherwise keep the
        // checked state of the row it showed before.
        if (String.valueOf(item.getId()).equals(id)) {
            check.setChecked(true);
        } else {
            check.setChecked(false);
        }
    }

    @Override
    public View setDefaultEmptyView(ViewGroup parent) {
        return mInflater.inflate(R.layout.no_addresss_layout, parent, false);
    }
}
