// Stand-in for the Weibo SDK 3.x sign-in (com.sina.weibo.sdk.auth.sso.SsoHandler), a sign-in service.
// authorize hands the sign-in to the Weibo client of this phone (WeiboClientActivity: installed, a
// user signed in) for a result under the sign-in request code; the answer comes back through the
// screen's onActivityResult and authorizeCallBack, which completes with its extras on RESULT_OK and
// cancels otherwise.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

    private static final int REQUEST_CODE_SSO_AUTH = 32973;

    private final Activity activity;
    private WeiboAuthListener authListener;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
    }

    public void authorize(WeiboAuthListener listener) {
        authListener = listener;
        activity.startActivityForResult(new Intent(activity, WeiboClientActivity.class), REQUEST_CODE_SSO_AUTH);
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
