// Stand-in for the Weibo client of this phone, which the Weibo SDK stand-ins hand sign-in to:
// installed, with a user signed in. It answers with that user's access token and uid, made from the
// phone's IMEI (the same phone is the same Weibo account each time), as the activity's result.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.finalteam.toolsfinal.DeviceUtils;

public class WeiboClientActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtras(account(this)));
        finish();
    }

    /** The signed-in user's token: "access_token" and "uid". */
    public static Bundle account(Context context) {
        String imei = DeviceUtils.getIMEI(context);
        Bundle bundle = new Bundle();
        bundle.putString("access_token", "wbtoken" + imei);
        bundle.putString("uid", "wb" + imei);
        return bundle;
    }
}
