/*
 * Reads the device model name from Build.MODEL.
 */
package com.solrebex.mytoolslibrary.utils;

import android.os.Build;

/**
 * 设备信息
 */
public class Mobile {

    /**
     * 设备型号
     */
    public static String getMobileModel() {
        return Build.MODEL;
    }
}
