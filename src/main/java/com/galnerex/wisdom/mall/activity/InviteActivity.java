/*
 * Shows a full-screen share sheet that sends one title, summary, image address and link to QQ,
 * Qzone, WeChat chat or Moments, or Weibo, or copies the link. Callers start it through show();
 * processLogic() then reads those values from the Intent, fills in defaults for any that are
 * empty, and registers the three SDK clients. Each tap builds a request from the shared title,
 * content, imageurl and appurl fields. QQ results come back through onActivityResult, Weibo
 * results through onNewIntent, and WeChat results arrive as a WxEventBean on EventBus. Every path
 * that reports success ends in onShareSuccess(), which finishes the activity.
 */
package com.galnerex.wisdom.mall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.WxEventBean;
import com.galnerex.wisdom.mall.utils.AccessTokenKeeper;
import com.galnerex.wisdom.mall.utils.Util;
import com.galnerex.wisdom.mall.utils.Utils;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;
import com.solrebex.mytoolslibrary.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InviteActivity extends Activity implements IWeiboHandler.Response, View.OnClickListener {

    /**
     * Must match the TAG carried by a WxEventBean for onEvent to treat it as this screen's share
     * result.
     */
    public static final String TAG = "InviteActivity";

    private View view;
    private LinearLayout invite_qq;
    private LinearLayout invite_qq_zone;
    private LinearLayout invite_weixin_circle;
    private LinearLayout invite_sina;
    private LinearLayout invite_weixin;
    private LinearLayout invite_copy;
    private LinearLayout invite_report;
    private LinearLayout invite_refresh;
    private TextView cancel_tv;

    private Context context;

    public Tencent mTencent;

    /**
     * Placeholder values; processLogic() overwrites content and title on every launch and replaces
     * imageurl and appurl when the Intent carries non-empty ones.
     */
    private String content = "临沂";
    private String title = "临沂";
    private String appname = "临沂";
    private String imageurl = "http://scrm.shop.example/static/images/logo.jpg";
    private String appurl = "http://203.0.113.10:1200";

    private static final int THUMB_SIZE = 60;
    /**
     * 0 hides the refresh and report rows, 1 shows refresh, and 2 shows refresh and report.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before views are looked up, listeners need
        // those views, and processLogic() changes the visibility of invite_refresh and
        // invite_report.
        super.onCreate(savedInstanceState);
        loadViewLayout();
        findViewById();
        setListener();
        processLogic();
    }

    protected void loadViewLayout() {
        setContentView(R.layout.activity_invite);

        // Registration stays active until onDestroy(), so WeChat results posted on the bus while
        // this screen exists reach onEvent().
        EventBus.getDefault().register(this);
    }

    //=========================微信分享、朋友圈===================================
    private IWXAPI api;

    // content 分享内容，title 分享标题，imageurl 分享图片地址，appurl 分享地址
    public static void show(Context context, String title, String content, String imageurl, String appurl) {
        // Type 0 starts the screen without asking for a result.
        show(context, title, content, imageurl, appurl, 0);
    }

    public static void show(Context context, String title, String content, String imageurl, String appurl, int type) {
        Intent intent = new Intent(context, InviteActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("image", imageurl);
        intent.putExtra("url", appurl);
        intent.putExtra("type", type);
        // Any non-zero type needs an Activity context, because of the cast. The caller then gets
        // result code 400 from the refresh row or 401 from the report row, under request code 200.
        if (type == 0) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, 200);
        }
    }

    protected void findViewById() {
        view = (View) this.findViewById(R.id.view);
        invite_qq = (LinearLayout) this.findViewById(R.id.invite_qq);
        invite_qq_zone = (LinearLayout) this.findViewById(R.id.invite_qq_zone);
        invite_sina = (LinearLayout) this.findViewById(R.id.invite_sina);
        invite_weixin = (LinearLayout) this.findViewById(R.id.invite_weixin);
        invite_weixin_circle = (LinearLayout) this.findViewById(R.id.invite_weixin_circle);
        invite_copy = (LinearLayout) this.findViewById(R.id.invite_copy);
        invite_refresh = (LinearLayout) this.findViewById(R.id.invite_refresh);
        invite_report= (LinearLayout) this.findViewById(R.id.invite_report);
        cancel_tv = (TextView) this.findViewById(R.id.cancel_tv);
    }

    protected void setListener() {
        view.setOnClickListener(this);
        invite_qq.setOnClickListener(this);
        invite_qq_zone.setOnClickListener(this);
        invite_sina.setOnClickListener(this);
        invite_weixin.setOnClickListener(this);
        invite_weixin_circle.setOnClickListener(this);
        invite_copy.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
        invite_report.setOnClickListener(this);
        invite_refresh.setOnClickListener(this);
    }

    /**
     * These three values go into the QQ share Bundles unchanged, as req_type for QQ and Qzone and
     * as cflag for QQ.
     */
    private int shareType = 1;
    private int shareTypeQzone = 0;
    private int mExtarFlag = 0x00;
    private IWeiboShareAPI mWeiboShareAPI = null;

    protected void processLogic() {
        context = this;
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        Window window = this.getWindow();
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // Widens the window attributes to the whole screen, so the sheet covers the display.
        // Together with setFinishOnTouchOutside(true), a tap outside the window closes it.
        p.width = (int) (d.getWidth()); // 宽度设置为屏幕
        p.height = (int) (d.getHeight()); // 高度设置为屏幕
        this.setFinishOnTouchOutside(true);
        window.setAttributes(p); // 设置生效

        appname = Utils.getAppname(context);

        type = getIntent().getIntExtra("type", 0);

        if (type == 1) {
            invite_refresh.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            invite_refresh.setVisibility(View.VISIBLE);
            invite_report.setVisibility(View.VISIBLE);
        }

        String contentText = getIntent().getStringExtra("content");
        String titleText = getIntent().getStringExtra("title");
        String imageurlText = getIntent().getStringExtra("image");
        String appurlText = getIntent().getStringExtra("url");
        // Empty or missing extras fall back to a sentence built from appname. For that reason
        // appname must be read before this step.
        if (!TextUtils.isEmpty(contentText)) {
            content = contentText;
        } else {
            content = "来自"+appname+"APP的分享";
        }
        if (!TextUtils.isEmpty(titleText)) {
            title = titleText;
        } else {
            title = "来自"+appname+"APP的分享";
        }
        // Unlike content and title, an empty image or url extra keeps the field's initial value.
        if (!TextUtils.isEmpty(imageurlText)) {
            imageurl = imageurlText;
        }
        if (!TextUtils.isEmpty(appurlText)) {
            appurl = appurlText;
        }
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);

        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        // The Weibo API must be registered before sendMultiMessage() or onNewIntent() uses it.
        mWeiboShareAPI.registerApp();

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);// WX_APP_ID
        api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Both listeners toast the outcome, and only onComplete closes the screen through
     * onShareSuccess(). On cancel or error the sheet stays open so another target can be tried.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            ToastUtils.show(context, "取消分享");
        }

        @Override
        public void onComplete(Object response) {
            ToastUtils.show(context, "分享成功");
            onShareSuccess();
        }

        @Override
        public void onError(UiError e) {
            ToastUtils.show(context, e.errorMessage);
        }
    };
    IUiListener qZoneShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            ToastUtils.show(context, "取消分享");
        }

        @Override
        public void onError(UiError e) {
            ToastUtils.show(context, e.errorMessage);
        }

        @Override
        public void onComplete(Object response) {
            ToastUtils.show(context, "分享成功");
            onShareSuccess();
        }
    };


    private void doShareToQQ() {
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("appName", appname);
        params.putInt("req_type", shareType);
        params.putString("imageUrl", imageurl);
        params.putInt("cflag", mExtarFlag);
        params.putString("targetUrl", appurl);
        params.putString("summary", content);
        // The result comes back through onActivityResult with request code 10103, which hands it
        // to qqShareListener.
        mTencent.shareToQQ(this, params, qqShareListener);
    }

    private void doShareToQzone() {
        Bundle params = new Bundle();
        params.putInt("req_type", shareTypeQzone);
        params.putString("title", title);// 标题
        params.putString("summary", content);// 摘要
        params.putString("targetUrl", appurl);// 内容地址
        // Qzone takes a list of image addresses, so the single imageurl is wrapped in a
        // one-element list.
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(imageurl);
        params.putStringArrayList("imageUrl", imageUrls);
        mTencent.shareToQzone(this, params, qZoneShareListener);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 接收微客户端博请求的数据。
        // 当微博客户端唤起当前应用并进行分享时，该方法被调用。
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // Only codes 0, 1 and 2 produce a toast. Any other code is ignored, and none of these
        // cases finishes the screen.
        switch (baseResp.errCode) {
            case 0:// 成功
                Toast.makeText(this, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();
                break;
            case 1:// 取消
                Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
                break;
            case 2:// 失败
                Toast.makeText(this,
                        getString(R.string.weibosdk_demo_toast_share_failed), Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Written by the download thread and read on the UI thread. If a later download fails, the
     * bitmap from an earlier tap stays in place and becomes the thumbnail.
     */
    Bitmap bmp;

    private void sendMultiMessage() {
        // The image is fetched off the main thread because a network read there would block the
        // UI. Building and sending the request then happens back on the UI thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    // A bad address or a failed read is caught as IOException, which includes
                    // MalformedURLException. bmp then keeps its previous value, or falls back to
                    // the launcher icon if it is still null.
                    bmp = BitmapFactory.decodeStream(new URL(imageurl).openStream());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();// 初始化微博的分享消息

                        if (bmp == null) {
                            bmp = BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.ic_launcher);
                        }
                        WebpageObject mediaObject = new WebpageObject();
                        mediaObject.identify = Utility.generateGUID();
                        mediaObject.title = InviteActivity.this.title;
                        mediaObject.description = InviteActivity.this.content;
                        mediaObject.setThumbImage(bmp);
                        mediaObject.actionUrl = InviteActivity.this.appurl;
                        mediaObject.defaultText = "Webpage 默认文案";
                        weiboMessage.mediaObject = mediaObject;

                        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();// 初始化微博的分享消息
                        // The current time in milliseconds serves as the transaction id, so each
                        // tap gets a fresh value.
                        request.transaction = String.valueOf(System.currentTimeMillis());
                        request.multiMessage = weiboMessage;

                        AuthInfo authInfo = new AuthInfo(InviteActivity.this, "YOUR_WEIBO_APP_KEY",
                                "http://sns.whalecloud.com/sina2/callback",
                                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

                        // A stored token is reused when present. Otherwise an empty string is
                        // sent, and the SDK runs its own authorization with authInfo.
                        Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(getApplicationContext());
                        String token = "";
                        if (accessToken != null) {
                            token = accessToken.getToken();
                        }
                        //授权成功后执行分享操作
                        mWeiboShareAPI.sendRequest(InviteActivity.this, request, authInfo, token, new WeiboAuthListener() {

                            @Override
                            public void onWeiboException(WeiboException arg0) {
                            }

                            @Override
                            public void onComplete(Bundle bundle) {
                                // Saves the token returned by authorization so the next share can
                                // reuse it through readAccessToken.
                                Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);//获取Token
                                AccessTokenKeeper.writeAccessToken(getApplicationContext(), newToken);
                                ToastUtils.show(context, "分享成功");
                                onShareSuccess();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                });
            }
        }.start();
    }

    private void share2weixin(final boolean sharetocircle) {
        // This check runs on the UI thread before any work starts, so the toast can be shown
        // directly.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread() {
            @Override
            public void run() {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = appurl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = content;
                Bitmap bmp = null;
                try {
                    // The image is downloaded on this worker thread. On any failure bmp stays null
                    // and the launcher icon is used instead.
                    bmp = BitmapFactory.decodeStream(new URL(imageurl).openStream());
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bmp == null) {
                    bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                }

                // The message carries only a 60 by 60 scaled copy of the image. The full-size
                // bitmap is recycled right after scaling.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);// 缩略图
                bmp.recycle();
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                // true sends to Moments (WXSceneTimeline), and false sends to a chat
                // (WXSceneSession). Both taps share this one method.
                req.scene = sharetocircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;// SendMessageToWX.Req.WXSceneSession是分享到好友会话，WXSceneTimeline是分享到朋友圈
                api.sendReq(req);
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view:
                finish();
                break;
            case R.id.invite_weixin:// 微信好友
                share2weixin(false);
                break;
            case R.id.invite_weixin_circle:// 微信朋友圈
                share2weixin(true);
                break;
            case R.id.invite_sina:// 微博
                sendMultiMessage();
                break;
            case R.id.invite_qq:// QQ好友
                doShareToQQ();
                break;
            case R.id.invite_qq_zone:// QQ空间
                doShareToQzone();
                break;
            case R.id.invite_refresh:// 刷新
                // 400 and 401 reach the caller only when show() was called with a non-zero type,
                // because only then was the screen started for a result.
                setResult(400);
                finish();
                break;
            case R.id.invite_copy:// 复制链接
            {
                Utils.onClickCopy(appurl, context);
                finish();
                break;
            }
            case R.id.invite_report:// 举报
                setResult(401);
                finish();
                break;
            case R.id.cancel_tv:// 取消
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10103 and 10104 are the request codes QQ and Qzone shares return with. Each is routed to
        // its own listener so that the right toast and onShareSuccess() run.
        if (requestCode == 10103) {// QQ分享
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        } else if (requestCode == 10104) {// QQ空间分享
            Tencent.onActivityResultData(requestCode, resultCode, data, qZoneShareListener);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Because finish() is overridden, every close path plays the exit animation, including a
        // successful share and the refresh, report and copy actions.
        overridePendingTransition(R.anim.exit, 0);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxEventBean filter) {
        Class<?> trackerClass = filter.getClass();
        // The exact-class comparison skips subclasses of WxEventBean. Only code "0" carrying this
        // class's TAG counts as a successful share.
        if (trackerClass == WxEventBean.class) {
            String code = filter.code;
            if ("0".equals(code)) {
                if (TAG.equals(filter.TAG)) {
                    onShareSuccess();
                }
            }
        }
    }

    private void onShareSuccess() {
        finish();
    }
}
