/*
 * Loads images into ImageViews through Glide with centre crop and no fade animation. One drawable
 * serves both while loading and on error.
 */
package com.solrebex.mytoolslibrary.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.solrebex.mytoolslibrary.R;

/**
 * 图片加载。url为空或加载失败时显示默认图。
 */
public class GlideUtils {

    /**
     * Uses the library's default image as both the placeholder and the error image.
     */
    public static void dispayImage(Context context, String url, ImageView view) {
        dispayImage(context, url, view, R.drawable.default_image_360_360);
    }

    public static void dispayImage(Context context, String url, ImageView view, int defalutimage) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).centerCrop().placeholder(defalutimage).error(defalutimage).dontAnimate().into(view);
    }

    /**
     * url may also be a local file path.
     */
    public static void dispayImage(Context context, String url, ImageView view, BitmapTransformation formation, int defalutimage) {
        // Same chain as above plus a bitmap transformation, such as the circle or rounded-corner
        // ones in this package.
        Glide.with(context).load(url).centerCrop().placeholder(defalutimage).error(defalutimage).dontAnimate()
                .bitmapTransform(formation).into(view);
    }
}
