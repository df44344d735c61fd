/*
 * Holds the request timeout and custom header names, and builds the headers sent with every
 * OkHttpFinal request from device and BaseApplication data.
 */
package com.solrebex.mytoolslibrary.library.okhttp;

import android.content.Context;

import cn.finalteam.toolsfinal.DeviceUtils;

import com.solrebex.mytoolslibrary.base.BaseApplication;
import com.solrebex.mytoolslibrary.utils.Mobile;

import okhttp3.Headers;

/**
 * 常量
 */
public class Constants {

    // 请求超时时间
    public static final int REQ_TIMEOUT = 30 * 1000;

    /**
     * Package-private and not final, so other classes in this package can change it at runtime.
     */
    static boolean DEBUG = false;

    public static final String ECNAME = "ECAPI";
    public static final String APINAME = "ZHCSYUN";

    /**
     * Each name is "X-" plus an API name plus a suffix, e.g. HEADER_DEVICEID becomes
     * X-ZHCSYUN-UDID.
     */
    public static final String HEADER_AUTHOR = "X-" + APINAME + "-Authorization";
    public static final String ECNAME_HEADER_AUTHOR = "X-" + ECNAME + "-Authorization";
    public static final String HEADER_DEVICEID = "X-" + APINAME + "-UDID";
    public static final String HEADER_USERAGENT = "X-" + APINAME + "-UserAgent";
    public static final String HEADER_VERSION = "X-" + APINAME + "-er";
    public static final String HEADER_MODEL = "X-" + APINAME + "-DeviceModel";
    public static final String HEADER_PUSHTOKEN = "X-" + APINAME + "-PushToken";

    /**
     * 获取通用请求头
     *
     * @param context 上下文
     * @return 通用请求头
     */
    public static Headers getCommonHeaders(Context context) {
        Headers.Builder builder = new Headers.Builder();
        // OkHttp's Headers.Builder rejects a null value, so the device id header is only
        // added when an IMEI is available.
        String imei = DeviceUtils.getIMEI(context);
        if (imei != null) {
            builder.add(Constants.HEADER_DEVICEID, imei);
        }
        // Builds a comma-separated user agent such as
        // Platform/Android,Device/<model>,Lang/zh-CN,ScreenWidth/1080,ScreenHeight/1920, with
        // width and height from BaseApplication, so this must run after initResolution or the
        // defaults 480 and 800 are sent.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Platform/Android").append(",")
                .append("Device/").append(Mobile.getMobileModel()).append(",")
                .append("Lang/zh-CN").append(",")
                .append("ScreenWidth/").append(BaseApplication.mWidth).append(",")
                .append("ScreenHeight/").append(BaseApplication.mHeight);
        builder.add(Constants.HEADER_USERAGENT, stringBuilder.toString());
        // Reads the version name set in BaseApplication.initResolution; before that it is the
        // empty string.
        builder.add(Constants.HEADER_VERSION, BaseApplication.VERSION_NAME);
        builder.add(Constants.HEADER_MODEL, Mobile.getMobileModel());
        return builder.build();
    }
}
