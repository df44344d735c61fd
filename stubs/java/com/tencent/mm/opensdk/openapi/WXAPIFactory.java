// Stand-in for the WeChat Open SDK factory (com.tencent.mm.opensdk.openapi.WXAPIFactory): WeChat
// sign-in, share and payment (billing). It answers as a WeChat client installed on this phone with a
// user signed in: a sign-in answers with an authorization code of that user (made from the phone's
// IMEI, so the same phone is the same account each time), a share answers as sent, and a payment
// answers unpaid (payAnswer; only test code sets it paid). As WeChat does, each answer goes to the
// app's wxapi.WXEntryActivity (sign-in, share) or wxapi.WXPayEntryActivity (payment), and it is
// handed on only for a request that this API sent: an intent made up elsewhere gets no answer.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import cn.finalteam.toolsfinal.DeviceUtils;

public class WXAPIFactory {

    /** The client's answer to every payment (BaseResp.errCode): -1, not paid. */
    public static int payAnswer = -1;

    /** The extra naming the answer an entry activity is opened with. */
    private static final String ANSWER_KEY = "_wxapi_answer_key";
    /** Answers sent and not yet handed on, by their key. */
    private static final Map<String, BaseResp> answers = new HashMap<>();

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                BaseResp resp;
                String entry = ".wxapi.WXEntryActivity";
                if (req instanceof PayReq) {
                    resp = new PayResp();
                    resp.errCode = payAnswer;
                    entry = ".wxapi.WXPayEntryActivity";
                } else if (req instanceof SendAuth.Req) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = "wx" + DeviceUtils.getIMEI(context);
                    auth.state = ((SendAuth.Req) req).state;
                    resp = auth;
                } else if (req instanceof SendMessageToWX.Req) {
                    resp = new SendMessageToWX.Resp();
                } else {
                    return false;
                }
                String key = UUID.randomUUID().toString();
                synchronized (answers) {
                    answers.put(key, resp);
                }
                final Intent intent = new Intent().setClassName(context, context.getPackageName() + entry)
                        .putExtra(ANSWER_KEY, key).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // WeChat comes back on the main thread, whichever thread sent the request
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        context.startActivity(intent);
                    }
                });
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public int getWXAppSupportAPI() {
                return 570425345;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                String key = intent.getStringExtra(ANSWER_KEY);
                BaseResp resp;
                synchronized (answers) {
                    resp = key == null ? null : answers.remove(key);
                }
                if (resp == null) {
                    return false;
                }
                handler.onResp(resp);
                return true;
            }
        };
    }
}
