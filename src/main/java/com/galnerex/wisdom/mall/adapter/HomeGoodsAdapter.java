/*
 * Lists goods for the home screen, each row with a stock hint, price, rating, sales count and a
 * cart counter. Tapping a row opens the goods detail screen. The minus and plus buttons check the
 * current cart count against zero and against stock, then call update, which posts a one-unit step
 * to the cart service. Only after the server reports success does the adapter change the item's
 * cached count, redraw every row and post an event through Utils. getDefItemViewType returns the
 * type field, which callers set through setType.
 */
package com.galnerex.wisdom.mall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.activity.GoodsDetailActivity;
import com.galnerex.wisdom.mall.bean.GoodsBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.utils.Utils;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.utils.ToastUtils;

import java.util.List;

public class HomeGoodsAdapter extends RecyclerAdapter<GoodsBean> {

    /**
     * View-type values returned by getDefItemViewType. getLayoutIdType ignores the view type, so
     * both use the same layout.
     */
    public static final int TYPE_1 = 0x555;
    public static final int TYPE_2 = 0x666;

    /**
     * Defaults to TYPE_1 and is returned for every position.
     */
    private int type = TYPE_1;

    public void setType(int type) {
        this.type = type;
    }

    public HomeGoodsAdapter(Context ctx, List<GoodsBean> list) {
        super(ctx, list);
    }

    @Override
    protected int getLayoutIdType(int viewType) {
        return R.layout.new_goods_list_item;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, GoodsBean item, int position) {
        TextView goodsItemImageResidue = (TextView) holder.findViewById(R.id.goods_item_image_residue);
        holder.setImageRes(R.id.goods_item_image, Utils.getImage(item.getDefault_photo()));
        int good_stock = item.getGood_stock();
        // Stock hint: 0 shows the out-of-stock label, and 10 or fewer shows a remaining-count
        // label, so 3 gives 仅剩3件. Above 10 the label is hidden.
        if (good_stock == 0) {
            goodsItemImageResidue.setVisibility(View.VISIBLE);
            goodsItemImageResidue.setText("无货");
        } else if (good_stock <= 10) {
            goodsItemImageResidue.setVisibility(View.VISIBLE);
            goodsItemImageResidue.setText("仅剩" + good_stock + "件");
        } else {
            goodsItemImageResidue.setVisibility(View.GONE);
        }
        holder.setText(R.id.goods_item_name, item.getName());
        holder.setText(R.id.goods_item_price, "¥" + item.getCurrent_price());
        holder.setText(R.id.goods_item_review, item.getReview_rate() + "好评");
        holder.setText(R.id.goods_item_comment_count, "销量" + item.getSales_count());

        LinearLayout list_view = (LinearLayout) holder.findViewById(R.id.list_view);
        // A new listener is attached on each bind, so a click opens the item most recently bound
        // to this holder.
        list_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.showActivity(mContext, item.getId());
            }
        });

        int nowAmount = item.getCart_goods_number();
        final ImageView shopCartGoodsItemSubtract = (ImageView) holder.findViewById(R.id.shop_cart_goods_item_subtract);
        final TextView shopCartGoodsItemNum = (TextView) holder.findViewById(R.id.shop_cart_goods_item_num);
        final ImageView shopCartGoodsItemAdd = (ImageView) holder.findViewById(R.id.shop_cart_goods_item_add);
        // The minus icon shows its inactive drawable when the cart holds none of this item.
        shopCartGoodsItemSubtract.setImageResource(nowAmount == 0 ? R.drawable.sub_nor : R.drawable.sub_sel);
        shopCartGoodsItemNum.setText("" + nowAmount);
        shopCartGoodsItemSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the count from the item at click time rather than using nowAmount, so any
                // change made since binding is seen.
                int count = item.getCart_goods_number();
                if (count <= 0) {
                    ToastUtils.show(mContext, "受不了了，宝贝不能再少了！");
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
                // Plus is refused once the count reaches stock. For example, count 5 with stock 5
                // shows the toast and sends nothing, while count 4 sends a +1 step.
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
        // The server gets a one-unit step plus a direction (1 or -1). ammount is the expected
        // total; on success the local count moves one step in that direction.
        RequestParams params = new RequestParams();
        params.addFormDataPart("product", mItems.get(position).getId());
        params.addFormDataPart("amount", 1);
        params.addFormDataPart("add_or_subtract", addOrSubtract);

        HttpRequest.post("http://api.shop.example/v2/ecapi.cart.add", params, new BaseCallBack<String>(mContext) {
            @Override
            protected void onSuccess(String response) {
                // The step lands on whatever item sits at position in mItems when the response
                // arrives, so the list must keep its order until then.
                GoodsBean goods = mItems.get(position);
                // Applies the direction to the cached count rather than writing ammount. For
                // example, count 2 with addOrSubtract -1 becomes 1.
                goods.setCart_goods_number(goods.getCart_goods_number() + addOrSubtract);
                // Redrawing every row rebinds the counter text and the minus icon from the new
                // count.
                HomeGoodsAdapter.this.notifyDataSetChanged();
                Utils.postEvent(3);
            }
        });

    }

    @Override
    public int getDataCount() {
        // Returns 0 for a null list as well as an empty one, so mItems is never dereferenced when
        // null.
        return mItems != null && !mItems.isEmpty() ? mItems.size() : 0;
    }

    @Override
    public View setDefaultEmptyView(ViewGroup parent) {
        return mInflater.inflate(R.layout.no_goods_layout, parent, false);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return type;
    }

}
