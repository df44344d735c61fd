/*
 * Grid form of the home goods list: each cell shows a photo with a stock hint, the name, unit,
 * price, rating, sales count and a cart counter. Tapping the cell opens goods detail. Minus and
 * plus send a one-unit step through update and change the cached count only after the server
 * reports success. Tapping the number opens an EditDialogFragment on the FragmentManager from the
 * constructor, where a count can be entered directly. Both paths end the same way: they set the
 * item's cart count, redraw all cells and post an event through Utils.
 */
package com.galnerex.wisdom.mall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.activity.GoodsDetailActivity;
import com.galnerex.wisdom.mall.bean.GoodsBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.utils.Utils;
import com.galnerex.wisdom.mall.widget.EditDialogFragment;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.utils.ToastUtils;

import java.util.List;

public class HomeGridAdapter extends RecyclerAdapter<GoodsBean> {

    /**
     * Used only to show the quantity dialog from a cell.
     */
    FragmentManager fragmentManager;

    public HomeGridAdapter(FragmentManager fragmentManager, Context ctx, List<GoodsBean> list) {
        super(ctx, list);
        this.fragmentManager = fragmentManager;

    }

    @Override
    protected int getLayoutIdType(int viewType) {
        return R.layout.home_goods_gird_item;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, GoodsBean item, int position) {
        TextView goodsItemImageResidue = (TextView) holder.findViewById(R.id.goods_item_image_left_residue);
        holder.setImageRes(R.id.goods_item_image_left, Utils.getImage(item.getDefault_photo()));
        int good_stock = item.getGood_stock();
        // Same stock rule as the list layout: 0 shows the out-of-stock label, and 10 or fewer
        // shows a remaining-count label such as 仅剩7件. Above 10 the label is hidden.
        if (good_stock == 0) {
            goodsItemImageResidue.setVisibility(View.VISIBLE);
            goodsItemImageResidue.setText("无货");
        } else if (good_stock <= 10) {
            goodsItemImageResidue.setVisibility(View.VISIBLE);
            goodsItemImageResidue.setText("仅剩" + good_stock + "件");
        } else {
            goodsItemImageResidue.setVisibility(View.GONE);
        }
        holder.setText(R.id.goods_item_name_left, item.getName());
        holder.setText(R.id.goods_item_danwei_left, item.getDanwei());
        holder.setText(R.id.goods_item_price_left, "¥" + item.getCurrent_price());
        holder.setText(R.id.goods_item_review_left, item.getReview_rate() + "好评");
        holder.setText(R.id.goods_item_sales_left, "销量" + item.getSales_count());

        RelativeLayout good_left = (RelativeLayout) holder.findViewById(R.id.good_left);
        good_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.showActivity(mContext, item.getId());
            }
        });
        int nowAmount = item.getCart_goods_number();
        final ImageView shopCartGoodsItemSubtract = (ImageView) holder.findViewById(R.id.shop_cart_goods_item_subtract);
        final TextView shopCartGoodsItemNum = (TextView) holder.findViewById(R.id.shop_cart_goods_item_num);
        final ImageView shopCartGoodsItemAdd = (ImageView) holder.findViewById(R.id.shop_cart_goods_item_add);
        shopCartGoodsItemSubtract.setImageResource(nowAmount == 0 ? R.drawable.sub_nor : R.drawable.sub_sel);
        shopCartGoodsItemNum.setText("" + nowAmount);
        // The dialog gets the current count, product id, stock and a limtCount of 0. On success it
        // replaces the cached count with the chosen amount instead of stepping it.
        shopCartGoodsItemNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditDialogFragment dialog = new EditDialogFragment();
                dialog.setListener(new EditDialogFragment.onSuccessListener() {
                    @Override
                    public void onSuccess(int ammount) {
                        // position is the index bound with this cell, so the dialog result is
                        // written to the item at that index in mItems when the dialog returns.
                        mItems.get(position).setCart_goods_number(ammount);
                        HomeGridAdapter.this.notifyDataSetChanged();
                        Utils.postEvent(3);
                    }
                });
                // These argument keys are passed exactly as spelled here and must match the keys
                // the dialog reads.
                Bundle b = new Bundle();
                b.putInt("nuowNumber", item.getCart_goods_number());
                b.putString("productid", item.getId());
                int stock = item.getGood_stock();
                b.putInt("kucun", stock);
                b.putInt("limtCount",0);
                dialog.setArguments(b);
                dialog.show(fragmentManager, "dsd");

            }
        });
        shopCartGoodsItemSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = item.getCart_goods_number();
                // Minus is refused at zero with a toast. Otherwise one unit is removed, so count 3
                // sends a -1 step and shows 2 after success.
                if (count <= 0) {
                    ToastUtils.show(mContext, "受不了了，宝贝不能再少了！");
                    return;
                } else {
                    update(position, count - 1, -1);
                }
            }
        });
        shopCartGoodsItemAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = item.getCart_goods_number();
                int stock = item.getGood_stock();
                // Plus stops at stock. For example, count 4 with stock 4 shows the toast and sends
                // nothing, while count 3 sends a +1 step.
                if (count >= stock) {
                    ToastUtils.show(mContext, "抱歉，库存不足不能更多了");
                    return;
                } else {
                    update(position, count + 1, 1);
                }
            }
        });

    }

    /**
     * 修改购物车
     *
     * @param position
     * @param ammount
     * @param addOrSubtract
     */
    private void update(final int position, final int ammount, final int addOrSubtract) {
        // The server gets a one-unit step plus a direction (1 or -1). After success the local
        // count moves by the same step, so quick repeated taps stay in line with the server.
        RequestParams params = new RequestParams();
        // The request carries only the product, a fixed amount of 1 and the direction, so each
        // call asks for a one-unit change.
        params.addFormDataPart("product", mItems.get(position).getId());
        params.addFormDataPart("amount", 1);
        params.addFormDataPart("add_or_subtract", addOrSubtract);

        HttpRequest.post("http://api.shop.example/v2/ecapi.cart.add", params, new BaseCallBack<String>(mContext) {
            @Override
            protected void onSuccess(String response) {
                GoodsBean goods = mItems.get(position);
                // Steps the cached count by the direction rather than writing ammount. For
                // example, 4 with +1 becomes 5.
                goods.setCart_goods_number(goods.getCart_goods_number() + addOrSubtract);
                HomeGridAdapter.this.notifyDataSetChanged();
                Utils.postEvent(3);
            }
        });

    }

    @Override
    public int getDataCount() {
        // Zero for a null or empty list, so a null mItems is never touched.
        return mItems != null && !mItems.isEmpty() ? mItems.size() : 0;
    }

    @Override
    public View setDefaultEmptyView(ViewGroup parent) {
        // Uses the same empty-state layout as HomeGoodsAdapter.
        return mInflater.inflate(R.layout.no_goods_layout, parent, false);
    }


}
