/*
 * Shows one shop order. It loads the order by the id passed in the launching intent, fills in the
 * address, goods, charges and timestamps, and shows buttons whose labels and actions depend on the
 * order's status code. getData runs on every onResume and again after a successful cancel, so each
 * return to the screen redraws it from the server. Cancelling goes from getReson to a
 * reason-picker dialog and then to requestOrderCancel; confirming receipt goes through
 * sureReciveGoods. goodslist is shared between the status button handlers and the screens they
 * open.
 */
package com.galnerex.wisdom.mall.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.adapter.OrderGoodsAdpater;
import com.galnerex.wisdom.mall.bean.CheckOrderGoodsBean;
import com.galnerex.wisdom.mall.bean.CheckOrderResultBean;
import com.galnerex.wisdom.mall.bean.OrderDetailBean;
import com.galnerex.wisdom.mall.bean.ReasonBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.utils.Utils;
import com.galnerex.wisdom.mall.widget.SelectMarketPartDialog;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.utils.DateUtil;
import com.solrebex.mytoolslibrary.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class OrderDeatailActivity extends BaseActivity {
    private Context context;
    /**
     * Order id read from the intent extra "id" in processLogic. getData sends it as the "order"
     * form field, and the cancel and logistics buttons pass it on.
     */
    private String id;
    @Bind(R.id.order_status)
    TextView orderStatus;
    @Bind(R.id.address_header_name)
    TextView addressHeaderName;
    @Bind(R.id.address_header_mobile)
    TextView addressHeaderMobile;
    @Bind(R.id.address_header_address)
    TextView addressHeaderAddress;
    @Bind(R.id.order_item_shop_name)
    TextView orderItemShopName;
    @Bind(R.id.orders_item_goods)
    ListViewForScrollView ordersItemGoods;
    @Bind(R.id.orders_item_charge)
    TextView ordersItemCharge;
    @Bind(R.id.orders_item_total)
    TextView ordersItemTotal;
    @Bind(R.id.order_info_footer_num)
    TextView orderInfoFooterNum;
    @Bind(R.id.order_info_footer_shipnum)
    TextView orderInfoFooterShipnum;
    @Bind(R.id.order_info_footer_create_time)
    TextView orderInfoFooterCreateTime;
    @Bind(R.id.order_info_footer_pay_time)
    TextView orderInfoFooterPayTime;
    @Bind(R.id.order_info_footer_send_time)
    TextView orderInfoFooterSendTime;
    @Bind(R.id.order_info_footer_sure_time)
    TextView orderInfoFooterSureTime;
    @Bind(R.id.order_info_footer_cancel_time)
    TextView orderInfoFooterCancelTime;
    @Bind(R.id.orders_detail_cancel)
    Button orders_item_cancel;
    @Bind(R.id.orders_detail_pay)
    Button orders_item_pay;
    @Bind(R.id.select_button_layout)
    LinearLayout need_button_item;
    /**
     * Goods summary passed to the evaluation screen and the receipt-success screen. A status
     * button handler fills it only while it is empty, so repeated taps and later reloads add no
     * duplicates.
     */
    private ArrayList<CheckOrderGoodsBean> goodslist = new ArrayList<>();
    @Bind(R.id.order_detail_discount_layout)
    RelativeLayout order_detail_discount_layout;
    @Bind(R.id.order_detail_discount)
    TextView order_detail_discount;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order_detail);
        // Must run after setContentView, because the binder looks up each annotated id in the
        // inflated layout and fails on any id it cannot find.
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewById() {
        // The activity itself; the callbacks and click handlers below use it to build intents and
        // dialogs.
        context = this;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        // getData posts this id, so it must be set before getData runs.
        id = getIntent().getStringExtra("id");
        setTopTitle("订单详情");
    }

    private void getData() {
        // Posts the id as the form field "order". Views are rewritten only when both the response
        // and its order are non-null; otherwise the screen keeps what it showed before.
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("order", id);
        HttpRequest.post("https://api.shop.example/v2/ecapi.order.get", params, new BaseCallBack<CheckOrderResultBean>(context) {
            @Override
            protected void onSuccess(CheckOrderResultBean response) {
                if (response != null) {
                    final OrderDetailBean detailBean = response.getOrder();
                    if (detailBean != null) {
                        // Runs first on every load, which resets the discount row to hidden before
                        // a cash-gift promo can show it again.
                        getCashGift(detailBean.getPromos());
                        orderInfoFooterNum.setVisibility(View.VISIBLE);
                        orderInfoFooterNum.setText("订单编号 : " + detailBean.getSn());
                        OrderDetailBean.ShippingBean shippingBean = detailBean.getShipping();
                        // The tracking-number line appears only when the shipping code is
                        // non-empty.
                        if (shippingBean != null && !TextUtils.isEmpty(shippingBean.getCode())) {
                            orderInfoFooterShipnum.setVisibility(View.VISIBLE);
                            orderInfoFooterShipnum.setText("快递单号 : " + shippingBean.getCode());
                        } else {
                            orderInfoFooterShipnum.setVisibility(View.GONE);
                        }
                        // Each timestamp row hides itself when its time is null or not positive,
                        // so only the stages the order has reached are listed.
                        setTimeDate(orderInfoFooterCreateTime, "创建时间", detailBean.getCreated_at());
                        setTimeDate(orderInfoFooterPayTime, "付款时间", detailBean.getPaied_at());
                        setTimeDate(orderInfoFooterSendTime, "发货时间", detailBean.getShipping_at());
                        setTimeDate(orderInfoFooterSureTime, "完成时间", detailBean.getFinish_at());
                        setTimeDate(orderInfoFooterCancelTime, "关闭时间", detailBean.getCanceled_at());

                        addressHeaderName.setText(detailBean.getConsignee().getName());
                        addressHeaderMobile.setText(detailBean.getConsignee().getTel());
                        addressHeaderAddress.setText(detailBean.getConsignee().getRegions() + " " + detailBean.getConsignee().getAddress());

                        OrderDetailBean.ShippingBean bean = detailBean.getShipping();
                        // A shipping price above zero is shown after a yuan sign. A price of zero
                        // or less, or no shipping object at all, shows the free-shipping label
                        // instead.
                        if (bean != null && bean.getPrice() > 0) {
                            ordersItemCharge.setText("¥" + bean.getPrice());
                        } else {
                            ordersItemCharge.setText("免运费");
                        }
                        // The empty-string prefix turns the total into text. It is shown as a bare
                        // number with no currency sign.
                        ordersItemTotal.setText("" + detailBean.getTotal());
                        // Status codes 0 to 5 set the title and the button row. Any other code
                        // matches no case, so the title and buttons stay as the previous load left
                        // them.
                        int state = detailBean.getStatus();
                        switch (state) {
                            case 0:
                                orderStatus.setText("等待买家付款");
                                // For status 0 both buttons show. Cancel asks for a reason; pay
                                // opens the payment list with the order's serial number, id and
                                // total.
                                need_button_item.setVisibility(View.VISIBLE);
                                orders_item_cancel.setVisibility(View.VISIBLE);
                                orders_item_pay.setText("付款");
                                orders_item_cancel.setText("取消订单");
                                // Listeners are replaced on every load, so each button runs the
                                // action for the latest status.
                                orders_item_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Uses the activity's id field, which is the same order id
                                        // that getData posted.
                                        getReson(OrderDeatailActivity.this.id);
                                    }
                                });
                                orders_item_pay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context, PayListActivity.class);
                                        intent.putExtra("sn", detailBean.getSn());
                                        intent.putExtra("id", detailBean.getId());
                                        intent.putExtra("price", detailBean.getTotal());
                                        startActivity(intent);
                                    }
                                });

                                break;
                            case 1:
                                orderStatus.setText("等待卖家发货");
                                // While the order waits for shipment there is no action to offer,
                                // so the whole button row is hidden.
                                need_button_item.setVisibility(View.GONE);
                                break;
                            case 2:
                                orderStatus.setText("等待买家收货");
                                need_button_item.setVisibility(View.VISIBLE);
                                orders_item_cancel.setVisibility(View.VISIBLE);
                                // For status 2 the cancel button opens the logistics screen and
                                // the pay button confirms receipt.
                                orders_item_cancel.setText("查看物流");
                                orders_item_pay.setText("确认收货");
                                orders_item_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        LogisticsDetailActivity.showActivity(context, OrderDeatailActivity.this.id);
                                    }
                                });
                                orders_item_pay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // goodslist is built before the confirm request because
                                        // that request's success handler passes it to the next
                                        // screen. response.getOrder() here is the same object as
                                        // detailBean.
                                        if (goodslist.isEmpty()) {
                                            for (OrderDetailBean.GoodsBean bean : response.getOrder().getGoods()) {
                                                CheckOrderGoodsBean item = new CheckOrderGoodsBean();
                                                item.setGoodsid(bean.getProduct().getId());
                                                item.setGoods_image(Utils.getImage(bean.getProduct().getPhotos()));
                                                item.setGoods_name(bean.getProduct().getName());
                                                goodslist.add(item);
                                            }
                                        }
                                        sureReciveGoods(detailBean.getId());
                                    }
                                });
                                break;
                            case 3:
                                orderStatus.setText("等待买家评价");
                                need_button_item.setVisibility(View.VISIBLE);
                                // For status 3 the cancel button is hidden. Statuses 0 and 2 set
                                // it visible again on a later load.
                                orders_item_cancel.setVisibility(View.GONE);
                                orders_item_pay.setText("评论");
                                orders_item_pay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (goodslist.isEmpty()) {
                                            for (OrderDetailBean.GoodsBean bean : detailBean.getGoods()) {
                                                CheckOrderGoodsBean item = new CheckOrderGoodsBean();
                                                item.setGoodsid(bean.getProduct().getId());
                                                item.setGoods_image(Utils.getImage(bean.getProduct().getPhotos()));
                                                item.setGoods_name(bean.getProduct().getName());
                                                goodslist.add(item);
                                            }
                                        }
                                        Intent intent = new Intent(context, EvaluationActivity.class);
                                        // goodslist is passed as an ArrayList extra, which selects
                                        // the Serializable overload of putExtra.
                                        intent.putExtra("list", goodslist);
                                        intent.putExtra("id", detailBean.getId());
                                        startActivity(intent);
                                    }
                                });
                                break;
                            case 4:
                                orderStatus.setText("交易已完成");
                                need_button_item.setVisibility(View.GONE);
                                break;
                            case 5:
                                orderStatus.setText("交易已关闭");
                                need_button_item.setVisibility(View.GONE);
                                break;
                        }
                        // A new adapter over the order's goods list is set on every load.
                        OrderGoodsAdpater adpater = new OrderGoodsAdpater(context, detailBean.getGoods());
                        ordersItemGoods.setAdapter(adpater);
                        ordersItemGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // position indexes the same goods list the adapter was built from,
                                // so it maps the tapped row to its goods entry. The long id
                                // parameter shadows the id field and is unused here.
                                GoodsDetailActivity.showActivity(context, detailBean.getGoods().get(position).getId());
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Runs before super.onResume, so the order is fetched when the screen first appears and
        // again on every return, for example after paying or writing an evaluation.
        getData();
        super.onResume();
    }


    /**
     * The parameter shadows the id field; the caller passes the order's own id from the response.
     * On success this opens the receipt-success screen with goodslist, which the status 2 handler
     * filled just before the call.
     */
    private void sureReciveGoods(String id) {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("order", id);
        HttpRequest.post("https://api.shop.example/v2/ecapi.order.confirm", params, new BaseCallBack<CheckOrderResultBean>(context) {
            @Override
            protected void onSuccess(CheckOrderResultBean response) {
                Intent intent = new Intent(context, OrderSureSuccessActivity.class);
                intent.putExtra("list", goodslist);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }

    // time is in seconds; hidden when missing or not positive
    private void setTimeDate(TextView tv, String des, Long time) {
        if (time == null || time <= 0) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            // The time unboxes to a long before the multiplication, so the product cannot overflow
            // an int. For example, 1500000000 seconds becomes 1500000000000 milliseconds.
            tv.setText(des + " : " + DateUtil.getStringDateLong(time * 1000));
        }
    }

    private void getReson(final String id) {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("order", id);
        // Fetches the cancellation reasons for this order. If there are none, no dialog opens and
        // nothing is cancelled.
        HttpRequest.post("https://api.shop.example/v2/ecapi.order.reason.list", params, new BaseCallBack<ReasonBean>() {
            @Override
            protected void onSuccess(ReasonBean response) {
                if (response != null) {
                    final List<ReasonBean.ReasonsBean> listBean = response.getReasons();
                    if (listBean == null || listBean.isEmpty()) {
                        return;
                    }
                    // Names are collected in the same order as listBean, so the index the dialog
                    // reports also picks the matching reason and its id.
                    List<String> list = new ArrayList<String>();
                    for (ReasonBean.ReasonsBean bean : listBean) {
                        list.add(bean.getName());
                    }
                    SelectMarketPartDialog partDialog = new SelectMarketPartDialog(context, 0, new SelectMarketPartDialog.OnSelectMarketPartListener() {
                        @Override
                        public void onMarketPartSelected(Dialog dialog, int selectedIndex) {
                            // Starts the cancel request before closing the dialog. The screen
                            // reloads only if that request succeeds.
                            requestOrderCancel(id, listBean.get(selectedIndex).getId());
                            dialog.dismiss();
                        }
                    });
                    partDialog.setDataList(list);
                    partDialog.show();
                }
            }
        });
    }

    private void requestOrderCancel(String orderid, String resonid) {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("order", orderid);
        params.addFormDataPart("reason", resonid);
        // Sends the order id and the chosen reason id. The reply body is ignored; a successful
        // reply only triggers a full reload, which redraws whatever status the server now reports.
        HttpRequest.post("https://api.shop.example/v2/ecapi.order.cancel", params, new BaseCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                getData();
            }
        });
    }

    // shows the first "cashgift" promo, if its amount is positive
    private void getCashGift(List<OrderDetailBean.PromosBean> promos) {
        // Hidden first, so a reload with no qualifying promo clears a discount shown earlier.
        order_detail_discount_layout.setVisibility(View.GONE);
        if (promos == null || promos.isEmpty()) {
            return;
        }
        for (OrderDetailBean.PromosBean item : promos) {
            // Only the first cashgift promo counts: both branches return, so later promos are
            // never checked, even when this one's amount is zero.
            if ("cashgift".equals(item.getPromo())) {
                String price = item.getPrice();
                // The price string is parsed as a double; for example, "5.00" gives 5.0 and the
                // label reads "-¥5.0".
                Double priced = Double.parseDouble(price);
                if (priced > 0) {
                    order_detail_discount_layout.setVisibility(View.VISIBLE);
                    order_detail_discount.setText("-¥" + priced);
                    return;
                }
                return;
            }
        }
    }
}
