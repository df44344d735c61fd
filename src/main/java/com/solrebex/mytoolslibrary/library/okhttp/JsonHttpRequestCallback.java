/*
 * Callback whose constructor sets the inherited type field to fastjson JSONObject for the
 * response.
 */
package com.solrebex.mytoolslibrary.library.okhttp;

import com.alibaba.fastjson.JSONObject;

/**
 * <p>
 * JSONObject数据回调
 * </p>
 *
 */
public class JsonHttpRequestCallback extends BaseHttpRequestCallback<JSONObject> {

    public JsonHttpRequestCallback() {
        type = JSONObject.class;
    }

}
