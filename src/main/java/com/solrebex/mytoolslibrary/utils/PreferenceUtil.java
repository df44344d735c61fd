/*
 * A static wrapper over the app's default SharedPreferences. init must run before any getter or
 * setter, because every method reads the shared sp field. Writes use apply, so they return at once
 * and reach storage asynchronously.
 */
package com.solrebex.mytoolslibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtil {

    private static SharedPreferences sp;

    public static void init(Context context) {
        // The application context is taken, so a passed-in activity is not held by the static
        // field.
        sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * An absent key gives "".
     */
    public static String getString(String key) {
        return sp.getString(key, "");
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        // The caller chooses the value returned for an absent key.
        return sp.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * An absent key gives 0.
     */
    public static long getLong(String key) {
        return sp.getLong(key, 0);
    }

    public static void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }
}
