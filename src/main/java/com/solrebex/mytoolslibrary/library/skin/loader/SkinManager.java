package com.solrebex.mytoolslibrary.library.skin.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * 皮肤资源。没有加载皮肤包时取应用自己的资源。
 */
public class SkinManager {

    private static SkinManager instance;

    private Context context;

    private SkinManager() {
    }

    public static synchronized SkinManager getInstance() {
        if (instance == null) {
            instance = new SkinManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * A new drawable on every call, so one resource can be the background of many views.
     */
    public Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context, resId).mutate();
    }
}
