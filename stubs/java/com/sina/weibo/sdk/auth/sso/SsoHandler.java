// Stand-in for the Weibo SDK 3.x sign-in (com.sina.weibo.sdk.auth.sso.SsoHandler), a sign-in service.
// No Weibo client is installed here, so authorize reports that through onWeiboException; a result
// coming back for the sign-in request code completes with its extras on RESULT_OK and cancels
// otherwise.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {

    private static final int REQUEST_CODE_SSO_AUTH = 32973;

    private WeiboAuthListener authListener;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(WeiboAuthListener listener) {
        authListener = listener;
        listener.onWeiboException(new WeiboException("未安装微博客户端"));
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SSO_AUTH || authListener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            authListener.onComplete(data.getExtras());
        } else {
            authListener.onCancel();
        }
    }
}
