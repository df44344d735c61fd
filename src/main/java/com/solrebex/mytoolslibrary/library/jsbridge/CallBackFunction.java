/*
 * Single-method callback receiving a string result, passed to BridgeHandler implementations.
 */
package com.solrebex.mytoolslibrary.library.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);

}
