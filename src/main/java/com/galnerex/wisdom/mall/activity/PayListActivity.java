/*
 * Runs the checkout screen for one order. It reads the order id and total from the intent, loads
 * the available payment types into a list and, when one is tapped, asks the server for that
 * method's payment parameters. WeChat payments go to the WeChat SDK. Alipay runs on a worker
 * thread, and its result comes back through mHandler and is rebroadcast as an EventBus event of
 * type 5. onEvent turns any type-5 event into either opening PaySuccessActivity or a cancel
 * message. finish redirects to the awaiting-payment orders tab when the screen was not opened from
 * an order and payment did not succeed.
 */
package com.galnerex.wisdom.mall.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.ali.PayResult;
import com.galnerex.wisdom.mall.bean.PayBean;
import com.galnerex.wisdom.mall.bean.PaySucessResultBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.utils.Utils;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.base.ModuleAdpaer;
import com.solrebex.mytoolslibrary.base.ModuleViewHolder;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.utils.EventFilter;
import com.solrebex.mytoolslibrary.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择支付方式
 */

public class PayListActivity extends BaseActivity {
    @Bind(R.id.pay_total_price)
    TextView payTotalPrice;
    @Bind(R.id.pay_list)
    ListView payList;
    /**
     * This list backs the adapter and is read by position in the click listener, so list indices
     * must match row positions.
     */
    private List<PayBean.PaymentTypesBean> list = new ArrayList<>();
    private String sn;

