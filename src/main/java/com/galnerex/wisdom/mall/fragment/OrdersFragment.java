/*
 * Shows one tab of the user's orders as a pull-to-refresh list, narrowed by the status passed to
 * show(). onCreateView builds a row adapter over the shared order list, plus a ListRequestHelper
 * that fetches orders from the list endpoint into it. onShow, onResume and a successful cancel
 * reload by calling autoRefresh on the refresh layout given to that helper. Each row's buttons
 * follow the order status. Cancelling fetches reasons, lets the user choose one in a dialog and
 * then posts the cancel; confirming receipt posts first and opens a success screen only on
 * success.
 */
package com.galnerex.wisdom.mall.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.activity.EvaluationActivity;
import com.galnerex.wisdom.mall.activity.LogisticsDetailActivity;
import com.galnerex.wisdom.mall.activity.OrderDeatailActivity;
import com.galnerex.wisdom.mall.activity.OrderSureSuccessActivity;
import com.galnerex.wisdom.mall.activity.PayListActivity;
import com.galnerex.wisdom.mall.adapter.OrderGoodsAdpater;
import com.galnerex.wisdom.mall.bean.CheckOrderGoodsBean;
import com.galnerex.wisdom.mall.bean.OrderDetailBean;
import com.galnerex.wisdom.mall.bean.OrdersBean;
import com.galnerex.wisdom.mall.bean.ReasonBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.net.ListRequestHelper;
import com.galnerex.wisdom.mall.utils.Utils;
import com.galnerex.wisdom.mall.widget.SelectMarketPartDialog;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;
import com.solrebex.mytoolslibrary.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单
 */
public class OrdersFragment extends BaseFmt {


    /**
     * Both views are filled by ButterKnife.bind in onCreateView and set back to null by unbind in
     * onDestroyView, so they may only be used while the view exists.
     */
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;

    /**
     * Saved in onAttach and used to build the layout manager, adapters, intents, callbacks and
     * dialogs.
     */
    private Context context;
    private ListRequestHelper helper;
    private RecyclerAdapter<OrderDetailBean> adapter;

    /**
     * Backing list handed to the adapter; the row click listener indexes it by adapter position to
     * find the tapped order.
     */
    private List<OrderDetailBean> list = new ArrayList<>();

    /**
     * Order status this tab shows, taken from the arguments.
     */
    private int type;
    /**
     * Scratch list of the tapped order's goods, rebuilt on each confirm or review tap because
     * every row shares it.
     */
    private ArrayList<CheckOrderGoodsBean> goodslist = new ArrayList<>();

    /**
     * The fragment must be created through this method, since onCreateView reads the type from the
     * arguments without checking that they exist.
     */
    public static OrdersFragment show(int type) {

        OrdersFragment fragment = new OrdersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses a root inflated earlier; binding, adapter and helper are still rebuilt on every
        // call because unbind cleared the view fields.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_orders, null);
        ButterKnife.bind(this, rootView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(mLayoutManager);
        // Must be set before the helper issues its first request, since getParms reads it; e.g.
        // show(2) leads to status=2 being sent.
        type = getArguments().getInt("type");
        adapter = new RecyclerAdapter<OrderDetailBean>(context, list) {

            @Override
            public View setDefaultEmptyView(ViewGroup parent) {
                View view = inflater.inflate(R.layout.no_orders_layout, parent, false);
                TextView textView = (TextView) view.findViewById(R.id.go_shopping);
                textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        getActivity().finish();
                        Utils.postEvent(4, 3);
                    }
                });
                return view;
            }

            @Override
            protected int getLayoutIdType(int viewType) {
                // Every order uses the same row layout, whatever the view type.
                return R.layout.orders_item;

            }

