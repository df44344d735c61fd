/*
 * Callback whose constructor sets the expected response type to String.
 */
package com.solrebex.mytoolslibrary.library.okhttp;

/**
 * <p>
 * String数据回调
 * </p>
 *
 */
public class StringHttpRequestCallback extends BaseHttpRequestCallback<String> {

    public StringHttpRequestCallback() {
        type = String.class;
    }

}
