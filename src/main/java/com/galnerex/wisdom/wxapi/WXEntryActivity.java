package com.galnerex.wisdom.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.galnerex.wisdom.mall.activity.InviteActivity;
import com.galnerex.wisdom.mall.bean.WxEventBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's callback for sign-in and share: WeChat opens it with the answer, which goes out as a
 * WxEventBean (error code, the sign-in's authorization code, type 1 sign-in or 2 share, and the tag
 * of the screen that waits: the sign-in's state, InviteActivity for a share).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID").handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp auth = (SendAuth.Resp) resp;
            EventBus.getDefault().post(new WxEventBean(String.valueOf(resp.errCode), auth.code, 1, auth.state));
        } else {
            EventBus.getDefault().post(new WxEventBean(String.valueOf(resp.errCode), null, 2, InviteActivity.TAG));
        }
    }
}
