// Stand-in for the QQ client of this phone, which the QQ SDK stand-in (Tencent) hands sign-in and
// shares to: installed, with a user signed in. A sign-in answers with that user's open id and access
// token, made from the phone's IMEI (the same phone is the same QQ account each time); a share
// answers as sent. The answer goes back as the activity's result, under "key_response".
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import cn.finalteam.toolsfinal.DeviceUtils;

public class QQClientActivity extends Activity {

    static final String LOGIN = "login";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String imei = DeviceUtils.getIMEI(this);
        JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            if (getIntent().getBooleanExtra(LOGIN, false)) {
                answer.put("openid", "qq" + imei);
                answer.put("access_token", "qqtoken" + imei);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setResult(RESULT_OK, new Intent().putExtra("key_response", answer.toString()));
        finish();
    }
}
