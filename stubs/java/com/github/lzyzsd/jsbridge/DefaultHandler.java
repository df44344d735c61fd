// Stand-in for the JsBridge library's default handler (com.github.lzyzsd.jsbridge.DefaultHandler):
// answers messages sent from the page without a handler name.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
