// Stand-in for the Weibo SDK 3.x app authorization info (com.sina.weibo.sdk.auth.AuthInfo). No Weibo
// client or server is reached here, so nothing reads it.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
