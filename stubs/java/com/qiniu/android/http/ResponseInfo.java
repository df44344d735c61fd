// Stand-in for the Qiniu upload SDK's upload outcome (com.qiniu.android.http.ResponseInfo): the HTTP
// status (-1 when the request could not be made) and the error text, if any.
package com.qiniu.android.http;

public final class ResponseInfo {

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
