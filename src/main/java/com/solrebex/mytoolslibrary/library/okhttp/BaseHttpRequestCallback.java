package com.solrebex.mytoolslibrary.library.okhttp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.lang.reflect.Type;

import okhttp3.Headers;

/**
 * <p>
 * 请求回调。所有方法都在主线程调用：onStart，然后 onResponse 或 onFailure，最后 onFinish。
 * </p>
 */
public class BaseHttpRequestCallback<T> {

    /**
     * 网络不可用（连接失败、超时）
     */
    public static final int ERROR_RESPONSE_NETWORK = 100300;
    /**
     * 数据解析错误
     */
    public static final int ERROR_RESPONSE_JSON = 100200;

    /**
     * The type the body is parsed into: the type argument of the subclass, a raw subclass gives
     * Object.class and the body is passed on as it is.
     */
    protected Type type;

    public BaseHttpRequestCallback() {
        type = ClassTypeReflect.getModelClazz(getClass());
    }

    public void onStart() {
    }

    /**
     * The raw body of a 2xx response.
     */
    public void onResponse(String response, Headers headers) {
        onHttpSuccess(headers, response);
    }

    protected void onHttpSuccess(Headers headers, String response) {
        if (type == String.class || type == Object.class) {
            onSuccess((T) response);
            return;
        }
        Object result;
        try {
            if (type == JSONArray.class) {
                result = JSON.parseArray(response);
            } else {
                result = JSON.parseObject(response, type);
            }
        } catch (Exception e) {
            result = null;
        }
        if (result == null) {
            onFailure(ERROR_RESPONSE_JSON, "数据解析错误");
        } else {
            onSuccess((T) result);
        }
    }

    protected void onSuccess(T t) {
    }

    public void onFailure(int errorCode, String msg) {
    }

    public void onProgress(int progress, long networkSpeed, boolean done) {
    }

    public void onFinish() {
    }

    public void setType(Type type) {
        this.type = type;
    }
}
