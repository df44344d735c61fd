/*
 * Base response handler for HttpRequest calls. It can show a loading dialog while the request
 * runs, parses the body into a BaseRequestBean-derived type, and routes on error_code to onSuccess
 * or onFailure. Codes 0 and 4004 reach the subclass's onSuccess. Code 10001 counts as an expired
 * login: the IM session is closed and the push account is unbound. The base onFailure always ends
 * with a toast.
 */
package com.galnerex.wisdom.mall.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.galnerex.wisdom.MyApp;
import com.galnerex.wisdom.mall.activity.LoginActivity;
import com.galnerex.wisdom.mall.bean.BaseRequestBean;
import com.galnerex.wisdom.mall.utils.Utils;
import com.solrebex.mytoolslibrary.library.okhttp.BaseHttpRequestCallback;
import com.solrebex.mytoolslibrary.utils.ToastUtils;
import com.solrebex.mytoolslibrary.widget.loading.SpotsDialog;

import io.rong.imkit.RongIM;

import java.lang.reflect.Type;

import okhttp3.Headers;

/**
 * 网络请求返回回调处理
 * <p/>
 */
public abstract class BaseCallBack<T> extends BaseHttpRequestCallback<T> {

    /**
     * dialog
     */
    private SpotsDialog pd;
    private Context context;

    /**
     * No context is given, so no dialog is created.
     */
    public BaseCallBack() {
        this(null, "");
    }

    public BaseCallBack(Context context) {
        this(context, "");
        // Assigned after delegation, so pd ends up as a dialog built here whether or not the
        // delegated constructor already made one.
        pd = new SpotsDialog(context);
    }

    public BaseCallBack(Context context, String dialogMsg) {
        this.context = context;
        if (context != null) {
            // A non-empty message gives a dialog with that text and an empty string gives the
            // default dialog. A null message leaves pd null, so no dialog is shown.
            if (!TextUtils.isEmpty(dialogMsg))
                pd = new SpotsDialog(context, dialogMsg);
            else if ("".equals(dialogMsg)) {
                pd = new SpotsDialog(context);
            }
        }
    }

    @Override
    public void onStart() {
        if (pd != null) {
            pd.show();
        }
    }

    @Override
    public void onProgress(int progress, long networkSpeed, boolean done) {
        //下载进度
    }

    @Override
    protected void onHttpSuccess(Headers headers, final String response) {
        boolean inSuccess = false;
        try {
            Object object = "";
            // type is set through setType. For String, the body is parsed into BaseRequestBean
            // only to read the code and message, and the raw text is what gets delivered.
            if (type == String.class) {
                object = JSON.parseObject(response, BaseRequestBean.class);
            } else {
                object = JSON.parseObject(response, type);
            }
            if (object == null) {
                onFailure(100200, "解析错误");
            } else {

                // For non-String types this cast needs the parsed type to extend BaseRequestBean.
                // A ClassCastException lands in the catch and is reported as a parse error.
                BaseRequestBean bean = (BaseRequestBean) object;
                // msg takes precedence over error_desc. If both are empty, errmsg stays empty and
                // onFailure replaces it with the generic network text.
                String errmsg = "";
                if (!TextUtils.isEmpty(bean.getMsg())) {
                    errmsg = bean.getMsg();
                } else if (!TextUtils.isEmpty(bean.getError_desc())) {
                    errmsg = bean.getError_desc();
                }
                //code=0成功
                //code其他都是失败
                int code = bean.getError_code();
                if (code == 0) {
                    inSuccess = true;
                    if (type == String.class) {
                        onSuccess((T) response);
                    } else {
                        onSuccess((T) bean);
                    }
                } else if (code == 4004) {
                    inSuccess = true;
                    if (type == String.class) {
                        onSuccess((T) response);
                    } else {
                        onSuccess((T) bean);
                    }
                } else if (code == 10001) {
                    onFailure(10001, "请重新登陆");
                } else {
                    onFailure(code, errmsg);
                }
            }
        } catch (Exception e) {
            // An exception thrown by onSuccess is not a parse error, so failure handling does not
            // run after it.
            e.printStackTrace();
            if (!inSuccess) {
                onFailure(100200, "数据解析错误");
            }
        }
    }


    @Override
    public void onFailure(int errorCode, String msg) {
        // Empty messages and codes 100300 and 500 all show the generic network message instead of
        // the given text.
        if (TextUtils.isEmpty(msg) || errorCode == 100300 || errorCode == 500) {
            msg = "网络连接异常,请稍后再试";
        } else if (errorCode == 10001) {
            // The IM logout, event 2 and login screen happen only when an IM id is stored. The
            // push-account unbind below runs either way, and its errors are ignored.
            String imid = Utils.getImid();
            if (!TextUtils.isEmpty(imid)) {
                RongIM.getInstance().disconnect();
                RongIM.getInstance().logout();
                Utils.postEvent(2);
                Intent intent = new Intent(MyApp.getContext(), LoginActivity.class);
                // NEW_TASK is needed because the activity is started from the application context
                // rather than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(intent);
            }
            try {
                CloudPushService pushService = PushServiceFactory.getCloudPushService();
                pushService.unbindAccount(new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                    }
                });
            } catch (Exception e) {
            }
        }
        ToastUtils.show(MyApp.getContext(), msg);
    }

    @Override
    public void onFinish() {
        // Dismisses only a dialog that is still showing; callbacks without a dialog skip this.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    @Override
    public void setType(Type type) {
        super.setType(type);
    }

    /**
     * 请求成功
     *
     * @param response
     */
    protected abstract void onSuccess(T response);
}
