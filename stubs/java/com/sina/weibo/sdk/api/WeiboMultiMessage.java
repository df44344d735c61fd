// Stand-in for the Weibo SDK 3.x share message (com.sina.weibo.sdk.api.WeiboMultiMessage).
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public BaseMediaObject mediaObject;

    public WeiboMultiMessage() {
    }
}
