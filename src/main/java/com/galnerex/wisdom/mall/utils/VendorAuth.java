/*
 * Turns each provider's sign-in result into a Callback call or a toast for the page that owns it.
 * QQ and Weibo results only arrive once the page forwards onActivityResult here. The one
 * qqListener object serves both the login call and that forwarding, so both paths report the same
 * way. WeChat's answer never passes through this class.
 */
package com.galnerex.wisdom.mall.utils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * 第三方授权 (微信, QQ, 微博), 登录页和账号绑定页共用: QQ 和微博的 token 交给 Callback;
 * 微信的授权码以 WxEventBean 回到 state 所标的页面。
 */
public class VendorAuth {

    public interface Callback {
        /**
         * vendor is "qq" or "weibo" as passed by this class; openId is the QQ openid or the Weibo
         * uid.
         */
        void onToken(String vendor, String token, String openId);
    }

    private final BaseActivity activity;
    private final String state;
    private final String cancelText;
    private final Callback callback;
    private final Tencent tencent;
    private SsoHandler ssoHandler;

    public VendorAuth(BaseActivity activity, String state, String cancelText, Callback callback) {
        this.activity = activity;
        this.state = state;
        this.cancelText = cancelText;
        this.callback = callback;
        // One Tencent instance per VendorAuth object, reused by qq() and by the result forwarding.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
    }

    public void wechat() {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", false);
        // Without the WeChat app installed nothing is sent and only a toast appears.
        if (!api.isWXAppInstalled()) {
            activity.showToast("您还未安装微信客户端");
            return;
        }
        api.registerApp("YOUR_WX_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat echoes state back with its answer, which is how the answer is routed to the page
        // that asked.
        req.state = state;
        api.sendReq(req);
    }

    public void qq() {
        tencent.login(activity, "all", qqListener);
    }

    public void weibo() {
        AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY",
                "http://sns.whalecloud.com/sina2/callback", "all");
        // Kept in a field because onActivityResult must hand the result to this same handler;
        // before weibo() is called it is null and the forwarding skips it.
        ssoHandler = new SsoHandler(activity, authInfo);
        ssoHandler.authorize(new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle bundle) {
                Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(bundle);
                // An answer without a token string is dropped silently: no callback and no toast.
                if (token != null && !TextUtils.isEmpty(token.getToken())) {
                    callback.onToken("weibo", token.getToken(), token.getUid());
                }
            }

            @Override
            public void onWeiboException(WeiboException e) {
                activity.showToast(e.getMessage());
            }

            @Override
            public void onCancel() {
                activity.showToast(cancelText);
            }
        });
    }

    /** The QQ and Weibo answers come back through the page's onActivityResult. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    private final IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (response instanceof JSONObject) {
                JSONObject object = (JSONObject) response;
                // optString yields an empty string for a missing key, so the callback may receive
                // an empty token or openid; responses that are not JSON objects are ignored.
                callback.onToken("qq", object.optString("access_token"), object.optString("openid"));
            }
        }

        @Override
        public void onError(UiError uiError) {
            activity.showToast(uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            activity.showToast(cancelText);
        }
    };
}