            @Override
            protected void bindData(RecyclerViewHolder holder, final OrderDetailBean item, int position) {

                // Rows are recycled, so every text and button below is set on each bind rather
                // than only when it differs from the layout default.
                holder.setText(R.id.order_item_shop_name, item.getSn());
                holder.setText(R.id.orders_item_total, item.getTotal() + "");
                OrderDetailBean.ShippingBean bean = item.getShipping();
                // A null shipping or a price of 0 or less clears the charge label, so a recycled
                // row never keeps the previous order's freight text; e.g. price 8 shows the label
                // with 8.
                if (bean != null && bean.getPrice() > 0) {

                    holder.setText(R.id.orders_item_charge, "(包含运费" + bean.getPrice() + "元)");

                } else {

                    holder.setText(R.id.orders_item_charge, "");
                }
                LinearLayout need_button_item = (LinearLayout) holder.findViewById(R.id.need_button_item);
                Button orders_item_pay = (Button) holder.findViewById(R.id.orders_item_pay);
                Button orders_item_cancel = (Button) holder.findViewById(R.id.orders_item_cancel);
                // Status selects the label and buttons: 0 pay and cancel, 2 confirm receipt and
                // logistics, 3 review only, while 1, 4 and 5 hide the button row. Listeners are
                // reattached in each case because a recycled row still carries the previous
                // order's.
                switch (item.getStatus()) {

                    case 0:

                        holder.setText(R.id.order_item_status, "等待买家付款");
                        need_button_item.setVisibility(View.VISIBLE);
                        // Set visible again because a row last bound to status 3 hid the cancel
                        // button.
                        orders_item_cancel.setVisibility(View.VISIBLE);
                        orders_item_pay.setText("付款");
                        orders_item_cancel.setText("取消订单");
                        orders_item_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling starts by fetching reasons; nothing is cancelled
                                // until one is chosen in the dialog.
                                getReson(item.getId());
                            }
                        });
                        orders_item_pay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The payment screen receives the order number, id and total as
                                // extras.
                                Intent intent = new Intent(context, PayListActivity.class);
                                intent.putExtra("sn", item.getSn());
                                intent.putExtra("id", item.getId());
                                intent.putExtra("price", item.getTotal());
                                startActivity(intent);
                            }
                        });
                        break;
                    case 1:

                        holder.setText(R.id.order_item_status, "等待卖家发货");
                        need_button_item.setVisibility(View.GONE);
                        break;
                    case 2:

                        holder.setText(R.id.order_item_status, "等待买家收货");
                        need_button_item.setVisibility(View.VISIBLE);
                        orders_item_cancel.setVisibility(View.VISIBLE);
                        orders_item_cancel.setText("查看物流");
                        orders_item_pay.setText("确认收货");
                        orders_item_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogisticsDetailActivity.showActivity(context, item.getId());
                            }
                        });
                        orders_item_pay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // goodslist is shared by the whole fragment. It must be filled
                                // before the confirm request, because the request copies it when
                                // it is sent and the success callback reads that copy.
                                goodslist.clear();
                                for (OrderDetailBean.GoodsBean bean : item.getGoods()
                                        ) {
                                    // This loop variable item hides the row's order item only
                                    // inside the loop; after it, item again means the order, so
                                    // the order's id is what gets confirmed.
                                    CheckOrderGoodsBean item = new CheckOrderGoodsBean();
                                    item.setGoodsid(bean.getProduct().getId());
                                    item.setGoods_image(Utils.getImage(bean.getProduct().getPhotos()));
                                    item.setGoods_name(bean.getProduct().getName());
                                    goodslist.add(item);
                                }
                                sureReciveGoods(item.getId());
                            }
                        });
                        break;
                    case 3:
                        holder.setText(R.id.order_item_status, "等待买家评价");
                        need_button_item.setVisibility(View.VISIBLE);
                        // Review rows show only the right button, so the cancel button is hidden
                        // here.
                        orders_item_cancel.setVisibility(View.GONE);
                        orders_item_pay.setText("评论");
                        orders_item_pay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goodslist.clear();
                                for (OrderDetailBean.GoodsBean bean : item.getGoods()
                                        ) {
                                    CheckOrderGoodsBean item = new CheckOrderGoodsBean();
                                    item.setGoodsid(bean.getProduct().getId());
                                    item.setGoods_image(Utils.getImage(bean.getProduct().getPhotos()));
                                    item.setGoods_name(bean.getProduct().getName());
                                    goodslist.add(item);
                                }
                                Intent intent = new Intent(context, EvaluationActivity.class);
                                // The whole goods list and the order id go to the evaluation
                                // screen, one entry per goods line of the order.
                                intent.putExtra("list", goodslist);
                                intent.putExtra("id", item.getId());
                                startActivity(intent);
                            }
                        });
                        break;

                    case 4:

                        holder.setText(R.id.order_item_status, "交易已完成");
                        need_button_item.setVisibility(View.GONE);
                        break;
                    case 5:

                        holder.setText(R.id.order_item_status, "交易已关闭");
                        need_button_item.setVisibility(View.GONE);
                        break;

                }


                // The nested goods list gets a fresh adapter per bind; tapping any goods line
                // opens the same order detail screen as tapping the row.
                ListViewForScrollView orders_item_goods = (ListViewForScrollView) holder.findViewById(R.id.orders_item_goods);
                OrderGoodsAdpater adpater = new OrderGoodsAdpater(context, item.getGoods());
                orders_item_goods.setAdapter(adpater);
                orders_item_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        Intent intent = new Intent(context, OrderDeatailActivity.class);
                        intent.putExtra("id", item.getId());
                        startActivity(intent);
                    }
                });
            }
        };
        // pos indexes list, the same list the adapter displays, so it maps directly to the tapped
        // order.
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {

                Intent intent = new Intent(context, OrderDeatailActivity.class);
                intent.putExtra("id", list.get(pos).getId());
                startActivity(intent);
            }


        });

        // The loader is wired to the refresh layout, list view and adapter; this subclass supplies
        // the URL, the form parameters and the extraction of the orders array from each OrdersBean
        // response.
        helper = new ListRequestHelper<OrdersBean>(ptrlayout, recycleview, adapter, false) {

            @Override
            public String getUrl() {
                return "https://api.mall.example/v2/ecapi.order.list";
            }

            @Override
            public RequestParams getParms() {

                RequestParams params = new RequestParams(OrdersFragment.this);
                // Type 5 omits the status field, so the request is not narrowed by status; e.g.
                // type 0 sends status=0.
                if (type != 5) {
                    params.addFormDataPart("status", type);
                }
                return params;
            }

            @Override
            public List getList(OrdersBean respone) {
                return respone.getOrders();
            }
        };
        return rootView;
    }


    @Override
    public void onShow() {
        // Each show hook reloads the list through the refresh layout that was handed to the
        // helper.
        ptrlayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; rootView stays set, so the next onCreateView reuses it and
        // binds again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        // Only a visible tab reloads on resume, e.g. after returning from payment or review, so
        // hidden tabs send no requests.
        if (isFragmentVisible)
            ptrlayout.autoRefresh();
        super.onResume();
    }

    /**
     * 确认收货
     *
     * @param id
     */
    private void sureReciveGoods(final String id) {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("order", id);
        // The copy means a later tap on another row, which clears and refills goodslist, cannot
        // change the goods shown after this confirm succeeds.
        final ArrayList<CheckOrderGoodsBean> goods = new ArrayList<>(goodslist);
        HttpRequest.post("https://api.mall.example/v2/ecapi.order.confirm", params, new BaseCallBack<String>(context) {
            @Override
            protected void onSuccess(String response) {
                // Only a successful confirm opens the success screen, with the order's goods and
                // id.
                Intent intent = new Intent(context, OrderSureSuccessActivity.class);
                intent.putExtra("list", goods);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取理由
     *
     * @param id
     */
    private void getReson(final String id) {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("order", id);
        HttpRequest.post("https://api.mall.example/v2/ecapi.order.reason.list", params, new BaseCallBack<ReasonBean>() {
            @Override
            protected void onSuccess(ReasonBean response) {

                // A null response or an empty reason list shows no dialog, so the order cannot be
                // cancelled from here.
                if (response != null) {

                    final List<ReasonBean.ReasonsBean> listBean = response.getReasons();
                    if (listBean != null && !listBean.isEmpty()) {

                        // Names are added in the same order as listBean, so the dialog's
                        // selectedIndex maps back to the matching reason id; e.g. index 1 picks
                        // the second reason's id.
                        List<String> list = new ArrayList<>();
                        for (ReasonBean.ReasonsBean bean : listBean
                                ) {
                            list.add(bean.getName());
                        }
                        SelectMarketPartDialog partDialog = new SelectMarketPartDialog(context, 0, new SelectMarketPartDialog.OnSelectMarketPartListener() {
                            @Override
                            public void onMarketPartSelected(Dialog dialog, int selectedIndex) {
                                requestOrderCancel(id, listBean.get(selectedIndex).getId());
                                // Dismissed after the cancel request is posted; the response
                                // arrives later in requestOrderCancel's callback.
                                dialog.dismiss();
                            }
                        });
                        partDialog.setDataList(list);
                        partDialog.show();

                    }
                }
            }
        });
    }

    /**
     * 取消订单
     *
     * @param orderid
     * @param resonid
     */
    private void requestOrderCancel(String orderid, String resonid) {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("order", orderid);
        params.addFormDataPart("reason", resonid);
        HttpRequest.post("https://api.mall.example/v2/ecapi.order.cancel", params, new BaseCallBack<String>() {
            @Override
            protected void onSuccess(String response) {

                // After a successful cancel the list reloads, so the order's changed state is
                // fetched again.
                ptrlayout.autoRefresh();
            }
        });
    }
}
