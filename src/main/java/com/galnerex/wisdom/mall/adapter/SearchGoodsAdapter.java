/*
 * Search results are shown either as a list with one product per row or as a grid that packs two
 * products into each row. The type field chooses the style, and getDataCount, getLayoutIdType,
 * getDefItemViewType and bindData all read that same field, so they agree only while it stays
 * unchanged between calls. In grid mode the row position is doubled to find the left product, and
 * the right slot is hidden when no product is left for it. Tapping a product opens its detail
 * screen by id.
 */
package com.galnerex.wisdom.mall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.activity.GoodsDetailActivity;
import com.galnerex.wisdom.mall.bean.GoodsBean;
import com.galnerex.wisdom.mall.utils.Utils;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;

import java.util.List;

/**
 * 搜索结果界面的更新和栏样式
 */
public class SearchGoodsAdapter extends RecyclerAdapter<GoodsBean> {
/**
 * TYPE_1 is the list style and TYPE_2 the grid style. The code compares against TYPE_1, so any
 * other value gives the grid layout and two goods per row.
 */
public static final int TYPE_1 = 1365;
public static final int TYPE_2 = 1638;
    private int type = TYPE_1;//1代表列表的样式 2代表栏目样式
        /**
         * Only assigns the field and triggers no refresh; count, layout and binding pick up the
         * new value the next time they are asked for.
         */
        public void setType(int type) {
            this.type = type;
        }
    public SearchGoodsAdapter(Context ctx, List<GoodsBean> list) {
        super(ctx, list);
    }




