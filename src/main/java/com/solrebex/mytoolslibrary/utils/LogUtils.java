/*
 * Logs errors through android.util.Log unless sLevel is raised above Log.ERROR.
 */
package com.solrebex.mytoolslibrary.utils;

import android.util.Log;

/**
 * 日志工具。只输出级别不低于sLevel的日志。
 */
public class LogUtils {

    public static int sLevel = Log.VERBOSE;

    public static void e(String tag, String msg) {
        if (sLevel <= Log.ERROR) {
            Log.e(tag, msg);
        }
    }
}
