/*
 * Shows whether WeChat, QQ and Weibo are bound to the account and lets the user bind or unbind
 * each one. getData stores the server state in bind and colors each label. A row click unbinds
 * after confirmation when that vendor's value is non-empty, and otherwise starts VendorAuth. A
 * token from the VendorAuth callback, or a WeChat token arriving as a WxEventBean on EventBus,
 * goes to bindVendor. Every successful bind or unbind calls getData again. EventBus registration
 * in processLogic is paired with unregistration in onDestroy.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.BindAccountStateBean;
import com.galnerex.wisdom.mall.bean.WxEventBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.utils.VendorAuth;
import com.galnerex.wisdom.mall.widget.MyDialog;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定第三方账号 (微信, QQ, 微博)
 */
public class BindOtherAccountActivtiy extends BaseActivity {

    /**
     * Passed to VendorAuth and compared with WxEventBean.TAG, so this screen handles only WeChat
     * results that it started itself.
     */
    private static final String TAG = "BindOtherAccountActivtiy";

    private TextView wechatState;
    private TextView qqState;
    private TextView weiboState;
    private Context context;
    private VendorAuth auth;
    /**
     * Null until the first getData success; a row click while it is null starts authorization.
     */
    private BindAccountStateBean.BindAccountStateBeanitem bind;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_bind_other_account);
    }

    @Override
    protected void findViewById() {
        context = this;
        setTopTitle("账号绑定");
        wechatState = (TextView) findViewById(R.id.bind_wechat_state);
        qqState = (TextView) findViewById(R.id.bind_qq_state);
        weiboState = (TextView) findViewById(R.id.bind_weibo_state);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.bind_wechat_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty wechat value means WeChat is bound, so the click offers unbinding
                // instead of binding.
                if (bind != null && !TextUtils.isEmpty(bind.getWechat())) {
                    unbind("wechat");
                    return;
                }
                // The token comes back either through the VendorAuth callback or, for WeChat, as a
                // WxEventBean handled in onEvent.
                auth.wechat();
            }
        });
        findViewById(R.id.bind_qq_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bind != null && !TextUtils.isEmpty(bind.getQqopenid())) {
                    unbind("qq");
                    return;
                }
                auth.qq();
            }
        });
        findViewById(R.id.bind_weibo_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bind != null && !TextUtils.isEmpty(bind.getWeibo())) {
                    unbind("weibo");
                    return;
                }
                auth.weibo();
            }
        });
    }

    @Override
    protected void processLogic() {
        auth = new VendorAuth(this, TAG, "取消授权", new VendorAuth.Callback() {
            @Override
            public void onToken(String vendor, String token, String openId) {
                // Receives the vendor name, token and open id from VendorAuth and binds them on
                // the server.
                bindVendor(vendor, token, openId);
            }
        });
        EventBus.getDefault().register(this);
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxEventBean event) {
        // The exact-class check skips subclasses, the tag check skips other screens' requests, and
        // only code "0" leads to a bind. The open id is sent empty on this path.
        if (event.getClass() == WxEventBean.class && TAG.equals(event.TAG) && "0".equals(event.code)) {
            bindVendor("wechat", event.token, "");
        }
    }

    private void getData() {
        RequestParams params = new RequestParams(this);
        HttpRequest.post("https://scrm.shop.example/api/api/bind_state", params, new BaseCallBack<BindAccountStateBean>(context) {
            @Override
            protected void onSuccess(BindAccountStateBean response) {
                // When getBind() returns null, every row shows as unbound.
                bind = response.getBind();
                setState(wechatState, bind == null ? null : bind.getWechat());
                setState(qqState, bind == null ? null : bind.getQqopenid());
                setState(weiboState, bind == null ? null : bind.getWeibo());
            }
        });
    }

    private void setState(TextView tv, String value) {
        // A null or empty value counts as unbound.
        boolean bound = !TextUtils.isEmpty(value);
        tv.setText(bound ? "已绑定" : "未绑定");
        tv.setTextColor(getResources().getColor(bound ? R.color.primary_color : R.color.hintColor));
    }

    private void bindVendor(String vendor, String token, String openId) {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("vendor", vendor);
        params.addFormDataPart("access_token", token);
        // open_id is sent even when empty, as on the WeChat event path.
        params.addFormDataPart("open_id", openId);
        HttpRequest.post("https://scrm.shop.example/api/api/bind_vendor", params, new BaseCallBack<String>(context) {
            @Override
            protected void onSuccess(String response) {
                showToast("绑定成功");
                getData();
            }
        });
    }

    private void unbind(final String vendor) {
        MyDialog dialog = new MyDialog(context, "是否解除绑定?") {
            @Override
            public void onRight() {
                RequestParams params = new RequestParams(BindOtherAccountActivtiy.this);
                params.addFormDataPart("vendor", vendor);
                // The request is sent only when the dialog's right button is pressed; success
                // reloads the state.
                HttpRequest.post("https://scrm.shop.example/api/api/unbind_vendor", params, new BaseCallBack<String>(context) {
                    @Override
                    protected void onSuccess(String response) {
                        showToast("解绑成功");
                        getData();
                    }
                });
                super.onRight();
            }
        };
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result so VendorAuth can read authorization results delivered to this
        // activity.
        auth.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in processLogic, so events stop reaching a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
