package com.solrebex.mytoolslibrary.library.jsbridge;

/**
 * <pre>
 * js交互
 *
 * 实现js与原生交互的类
 * 通过回调实现视图与js交互
 * </pre>
 */
public interface BridgeHandler {

    /**
     * Reply to the page through function with a string result.
     */
    void handler(String data, CallBackFunction function);

}
