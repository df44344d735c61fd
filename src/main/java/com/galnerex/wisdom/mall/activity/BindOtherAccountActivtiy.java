package com.galnerex.wisdom.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.BindAccountStateBean;
import com.galnerex.wisdom.mall.bean.WxEventBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.widget.MyDialog;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 绑定第三方账号 (微信, QQ, 微博)
 */
public class BindOtherAccountActivtiy extends BaseActivity {

    private static final String TAG = "BindOtherAccountActivtiy";

    private TextView wechatState;
    private TextView qqState;
    private TextView weiboState;
    private Context context;
    private Tencent mTencent;
    private SsoHandler mSsoHandler;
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
                if (bind != null && !TextUtils.isEmpty(bind.getWechat())) {
                    unbind("wechat");
                    return;
                }
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
                if (!api.isWXAppInstalled()) {
                    showToast("您还未安装微信客户端");
                    return;
                }
                api.registerApp("YOUR_WX_APP_ID");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = TAG;
                api.sendReq(req);
            }
        });
        findViewById(R.id.bind_qq_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bind != null && !TextUtils.isEmpty(bind.getQqopenid())) {
                    unbind("qq");
                    return;
                }
                mTencent.login(BindOtherAccountActivtiy.this, "all", qqListener);
            }
        });
        findViewById(R.id.bind_weibo_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bind != null && !TextUtils.isEmpty(bind.getWeibo())) {
                    unbind("weibo");
                    return;
                }
                AuthInfo authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY",
                        "http://sns.whalecloud.com/sina2/callback", "all");
                mSsoHandler = new SsoHandler(BindOtherAccountActivtiy.this, authInfo);
                mSsoHandler.authorize(new WeiboAuthListener() {
                    @Override
                    public void onComplete(Bundle bundle) {
                        Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(bundle);
                        if (token != null && !TextUtils.isEmpty(token.getToken())) {
                            bindVendor("weibo", token.getToken(), token.getUid());
                        }
                    }

                    @Override
                    public void onWeiboException(WeiboException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onCancel() {
                        showToast("取消授权");
                    }
                });
            }
        });
    }

    @Override
    protected void processLogic() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        EventBus.getDefault().register(this);
        getData();
    }

    private IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (response instanceof JSONObject) {
                JSONObject object = (JSONObject) response;
                bindVendor("qq", object.optString("access_token"), object.optString("openid"));
            }
        }

        @Override
        public void onError(UiError uiError) {
            showToast(uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            showToast("取消授权");
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxEventBean event) {
        if (event.getClass() == WxEventBean.class && TAG.equals(event.TAG) && "0".equals(event.code)) {
            bindVendor("wechat", event.token, "");
        }
    }

    private void getData() {
        RequestParams params = new RequestParams(this);
        HttpRequest.post("https://scrm.shop.example/api/api/bind_state", params, new BaseCallBack<BindAccountStateBean>(context) {
            @Override
            protected void onSuccess(BindAccountStateBean response) {
                bind = response.getBind();
                setState(wechatState, bind == null ? null : bind.getWechat());
                setState(qqState, bind == null ? null : bind.getQqopenid());
                setState(weiboState, bind == null ? null : bind.getWeibo());
            }
        });
    }

    private void setState(TextView tv, String value) {
        boolean bound = !TextUtils.isEmpty(value);
        tv.setText(bound ? "已绑定" : "未绑定");
        tv.setTextColor(getResources().getColor(bound ? R.color.primary_color : R.color.hintColor));
    }

    private void bindVendor(String vendor, String token, String openId) {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("vendor", vendor);
        params.addFormDataPart("access_token", token);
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
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
