package com.solrebex.mytoolslibrary.library.okhttp;

import android.text.TextUtils;

import com.solrebex.mytoolslibrary.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

/**
 * 请求参数。表单参数以公共参数开头；请求头为公共请求头，加上已登录用户的令牌。
 */
public class RequestParams {

    private final List<Part> params = new ArrayList<>();
    private final Headers.Builder headers = new Headers.Builder();
    private final HttpCycleContext httpCycleContext;

    public RequestParams() {
        this(null);
    }

    public RequestParams(HttpCycleContext httpCycleContext) {
        this.httpCycleContext = httpCycleContext;
        OkHttpFinalConfiguration configuration = OkHttpFinal.getInstance().getConfiguration();
        params.addAll(configuration.getCommenParams());
        headers.addAll(configuration.getCommenHeaders());
        // The tokens are stored under these keys when an account becomes current (Utils.setToken,
        // Utils.setEctoken). The common headers are built at start-up, before any login, so the
        // tokens are read here for every request.
        String token = PreferenceUtil.getString("token");
        if (!TextUtils.isEmpty(token)) {
            headers.add(Constants.HEADER_AUTHOR, token);
        }
        String ectoken = PreferenceUtil.getString("ectoken");
        if (!TextUtils.isEmpty(ectoken)) {
            headers.add(Constants.ECNAME_HEADER_AUTHOR, ectoken);
        }
    }

    /**
     * A null value is sent as an empty string.
     */
    public void addFormDataPart(String key, String value) {
        params.add(new Part(key, value == null ? "" : value));
    }

    public void addFormDataPart(String key, int value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, double value) {
        addFormDataPart(key, String.valueOf(value));
    }

    List<Part> getFormParams() {
        return params;
    }

    Headers getHeaders() {
        return headers.build();
    }

    String getHttpTaskKey() {
        return httpCycleContext == null ? null : httpCycleContext.getHttpTaskKey();
    }
}
