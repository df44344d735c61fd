/*
 * Loads a URL from the intent in a WebView with JavaScript and DOM storage enabled. Links starting
 * with "deeplink" go to the app's link handler, and all other links load in the same view. A
 * progress bar follows each page load. The back key walks the page history before it closes the
 * screen. Type 1 shows the page fullscreen.
 */
package com.galnerex.wisdom.mall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.utils.Utils;
import com.solrebex.mytoolslibrary.base.BaseActivity;

/**
 * 通用网页
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private String title;
    private String url;
    /**
     * 0 普通网页/广告, 1 全景/视频 (全屏)
     */
    private int type;

    /**
     * Opens a normal page (type 0).
     */
    public static void show(Context context, String title, String url) {
        show(context, title, url, 0);
    }

    public static void show(Context context, String title, String url, int type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        // A context that is not an Activity has no task to start into, and Android then requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        // Type is read here, before the layout is set, so the fullscreen flag is in place when the
        // content is first shown.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_webview_page);
    }

    @Override
    protected void findViewById() {
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.web_progress);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        setTopTitle(title == null ? "" : title);
    }

    @Override
    protected void setListener() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // App links inside the page go to the router; web links stay in this view.
                if (link.startsWith("deeplink")) {
                    Utils.handleLink(link, "", WebViewActivity.this);
                    return true;
                }
                // False lets the WebView load the link in place rather than handing it to another
                // app.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String link, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, link, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String link) {
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, link);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // An empty title from the caller is replaced by the page's own title.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)) {
                    top_title.setText(pageTitle);
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        // A missing or empty URL closes the screen before any load.
        if (TextUtils.isEmpty(url)) {
            showToast("非法的链接");
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the page history first. Only when there is no history does the default
        // handling close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before the activity so it stops loading and releases its resources.
        webView.destroy();
        super.onDestroy();
    }
}
