// Stand-in for the Weibo SDK 3.x response type (com.sina.weibo.sdk.api.share.BaseResponse): errCode
// 0 success, 1 cancelled, 2 failed.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {

    public int errCode;
    public String errMsg;
}