    @Override
    protected int getLayoutIdType(int viewType) {
        // Reads the field rather than viewType; because getDefItemViewType returns the same field,
        // both give the same answer unless the type changes in between.
        return type == TYPE_1?R.layout.goods_list_item:R.layout.goods_grid_item;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, final GoodsBean item, final int position) {
        if (type == TYPE_1) {


            // The stock badge's visibility is set in every branch below, so a recycled row never
            // keeps the badge of an earlier product.
            TextView goodsItemImageResidue = (TextView) holder.findViewById(R.id.goods_item_image_residue);
            holder.setImageRes(R.id.goods_item_image, Utils.getImage(item.getDefault_photo()));
            int good_stock = item.getGood_stock();
            // Stock 0 shows the out-of-stock text, 1 to 10 shows the remaining count (stock 3
            // gives "仅剩3件"), and anything above 10 hides the badge; a negative value also lands in
            // the second branch.
            if (good_stock == 0) {
                //无货
                goodsItemImageResidue.setVisibility(View.VISIBLE);
                goodsItemImageResidue.setText("无货");
            } else if (good_stock <= 10) {
                //10件以下
                goodsItemImageResidue.setVisibility(View.VISIBLE);
                goodsItemImageResidue.setText("仅剩" + good_stock + "件");
            } else {
                goodsItemImageResidue.setVisibility(View.GONE);
            }

            holder.setText(R.id.goods_item_name, item.getName());
            // Price gets a yuan sign in front, review rate a text suffix and sales count a text
            // prefix, e.g. a review rate of 98 reads "98好评".
            holder.setText(R.id.goods_item_price, "¥" + item.getCurrent_price());
            holder.setText(R.id.goods_item_review, item.getReview_rate()+"好评");
            holder.setText(R.id.goods_item_comment_count, "销量"+item.getSales_count());



            // The listener captures the item bound now, so each rebind replaces it with the
            // current product's id.
            LinearLayout list_view = (LinearLayout) holder.findViewById(R.id.list_view);
            list_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsDetailActivity.showActivity(mContext,item.getId());


                }
            });
        } else {

            // In grid mode position counts rows, not products: row 2 shows products 4 and 5, so
            // the item argument is not used in this branch.
            final GoodsBean item1=  mItems.get(position*2);
            TextView goodsItemImageResidue = (TextView) holder.findViewById(R.id.goods_item_image_left_residue);
            holder.setImageRes(R.id.goods_item_image_left, Utils.getImage(item1.getDefault_photo()));
            int good_stock = item1.getGood_stock();
            if (good_stock == 0) {
                //无货
                goodsItemImageResidue.setVisibility(View.VISIBLE);
                goodsItemImageResidue.setText("无货");
            } else if (good_stock <= 10) {
                //10件以下
                goodsItemImageResidue.setVisibility(View.VISIBLE);
                goodsItemImageResidue.setText("仅剩" + good_stock + "件");
            } else {
                goodsItemImageResidue.setVisibility(View.GONE);
            }

            holder.setText(R.id.goods_item_name_left, item1.getName());
            holder.setText(R.id.goods_item_price_left, "¥" + item1.getCurrent_price());
            holder.setText(R.id.goods_item_review_left, item1.getReview_rate()+"好评");
            holder.setText(R.id.goods_item_sales_left, "销量"+item1.getSales_count());
            RelativeLayout good_left = (RelativeLayout) holder.findViewById(R.id.good_left);
            good_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsDetailActivity.showActivity(mContext,item1.getId());

                }
            });


            RelativeLayout good_right = (RelativeLayout) holder.findViewById(R.id.good_right);
            // The right product's index is position*2+1; with 5 products, row 2 gives index 5,
            // which is past the end, so the right slot is hidden.
            int lasposition=position*2+1;
            if (lasposition<mItems.size()){
                good_right.setVisibility(View.VISIBLE);
                final  GoodsBean item2=  mItems.get(lasposition);
                TextView goodsItemImageResidueRight = (TextView) holder.findViewById(R.id.goods_item_image_right_residue);
                holder.setImageRes(R.id.goods_item_image_right, Utils.getImage(item2.getDefault_photo()));
                int good_stock_rigth = item2.getGood_stock();
                if (good_stock_rigth == 0) {
                    //无货
                    goodsItemImageResidueRight.setVisibility(View.VISIBLE);
                    goodsItemImageResidueRight.setText("无货");
                } else if (good_stock_rigth <= 10) {
                    //10件以下
                    goodsItemImageResidueRight.setVisibility(View.VISIBLE);
                    goodsItemImageResidueRight.setText("仅剩" + good_stock_rigth + "件");
                } else {
                    goodsItemImageResidueRight.setVisibility(View.GONE);
                }

                holder.setText(R.id.goods_item_name_right, item2.getName());
                holder.setText(R.id.goods_item_price_right, "¥" + item2.getCurrent_price());
                holder.setText(R.id.goods_item_review_right, item2.getReview_rate()+"好评");
                holder.setText(R.id.goods_item_sales_right, "销量"+item2.getSales_count());
                good_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodsDetailActivity.showActivity(mContext,item2.getId());

                    }
                });

            }else {
                // INVISIBLE keeps the empty right slot's space in the layout instead of removing
                // it as GONE would.
                good_right.setVisibility(View.INVISIBLE);
            }

        }
    }


    @Override
    public int getDataCount() {
        // Returns the number of rows, not products: the product count in list mode, and half of it
        // rounded up in grid mode, e.g. 5 products give 5/2 = 2 plus 1 for the remainder, so 3
        // rows.
        int div1 = 0;
        // A null or empty list yields zero rows in both modes, before any division.
        if (mItems == null || mItems.isEmpty()) {
            return 0;
        }else {
            if (type == TYPE_1) {
                div1 = mItems.size();
            }else {
                int size = mItems.size();
                // One or two products both fit in a single grid row, so this returns 1 without
                // dividing.
                if (size<=2){
                    return 1;

                } else {
                    int div = size %2;
                    div1 = size/2;
                    if (div == 1) {
                        div1++;
                    }
                }
            }
        }

        return div1;
    }

    @Override
    public View setDefaultEmptyView(ViewGroup parent) {
        // Inflated with attachToRoot false, so the XML layout parameters are read against parent
        // but the view is not added to it here.
        return mInflater.inflate(R.layout.no_goods_layout, parent, false);
    }


    @Override
    protected int getDefItemViewType(int position) {
        // Returning the style constant itself gives list rows and grid rows different view types.
        return type;
    }

}
