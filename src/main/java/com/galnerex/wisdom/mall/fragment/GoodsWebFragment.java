/*
 * Shows a goods item's picture-and-text detail page in a WebView. The url may arrive through
 * setData before or after onCreateView; whichever runs second does the load, and onDestroy frees
 * the WebView.
 */
package com.galnerex.wisdom.mall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.base.BaseFmt;

/**
 * 商品图文详情
 */
public class GoodsWebFragment extends BaseFmt {

    private WebView webView;
    private String url;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and reused when the fragment's view is recreated, so the WebView
        // keeps its loaded page.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_goods_web, null);
            webView = (WebView) rootView.findViewById(R.id.goods_web);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            // Wide viewport together with overview mode fits the page to the screen width.
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            // A plain WebViewClient keeps link navigation inside this view instead of handing it
            // to a browser.
            webView.setWebViewClient(new WebViewClient());
            if (url != null) {
                webView.loadUrl(url);
            }
        }
        return rootView;
    }

    /**
     * May come before the view exists; the url is then loaded when the view is made.
     */
    public void setData(String introUrl) {
        url = introUrl;
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