    /**
     * 订单id
     */
    private String id;
    /**
     * 总金额
     */
    private double price;
    private Context context;
    private ModuleAdpaer<PayBean.PaymentTypesBean> adpaer;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_pay_list);
        ButterKnife.bind(this);
        // Registration here pairs with the unregister in onDestroy, so onEvent receives payment
        // events only while this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void findViewById() {
        sn = getIntent().getStringExtra("sn");
        id = getIntent().getStringExtra("id");
        // Defaults to 0 when the extra is absent. It is shown by string concatenation, so 12.5
        // displays as "12.5" with no currency formatting.
        price = getIntent().getDoubleExtra("price", 0);
        payTotalPrice.setText("" + price);
        context = this;
    }

    @Override
    protected void setListener() {

    }

    /**
     * Records whether the last type-5 event reported success. finish reads it to decide whether to
     * redirect to the orders list.
     */
    private boolean hasTrue;

    @Override
    protected void processLogic() {
        setTopTitle("收银台");
        // Defaults to true, so only a caller that passes false gets the close-on-cancel behaviour
        // and the redirect on finish.
        isFromOrder = getIntent().getBooleanExtra("from", true);
        adpaer = new ModuleAdpaer<PayBean.PaymentTypesBean>(context, list) {
            @Override
            public int getLayoutIdType(int type) {
                return R.layout.pay_item;
            }

            @Override
            public void bindData(ModuleViewHolder holder, PayBean.PaymentTypesBean bean, int position) {
                String name = bean.getName();
                holder.setText(R.id.pay_item_name, name);
                holder.setText(R.id.pay_item_desc, bean.getDesc());
                ImageView view = (ImageView) holder.findViewById(R.id.pay_item_icon);
                // The icon is chosen by the display name: any name other than the WeChat or Alipay
                // labels gets the UnionPay icon.
                if ("微信".equals(name))
                    view.setImageResource(R.drawable.d1_wechat);
                else if ("支付宝".equals(name))
                    view.setImageResource(R.drawable.d1_alipay);
                else
                    view.setImageResource(R.drawable.d1_unionpay);
            }
        };
        payList.setAdapter(adpaer);
        payList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                String payway = list.get(position).getCode();
                if ("wxpay.app".equals(payway)) {
                    IWXAPI api = WXAPIFactory.createWXAPI(PayListActivity.this, "YOUR_WECHAT_APP_ID");
                    // minimum WeChat SDK version that supports payment
                    boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
                    // Only WeChat is gated by a check on the installed app. An unsupported client
                    // gets a toast, and no payment request is sent.
                    if (isPaySupported)
                        getPayInfo(list.get(position).getCode());

                    else
                        showToast("微信版本过低,请升级");
                } else {
                    getPayInfo(list.get(position).getCode());
                }
            }

        });
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("shop", 1);
        HttpRequest.post("https://api.shop.example/v2/ecapi.payment.types.list", params, new BaseCallBack<PayBean>() {
                    @Override
                    protected void onSuccess(PayBean response) {
                        // A null response or a null type list adds nothing, but the adapter is
                        // still notified, so the list just stays as it was.
                        if (response != null && response.getPayment_types() != null) {
                            list.addAll(response.getPayment_types());
                        }
                        adpaer.notifyDataSetChanged();
                    }
                }
        );

    }

    private IWXAPI api;

    /*****
     * 获取支付参数
     */
    private void getPayInfo(final String payway) {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("code", payway);
        params.addFormDataPart("order", id);

        // The branch taken is chosen by the payway passed in when the request was made, not by
        // which payment block the response contains.
        HttpRequest.post("https://api.shop.example/v2/ecapi.payment.pay", params, new BaseCallBack<PaySucessResultBean>(context) {
            @Override
            protected void onSuccess(PaySucessResultBean response) {
                if ("wxpay.app".equals(payway)) {
                    // If the order or wxpay block is missing, the response is dropped without any
                    // message to the user.
                    if (response != null && response.getOrder() != null && response.getWxpay() != null) {
                        PaySucessResultBean.WxpayBean bean = response.getWxpay();
                        PayReq req = new PayReq();
                        req.appId = bean.getAppid();
                        req.partnerId = bean.getMch_id();
                        req.prepayId = bean.getPrepay_id();
                        req.nonceStr = bean.getNonce_str();
                        req.timeStamp = bean.getTimestamp();
                        req.packageValue = bean.getPackages();
                        req.sign = bean.getSign();
                        req.extData = "1"; // optional
                        // The API object is created and registered with the app id from the server
                        // response before sendReq hands over the signed request.
                        api = WXAPIFactory.createWXAPI(PayListActivity.this, bean.getAppid());
                        api.registerApp(bean.getAppid());
                        api.sendReq(req);
                    }
                } else if ("alipay.app".equals(payway)) {
                    if (response != null && response.getOrder() != null && response.getAlipay() != null) {
                        // The server-signed order string is passed unchanged to the Alipay task.
                        setPaywayAliI(response.getAlipay().getOrder_string());
                    }
                } else {
                    // Any code other than the WeChat and Alipay codes ends here, with a toast and
                    // no payment.
                    ToastUtils.show(context, "暂未配置该支付方式");

                }


            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFilter filter) {
        // The exact class comparison ignores events whose class is a subclass of EventFilter.
        if (filter.getClass() == EventFilter.class) {
            switch (filter.getType()) {
                // Type 5 carries a payment outcome: value 0 means success, and any other value is
                // treated as cancelled.
                case 5:
                    int type = filter.getValue();
                    if (type == 0) {
                        Intent intent = new Intent(context, PaySuccessActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                        // hasTrue is set before finish, so the overridden finish skips the
                        // redirect to the orders list.
                        hasTrue = true;
                        finish();
                    } else {
                        hasTrue = false;
                        showToast("取消支付");
                        // When isFromOrder is true (the default), the screen stays open after a
                        // cancel so another method can be picked.
                        if (!isFromOrder)
                            finish();
                    }
                    break;
            }
        }


    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Example: the screen was opened with from=false and the user cancels. onEvent calls
        // finish with hasTrue false, so OrdersActivity opens with from=1, its awaiting-payment
        // tab.
        if (!isFromOrder && !hasTrue) {
            Intent intent = new Intent(context, OrdersActivity.class);
            intent.putExtra("from", 1);
            startActivity(intent);

        }
        super.finish();
    }

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created during construction on the main thread, so handleMessage runs there and may start
     * activities and show toasts.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map that payV2 returns in setPaywayAliI.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */

                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // Turns the Alipay result into the same type-5 event that onEvent handles,
                        // with value 0 for success and 1 for anything else.
                        Utils.postEvent(5, 0);
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知
                    } else {
                        Utils.postEvent(5, 1);
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知
                    }
                    break;
                }
            }
        }

    };

    private boolean isFromOrder;

    private void setPaywayAliI(final String orderinfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts its result
        // to mHandler instead of touching views.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayListActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderinfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
