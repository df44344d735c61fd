/*
 * Each goods line of an order detail is bound to a row built from one fixed layout, filling in the
 * product's name, chosen property, price, photo and purchased quantity from the line's nested
 * product.
 */
package com.galnerex.wisdom.mall.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.OrderDetailBean;
import com.galnerex.wisdom.mall.utils.Utils;
import com.solrebex.mytoolslibrary.base.ModuleAdpaer;
import com.solrebex.mytoolslibrary.base.ModuleViewHolder;
import com.solrebex.mytoolslibrary.utils.GlideUtils;

import java.util.List;

public class OrderGoodsAdpater extends ModuleAdpaer<OrderDetailBean.GoodsBean> {
    public OrderGoodsAdpater(Context context, List<OrderDetailBean.GoodsBean> result) {
        super(context, result);
    }

    @Override
    public int getLayoutIdType(int type) {
        // The type argument is ignored, so every row uses this layout whatever type is requested.
        return R.layout.order_confirm_goods_item;
    }

    @Override
    public void bindData(ModuleViewHolder holder, final OrderDetailBean.GoodsBean bean, int position) {
        ImageView goods_image = (ImageView) holder.findViewById(R.id.image);
        holder.setText(R.id.title, bean.getProduct().getName());
        holder.setText(R.id.property, bean.getProperty());
        // Concatenating with an empty string turns the price into text; no currency sign is added
        // here.
        holder.setText(R.id.price, "" + bean.getProduct().getPrice());
        // The product's photos value goes through Utils.getImage before GlideUtils loads the
        // result into the row's image.
        GlideUtils.dispayImage(context, Utils.getImage(bean.getProduct().getPhotos()), goods_image);
        TextView shopCartGoodsItemNum = (TextView) holder.findViewById(R.id.count);
        // The quantity gets an x prefix, so a total_amount of 2 reads "x2".
        shopCartGoodsItemNum.setText("x" + bean.getTotal_amount());

    }
}
