/*
 * An Application that sets up the SkinManager singleton with itself when the process starts, so
 * skin resources can be looked up after that.
 */
package com.solrebex.mytoolslibrary.library.skin.base;

import android.app.Application;

import com.solrebex.mytoolslibrary.library.skin.loader.SkinManager;

/**
 * 换肤的应用基类：启动时初始化SkinManager
 */
public class SkinBaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SkinManager.getInstance().init(this);
    }
}
