/*
 * Callback whose constructor sets the inherited type field to fastjson JSONArray for the response.
 */
package com.solrebex.mytoolslibrary.library.okhttp;

import com.alibaba.fastjson.JSONArray;

/**
 * <p>
 * JSONArray数据回调
 * </p>
 *
 */
public class JsonArrayHttpRequestCallback extends BaseHttpRequestCallback<JSONArray> {

    public JsonArrayHttpRequestCallback() {
        type = JSONArray.class;
    }

}
