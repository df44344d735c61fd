/*
 * Uploads a list of post attachments to Qiniu storage in the background. onStartCommand reads the
 * OssBean list from the "list" extra and asks the server for an upload token and CDN base. upload
 * then walks the list one file at a time, writing serverUrl into the same bean on each success and
 * recursing to the next index. After the last file the filled list goes to the listener set
 * through MyBinder; a failure shows a toast instead, and each path ends with stopSelf(startId).
 */
package com.galnerex.wisdom.mall.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.galnerex.wisdom.mall.bean.OssBean;
import com.galnerex.wisdom.mall.bean.UploadTokenBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.utils.Utils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.utils.ToastUtils;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * 帖子附件上传: 取上传凭证后逐个上传到七牛, 填好 serverUrl 再回调
 */
public class UpLoadToOssServices extends Service {

    private UploadListener listener;
    /**
     * Posts the listener call and the toast to the main thread, whatever thread the upload
     * callbacks arrive on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public interface UploadListener {
        void onUploadSuccess(ArrayList<OssBean> list);
    }

    public class MyBinder extends Binder {
        public void setListener(UploadListener listener) {
            UpLoadToOssServices.this.listener = listener;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent or a missing extra is treated like an empty list.
        final ArrayList<OssBean> list = intent == null ? null : (ArrayList<OssBean>) intent.getSerializableExtra("list");
        if (list == null || list.isEmpty()) {
            // stopSelf with this startId stops the service only if no newer start request has
            // arrived, so parallel upload batches don't stop each other.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        RequestParams params = new RequestParams();
        HttpRequest.post("http://api.mall.example/api/api/upload_token", params, new BaseCallBack<UploadTokenBean>() {
            @Override
            protected void onSuccess(UploadTokenBean response) {
                // One UploadManager is shared by the whole batch, and index 0 starts the chain.
                upload(list, 0, response.getData().getToken(), response.getData().getCdn_url(), new UploadManager(), startId);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    /**
     * Uploads the files one after another; the key is "forum/jinying_<userid>/<millis><index><.ext>"
     * and the url is cdn_url + "/" + key.
     */
    private void upload(final ArrayList<OssBean> list, final int index, final String token, final String cdnUrl,
                        final UploadManager uploadManager, final int startId) {
        // Reached only after every earlier entry was skipped or uploaded, so the listener never
        // sees a partly filled list.
        if (index >= list.size()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onUploadSuccess(list);
                    }
                    stopSelf(startId);
                }
            });
            return;
        }
        final OssBean bean = list.get(index);
        if (TextUtils.isEmpty(bean.getLocalUrl())) {
            // a video thumbnail that could not be taken: nothing to send
            upload(list, index + 1, token, cdnUrl, uploadManager, startId);
            return;
        }
        File file = new File(bean.getLocalUrl());
        if (!file.isFile()) {
            fail(startId);
            return;
        }
        String name = file.getName();
        // Suffix examples: "a.jpg" gives ".jpg", "clip.tar.gz" gives ".gz", and a name without a
        // dot gives an empty suffix.
        String suffix = name.lastIndexOf(".") >= 0 ? name.substring(name.lastIndexOf(".")) : "";
        // Example: userid 7, millis 123456, index 2 and "a.jpg" give
        // "forum/jinying_7/1234562.jpg"; the appended index keeps keys apart when files share a
        // millisecond.
        String key = "forum/jinying_" + Utils.getUserid() + File.separator + System.currentTimeMillis() + index + suffix;
        uploadManager.put(file, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    bean.setServerUrl(cdnUrl + "/" + key);
                    upload(list, index + 1, token, cdnUrl, uploadManager, startId);
                } else {
                    fail(startId);
                }
            }
        }, null);
    }

    private void fail(final int startId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(getApplicationContext(), "上传失败,请重试");
                stopSelf(startId);
            }
        });
    }
}
