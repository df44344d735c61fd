/*
 * Lists the coupons usable for an order total, lets the user mark one, and hands the choice back
 * to the caller. processLogic reads the current selection and the price from the intent. It then
 * builds an adapter over list and passes the adapter, the pull-to-refresh layout and the recycler
 * to a ListRequestHelper, which posts total_price to the available-coupon endpoint. The selection
 * lives in bean: row clicks replace it, bindData shows a check mark on the row whose id matches,
 * and onClick returns it with result code 402.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.CouponBean;
import com.galnerex.wisdom.mall.net.ListRequestHelper;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;
import com.solrebex.mytoolslibrary.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表
 */

public class AvaliableCouponsActivity extends BaseActivity {
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;
    private Context context;
    private RecyclerAdapter<CouponBean.CashgiftsBean> adapter;
    /**
     * Backing list handed to the adapter; row clicks index into it by position, and
     * onAllHttpFinish tests it for emptiness.
     */
    private List<CouponBean.CashgiftsBean> list = new ArrayList<>();
    /**
     * Current selection, or null for none. It starts as the caller's choice from the intent and is
     * replaced on each row click.
     */
    private CouponBean.CashgiftsBean bean;
    private int type;
    /**
     * Order total, sent as total_price; it is 0 when the caller passes no price.
     */
    private double price;
    @Bind(R.id.botton_ll)
    LinearLayout bottonLl;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_avaliable_coupons);
        ButterKnife.bind(this);
        context = this;
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        setTopTitle("选择优惠券");
        // May be null, in which case no row starts out checked.
        bean = getIntent().getParcelableExtra("bean");
        price = getIntent().getDoubleExtra("price", 0);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(mLayoutManager);
        adapter = new RecyclerAdapter<CouponBean.CashgiftsBean>(context, list) {
            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.coupon_item;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, CouponBean.CashgiftsBean item, int position) {
                TextView itemTitle = (TextView) holder.findViewById(R.id.item_title);
                TextView item_status = (TextView) holder.findViewById(R.id.item_status);
                ImageView item_head = (ImageView) holder.findViewById(R.id.item_head);
                ImageView item_select = (ImageView) holder.findViewById(R.id.item_select);
                // Rows are matched by id rather than by reference, because the bean from the
                // intent is a separate object from the list items.
                if (bean != null && bean.getId() == item.getId()) {
                    item_select.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the mark's space, so checked and unchecked
                    // rows line up.
                    item_select.setVisibility(View.INVISIBLE);
                }

                item_status.setVisibility(View.VISIBLE);
                // type 0 gives a red title and the coloured ticket, 2 the grey "used" look, and
                // any other value the grey "expired" look.
                if (type == 0) {
                    item_status.setText("未使用");
                    itemTitle.setTextColor(Color.parseColor("#ff5959"));
                    item_head.setImageResource(R.drawable.ticket_bg);
                } else if (type == 2) {
                    item_status.setText("已使用");
                    itemTitle.setTextColor(Color.parseColor("#a2a1a1"));
                    item_head.setImageResource(R.drawable.ticket_bg_gray);
                } else {
                    item_status.setText("已过期");
                    itemTitle.setTextColor(Color.parseColor("#a2a1a1"));
                    item_head.setImageResource(R.drawable.ticket_bg_gray);
                }

                itemTitle.setText(item.getName());
                TextView condition = ((TextView) holder.findViewById(R.id.item_condition));
                String textcondition = item.getCondition();
                // An empty or null condition hides the threshold line; a condition of "100" shows
                // "满100元可使用".
                if (TextUtils.isEmpty(textcondition)) {
                    condition.setVisibility(View.INVISIBLE);
                } else {
                    condition.setText("满" + item.getCondition() + "元可使用");
                    condition.setVisibility(View.VISIBLE);
                }
                TextView infos = (TextView) holder.findViewById(R.id.infos);
                infos.setText("¥" + item.getValue());
                TextView item_id = (TextView) holder.findViewById(R.id.item_id);
                item_id.setText("优惠券id : " + item.getId());
                // Effective and expiry times are in seconds, multiplied by 1000L to get
                // milliseconds; the long literal keeps the product from wrapping, since
                // 1,600,000,000 × 1000 exceeds the int range.
                holder.setText(R.id.item_time, DateUtil.getStringDateShortFramt(item.getEffective() * 1000L) + "~" + DateUtil.getStringDateShortFramt(item.getExpires() * 1000L));
            }

            @Override
            public View setDefaultEmptyView(ViewGroup parent) {
                // Layout the adapter uses as its empty view when there are no coupons.
                return getLayoutInflater().inflate(R.layout.no_coupon_layout, parent, false);
            }
        };
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // Tapping a row always selects it; tapping it again does not clear it. Rebinding
                // every row moves the check mark from the old selection to the new one.
                bean = list.get(pos);
                adapter.notifyDataSetChanged();
            }
        });
        // The helper instance is not kept; it works through the refresh layout, the recycler and
        // the adapter passed in.
        new ListRequestHelper<CouponBean>(ptrlayout, recycleview, adapter) {
            @Override
            public String getUrl() {
                return "https://api.shop.example/v2/ecapi.cashgift.available";
            }

            @Override
            public RequestParams getParms() {
                RequestParams params = new RequestParams(AvaliableCouponsActivity.this);
                params.addFormDataPart("total_price", price);
                return params;
            }

            @Override
            public List getList(CouponBean respone) {
                // Pulls the coupon list out of the parsed response.
                return respone.getCashgifts();
            }

            @Override
            public void onAllHttpFinish() {
                // Hides the bottom bar when there is nothing to choose and shows it otherwise.
                if (AvaliableCouponsActivity.this.list.isEmpty()){
                    bottonLl.setVisibility(View.GONE);
                }else {
                    bottonLl.setVisibility(View.VISIBLE);
                }
            }
        };

    }

    @OnClick({R.id.activity_discounts_done, R.id.no_conpon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_discounts_done:
                if (bean == null) {
                    showToast("请选择优惠券");
                    return;
                }
                Intent intent = new Intent();

                intent.putExtra("bean", bean);
                setResult(402, intent);
                finish();
                break;
            case R.id.no_conpon:
                intent = new Intent();
                bean = null;

                intent.putExtra("bean", bean);
                setResult(402, intent);
                finish();
                break;
        }
    }
}
