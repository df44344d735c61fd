package com.galnerex.wisdom.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The goods intro page, the lower page of SlideDetailsLayout. The layout only pulls the page back
 * down once this view is scrolled to its top (canScrollVertically(-1) is false).
 */
public class ItemWebView extends WebView {

    public ItemWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
