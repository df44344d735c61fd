// Stand-in for the WeChat Open SDK factory (com.tencent.mm.opensdk.openapi.WXAPIFactory): WeChat
// share, sign-in and payment (billing). No WeChat client is installed here, so the API answers as the
// SDK does then: not installed, supported API level 0, registering and sending fail, nothing is
// shared and nothing is paid. A WeChat client that answers payments exists only where a test puts
// one (payAnswer); it hands its answer to the app's wxapi.WXPayEntryActivity, as WeChat does.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {

    /** The installed WeChat client's answer to every payment (BaseResp.errCode); null: none installed. */
    public static Integer payAnswer;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (payAnswer == null || !(req instanceof PayReq)) {
                    return false;
                }
                context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra("_wxapi_baseresp_errcode", payAnswer.intValue()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return payAnswer != null;
            }

            @Override
            public int getWXAppSupportAPI() {
                return payAnswer == null ? 0 : 570425345;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra("_wxapi_baseresp_errcode")) {
                    return false;
                }
                BaseResp resp = new PayResp();
                resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", -1);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
