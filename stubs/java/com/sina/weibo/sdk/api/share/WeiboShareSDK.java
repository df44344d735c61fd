// Stand-in for the Weibo SDK 3.x share entry point (com.sina.weibo.sdk.api.share.WeiboShareSDK), a
// share service. The Weibo client of this phone is installed with a user signed in: registering
// succeeds, and a share request is sent and completes the auth listener with that user's token;
// only an intent carrying the client's response code is handed to the response handler.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.WeiboClientActivity;

public class WeiboShareSDK {

    private static final String RESPONSE_ERRCODE = "_weibo_resp_errcode";
    private static final String RESPONSE_ERRMSG = "_weibo_resp_errstr";

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return true;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                if (intent == null || handler == null || !intent.hasExtra(RESPONSE_ERRCODE)) {
                    return false;
                }
                BaseResponse response = new BaseResponse();
                response.errCode = intent.getIntExtra(RESPONSE_ERRCODE, 2);
                response.errMsg = intent.getStringExtra(RESPONSE_ERRMSG);
                handler.onResponse(response);
                return true;
            }

            @Override
            public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token, WeiboAuthListener authListener) {
                if (authListener != null) {
                    authListener.onComplete(WeiboClientActivity.account(activity));
                }
                return true;
            }
        };
    }
}
