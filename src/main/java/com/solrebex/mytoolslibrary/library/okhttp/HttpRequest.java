/*
 * Builds OkHttp requests from RequestParams, runs them on the client held by OkHttpFinal, and
 * delivers results to BaseHttpRequestCallback on the main thread. executeRequest shapes the
 * request by method and tags it with the params' task key. cancel later matches that tag against
 * queued and running calls, and deliver drops the result of any canceled call. The callback sees
 * onStart, then onResponse for a 2xx body or onFailure with an error code, then onFinish. download
 * writes a GET body to a file and reports success or failure through its own callback.
 */
package com.solrebex.mytoolslibrary.library.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>
 * 网络请求入口。POST 发送表单，GET 把参数放进查询串。回调都在主线程执行。
 * </p>
 */
public class HttpRequest {

    private static final String TAG = "HttpRequest";

    public static void post(String url, BaseHttpRequestCallback callback) {
        // Null params become an empty set in executeRequest, so this sends an empty form.
        post(url, null, callback);
    }

    public static void post(String url, RequestParams params, BaseHttpRequestCallback callback) {
        executeRequest(Method.POST, url, params, callback);
    }

    public static void get(String url, RequestParams params, BaseHttpRequestCallback callback) {
        executeRequest(Method.GET, url, params, callback);
    }

    /**
     * Saves the body of a GET to the file; onDone or onFailure then runs on the main thread.
     */
    public static void download(String url, final File target, final FileDownloadCallback callback) {
        // Called on the caller's thread, unlike onDone and onFailure, which are posted to the main
        // thread.
        callback.onStart();
        Request request = new Request.Builder().url(url).build();
        OkHttpFinal.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                done(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = false;
                try {
                    if (response.isSuccessful()) {
                        // Missing parent directories are created first.
                        target.getParentFile().mkdirs();
                        FileOutputStream out = new FileOutputStream(target);
                        try {
                            // The whole body is read into memory before being written out.
                            out.write(response.body().bytes());
                        } finally {
                            out.close();
                        }
                        ok = true;
                    }
                } catch (IOException e) {
                    // On a read or write error, the file is removed.
                    target.delete();
                } finally {
                    // Runs on every path so the connection is released.
                    response.close();
                }
                done(ok);
            }

            private void done(final boolean ok) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.onDone();
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * Cancels the requests made with RequestParams bound to this key. Their callbacks are not
     * called any more.
     */
    public static void cancel(String httpTaskKey) {
        if (httpTaskKey == null) {
            return;
        }
        OkHttpClient client = OkHttpFinal.getInstance().getOkHttpClient();
        // Both lists are checked because a call may still wait in the dispatcher's queue or may
        // already be running.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (httpTaskKey.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (httpTaskKey.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private static void executeRequest(Method method, String url, RequestParams params,
                                       final BaseHttpRequestCallback callback) {
        if (params == null) {
            params = new RequestParams();
        }
        // Headers from params apply to both methods.
        Request.Builder builder = new Request.Builder().headers(params.getHeaders());
        if (method == Method.GET) {
            // For GET, each form param becomes a query parameter added after the URL's existing
            // ones; a url with ?a=1 and param b=2 gives ?a=1&b=2.
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Part part : params.getFormParams()) {
                urlBuilder.addQueryParameter(part.getKey(), part.getValue());
            }
            builder.url(urlBuilder.build()).get();
        } else {
            // For POST, params are URL-encoded into the body; with none, the body is an empty
            // form.
            FormBody.Builder form = new FormBody.Builder();
            for (Part part : params.getFormParams()) {
                form.add(part.getKey(), part.getValue());
            }
            builder.url(url).post(form.build());
        }
        // The task key tag is what cancel compares against with equals.
        builder.tag(params.getHttpTaskKey());
        Request request = builder.build();
        if (Constants.DEBUG) {
            Log.d(TAG, method + " " + request.url());
        }

        // On the main thread, onStart runs at once; from another thread it is posted. Results are
        // posted later to the same main looper, so onStart still comes first.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onStart();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onStart();
                }
            });
        }

        // Kept final so deliver can check whether this exact call was canceled.
        final Call call = OkHttpFinal.getInstance().getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (Constants.DEBUG) {
                    Log.d(TAG, "failed " + c.request().url() + " " + e);
                }
                // Connection failures and timeouts map to ERROR_RESPONSE_NETWORK.
                deliver(call, callback, false, null, null, BaseHttpRequestCallback.ERROR_RESPONSE_NETWORK, "网络连接异常,请稍后再试");
            }

            @Override
            public void onResponse(Call c, Response response) {
                String body;
                try {
                    // The body is read fully here on OkHttp's thread; the finally closes the
                    // response even when reading fails.
                    body = response.body().string();
                } catch (IOException e) {
                    // A failed read is reported like a network failure.
                    onFailure(c, e);
                    return;
                } finally {
                    response.close();
                }
                if (Constants.DEBUG) {
                    Log.d(TAG, response.code() + " " + c.request().url());
                }
                // Only 2xx codes count as success. Other codes are passed as the errorCode itself,
                // such as 404 with its status message.
                if (response.isSuccessful()) {
                    deliver(call, callback, true, body, response.headers(), 0, null);
                } else {
                    String msg = TextUtils.isEmpty(response.message()) ? "服务器数据异常" : response.message();
                    deliver(call, callback, false, null, null, response.code(), msg);
                }
            }
        });
    }

    private static void deliver(final Call call, final BaseHttpRequestCallback callback, final boolean success,
                                final String body, final Headers headers, final int errorCode, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A call canceled before this runnable runs gets no onResponse, onFailure or
                // onFinish.
                if (call.isCanceled()) {
                    return;
                }
                try {
                    if (success) {
                        callback.onResponse(body, headers);
                    } else {
                        callback.onFailure(errorCode, msg);
                    }
                } finally {
                    // Placed in the finally block so onFinish runs even when the handler throws.
                    callback.onFinish();
                }
            }
        });
    }
}
