/*
 * Sends string data, optionally with a CallBackFunction receiving the response.
 */
package com.solrebex.mytoolslibrary.library.jsbridge;

public interface WebViewJavascriptBridge {

    public void send(String data);

    public void send(String data, CallBackFunction responseCallback);

}
