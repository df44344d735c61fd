// Stand-in for the Qiniu upload SDK's uploader (com.qiniu.android.storage.UploadManager), a cloud
// upload service. The file really goes up, as a multipart form (token, key, file) to the stub
// server's upload address, which keeps it and answers {"key":...,"hash":...}; the outcome comes back
// on the main thread, as with the SDK.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadManager {

    private static final String UPLOAD_URL = "http://upload.qiniu.example/qiniu/upload";
    private static final OkHttpClient client = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager() {
    }

    /**
     * The options are ignored, so there is no progress or cancel signal, and a null token is sent
     * empty rather than rejected up front as in the SDK.
     */
    public void put(File file, final String key, String token, final UpCompletionHandler completionHandler, UploadOptions options) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token == null ? "" : token)
                .addFormDataPart("key", key == null ? "" : key)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        // One attempt only, without the SDK's retries or fallback host.
        client.newCall(new Request.Builder().url(UPLOAD_URL).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                complete(key, new ResponseInfo(-1, String.valueOf(e.getMessage())), null, completionHandler);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() != null ? response.body().string() : "";
                JSONObject json = null;
                try {
                    json = new JSONObject(text);
                } catch (JSONException e) {
                    json = null;
                }
                String error = null;
                if (response.code() != 200) {
                    error = json != null && json.has("error") ? json.optString("error") : response.message();
                }
                complete(key, new ResponseInfo(response.code(), error), json, completionHandler);
            }
        });
    }

    private void complete(final String key, final ResponseInfo info, final JSONObject response, final UpCompletionHandler completionHandler) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                completionHandler.complete(key, info, response);
            }
        });
    }
}
