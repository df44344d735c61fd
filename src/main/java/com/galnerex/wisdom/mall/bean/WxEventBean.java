/*
 * Groups a code, a token, an integer type and a TAG string into one object, with each public field
 * filled by the constructor.
 */
package com.galnerex.wisdom.mall.bean;

public class WxEventBean {
    public String code;
    public String token;
    public int type;
    public String TAG;

    public WxEventBean(String code, String token, int type, String TAG) {
        this.code = code;
        this.token = token;
        this.type = type;
        this.TAG = TAG;
    }
}
