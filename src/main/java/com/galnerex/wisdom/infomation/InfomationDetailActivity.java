/*
 * Shows a web article or page in a JavaScript-bridged WebView and surrounds it with a native title
 * bar, a bottom bar for comments, collecting and sharing, and an error overlay. loadWeb configures
 * the view and its clients, and processLogic reads the intent extras and loads the URL.
 * MyWebViewClient handles intent:, tel:, product and deeplink URLs natively. It shows or hides the
 * error overlay by comparing a counter kept in errorLl's tag with the value captured when a page
 * starts. Web file-chooser callbacks are held in fields until onActivityResult delivers the picked
 * image. Each onResume fetches the comment count and collected state from the server.
 */
package com.galnerex.wisdom.infomation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.galnerex.wisdom.MyApp;
import com.galnerex.wisdom.R;
import com.galnerex.wisdom.infomation.bean.InfomationCommentCountBean;
import com.galnerex.wisdom.mall.activity.GoodsDetailActivity;
import com.galnerex.wisdom.mall.activity.InviteActivity;
import com.galnerex.wisdom.mall.activity.PushCommentActivity;
import com.galnerex.wisdom.mall.activity.SuggestErrorActivity;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.utils.Utils;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.widget.MyLinearLayout;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;

public class InfomationDetailActivity extends BaseActivity {
    @Bind(R.id.goods_detail_head_tab_return_img)
    ImageView goodsDetailHeadTabReturnImg;
    @Bind(R.id.user_top_view_back_ll)
    LinearLayout userTopViewBackLl;
    @Bind(R.id.user_close_ll)
    ImageView userCloseLl;
    @Bind(R.id.user_top_view_right)
    ImageView userTopViewRight;
    @Bind(R.id.user_top_view_title)
    TextView userTopViewTitle;
    @Bind(R.id.top_ll)
    LinearLayout topLl;
    @Bind(R.id.webView)
    BridgeWebView webView;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.not_network_reload)
    TextView notNetworkReload;
    @Bind(R.id.no_network)
    LinearLayout noNetwork;
    @Bind(R.id.error_ll)
    MyLinearLayout errorLl;
    @Bind(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @Bind(R.id.push_ll)
    LinearLayout pushLl;
    @Bind(R.id.comment_icon)
    ImageView commentIcon;
    @Bind(R.id.comment_count)
    TextView commentCount;
    @Bind(R.id.comment_rl)
    RelativeLayout commentRl;
    @Bind(R.id.collection_iv)
    ImageView collectionIv;
    @Bind(R.id.collection_ll)
    LinearLayout collectionLl;
    @Bind(R.id.share_bottom_ll)
    LinearLayout shareBottomLl;
    @Bind(R.id.to_top)
    LinearLayout to_top;

    /**
     * Populated from the intent extras in processLogic; id and type stay null when the screen was
     * opened through the two-argument show.
     */
    private Context context;
    private String id;
    private String title;
    private String url;
    private String type;

    /**
     * Both values come from the server in getCommentCount; collect flips hasCollect locally after
     * a successful request.
     */
    private int commitCount;
    private boolean hasCollect;

    // Error tag value seen when the current page started loading
    private int tagcount = 0;

    /**
     * Opens the screen with only url and title, so comment, collect and push requests later send a
     * null id.
     */
    public static void show(Context context, String title, String url) {
        Intent intent = new Intent(context, InfomationDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with an article id and type as well, which the comment and collect requests
     * send to the server.
     */
    public static void show(Context context, String title, String url, String id, String type) {
        Intent intent = new Intent(context, InfomationDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * setContentView must run before ButterKnife.bind, because bind looks the views up in the
     * content just set.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_infomation_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewById() {
        loadWeb();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        // The tag must hold a number before any page starts, because onPageStarted parses
        // errorLl.getTag().toString() and a null tag would throw.
        errorLl.setTag(0);
        context = this;
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.scrollTo(0, 0);
            }
        });
        // Loads the URL from the extras into a view that loadWeb has already fitted with its
        // clients and settings.
        webView.loadUrl(url);
    }

    /**
     * mUploadMessage serves the older single-Uri chooser entry points and mFilePathCallback serves
     * onShowFileChooser; each is held only until onActivityResult answers it.
     */
    ValueCallback<Uri> mUploadMessage;
    ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Request code used for the image picker; onActivityResult matches it to know the result
     * belongs to a file chooser.
     */
    int RESULT_CODE = 0;

    /**
     * Opens any app that can return content of image type; the picked item comes back through
     * onActivityResult.
     */
    public void pickFile() {
        Intent chooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
        chooserIntent.setType("image/*");
        startActivityForResult(chooserIntent, RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 200 is handled by result code: 400 reloads the page and 401 opens
        // SuggestErrorActivity with the current id.
        if (requestCode == 200 && resultCode == 400) {
            webView.reload();
        } else if (requestCode == 200 && resultCode == 401) {
            Intent intent1 = new Intent(context, SuggestErrorActivity.class);
            intent1.putExtra("id", id);
            startActivity(intent1);
        }
        if (requestCode == RESULT_CODE) {
            // A cancelled pick or a missing Intent yields null. That null is still delivered,
            // which ends the web page's pending file selection instead of leaving it waiting.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
                // Each callback is cleared after one delivery, so a later unrelated result with
                // the same request code cannot answer it again.
                mFilePathCallback = null;
            }
            if (null != mUploadMessage) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }

        }
    }

    private void loadWeb() {
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants geolocation to the requesting origin for this request only; the third
                // argument false means the grant is not retained.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            // These openFileChooser overloads are not part of the public WebChromeClient API; each
            // one only stores the single-Uri callback and opens the picker.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                pickFile();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                pickFile();
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                mFilePathCallback = filePathCallback;
                pickFile();
                // Returning true tells WebView the app owns filePathCallback and will call it,
                // which onActivityResult does.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden; any lower value shows it again if hidden and sets its
                // progress. Example: 30 shows the bar at 30, and a later 100 hides it.
                if (newProgress == 100) {
                    myProgressBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == myProgressBar.getVisibility()) {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                    myProgressBar.setProgress(newProgress);
                }
            }
        };
        webView = (BridgeWebView) findViewById(R.id.webView);
        // The DefaultHandler receives bridge messages sent without a registered handler name.
        webView.setDefaultHandler(new DefaultHandler());
        initJsToNative();
        WebSettings webSettings = webView.getSettings();
        // A BridgeWebViewClient subclass is used so that URLs not handled below still reach the
        // bridge's own loading logic.
        webView.setWebViewClient(new MyWebViewClient(webView));
        webSettings.setJavaScriptEnabled(true);//设置js可用
        // Pages are always fetched from the network, never served from WebView's cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(webChromeClient);
        webSettings.setDomStorageEnabled(true);
    }

    class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops WebView from loading the URL itself; every branch except the
            // last one keeps true.
            boolean returnStutes = true;
            // An intent: URL is parsed into an Intent limited to BROWSABLE activities, with
            // component and selector cleared so the page cannot name a specific target. A parse
            // failure or a missing app is only logged, and the current page stays shown.
            if (url.startsWith("intent")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);

                    startActivity(intent);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (url.contains("tel:")) {
                Intent intent1 = new Intent(
                        Intent.ACTION_DIAL, Uri
                        .parse(url));
                startActivity(intent1);
            } else if (url.contains("product/?")) {
                String id = (String) Utils.getValueByName(url).get("product");
                GoodsDetailActivity.showActivity(context, id);
            } else if (url.startsWith("deeplink")) {
                // The whole URL is UTF-8 percent-decoded before Utils.handleLink routes it.
                try {
                    Utils.handleLink(URLDecoder.decode(url, "utf-8"), "", InfomationDetailActivity.this);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                returnStutes = super.shouldOverrideUrlLoading(view, url);
            }
            return returnStutes;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Captures the error counter at page start so onPageFinished can tell whether an error
            // happened during this load.
            tagcount = Integer.parseInt(errorLl.getTag().toString());
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Sets the tag one past the start value and shows the overlay. Because of this, a page
            // that finishes after an error leaves the tag and tagcount unequal, and the overlay
            // stays visible.
            errorLl.setTag(tagcount + 1);
            errorLl.setVisibility(View.VISIBLE);
        }


        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame failures count; a failed image or script on a page that otherwise
            // loaded does not show the overlay.
            if (!request.isForMainFrame()) {
                return;
            }
            errorLl.setTag(tagcount + 1);
            errorLl.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // Only delegates, so HTTP error statuses do not change the overlay or the counter.
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished page, so the bridge call and the close-button visibility
            // track each navigation.
            initNativeTojs();
            initTopView();
            if (errorLl.getVisibility() == View.VISIBLE) {
                int tag = Integer.parseInt(errorLl.getTag().toString());
                // Hides the overlay only if no error arrived since the page started. Example: the
                // tag is 0, so tagcount becomes 0; an error sets the tag to 1, and at finish 1≠0
                // keeps the overlay. The reload then captures 1, loads cleanly, and at finish 1==1
                // hides it.
                if (tag == tagcount) {
                    errorLl.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling means a page with a certificate error is not loaded.
            handler.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back navigates the web history first and only leaves the screen once there is no page to
        // go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            initTopView();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The close button appears only when there is web history, since the back button then
     * navigates pages instead of finishing.
     */
    private void initTopView() {
        if (webView.canGoBack()) {
            userCloseLl.setVisibility(View.VISIBLE);
        } else {
            userCloseLl.setVisibility(View.GONE);
        }
    }

    /**
     * Held in a field because the popup's click listeners dismiss it through this reference.
     */
    PopupWindow pop = null;

    /**
     * Builds a popup with suggest-error, refresh and share entries; each entry acts and then
     * dismisses the popup.
     */
    private void showPop() {
        View contentView = getLayoutInflater().inflate(R.layout.webview_popu, null);
        LinearLayout refresh = (LinearLayout) contentView.findViewById(R.id.pop_renovate_layout);
        LinearLayout share = (LinearLayout) contentView.findViewById(R.id.pop_share_layout);
        LinearLayout sugges_error_ll = (LinearLayout) contentView.findViewById(R.id.sugges_error_ll);
        sugges_error_ll.setVisibility(View.VISIBLE);
        sugges_error_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(context, SuggestErrorActivity.class);
                intent1.putExtra("id", id);
                startActivity(intent1);
                pop.dismiss();
            }
        });
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
                pop.dismiss();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InviteActivity.show(context, "", title, "", url);
                pop.dismiss();
            }
        });
        // With focusable, outside-touchable and a background drawable set, a touch outside closes
        // the popup; ColorDrawable(0) makes that background transparent.
        pop = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {
            @Override
            public void dismiss() {
                super.dismiss();
            }
        };
        pop.setContentView(contentView);
        pop.setFocusable(true);
        pop.setTouchable(true);
        pop.setOutsideTouchable(true);
        pop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0);
        pop.setBackgroundDrawable(dw);
        pop.showAsDropDown(userTopViewRight, MyApp.mWidth - dip2px(context, 20), 0);
    }


    /**
     * Reached through the binder's debouncing listeners; the id switch decides the action, and the
     * Intent is filled only by the branches that start an activity.
     */
    @OnClick({R.id.user_top_view_back_ll, R.id.user_close_ll, R.id.user_top_view_right, R.id.push_ll, R.id.collection_ll, R.id.comment_rl, R.id.share_bottom_ll, R.id.not_network_reload})
    public void onViewClicked(View view) {
        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.user_top_view_back_ll:
                // Mirrors the hardware back key: it steps back in the web history and only calls
                // finish when there is none.
                if (webView.canGoBack()) {
                    webView.goBack();// 返回前一个页面
                    initTopView();
                    return;
                }
                finish();
                break;
            case R.id.user_close_ll:
                finish();
                break;
            case R.id.user_top_view_right:
                InviteActivity.show(context, "", title, "", url,2);
                break;
            case R.id.push_ll:
                // Both pushing a comment and collecting require a login check first. The "" + id
                // concatenation turns a null id into the string "null".
                if (Utils.checkLogin(context)) {
                    intent.setClass(context, PushCommentActivity.class);
                    intent.putExtra("id", "" + id);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 300);
                }
                break;
            case R.id.collection_ll:
                if (Utils.checkLogin(context)) {
                    collect();
                }
                break;
            case R.id.comment_rl:
                intent.setClass(context, InfomationCommentActivity.class);
                intent.putExtra("id", "" + id);
                startActivity(intent);
                break;
            case R.id.share_bottom_ll:
                InviteActivity.show(context, "", title, "", url,2);
                break;
            // Reloads the current page; onPageStarted then captures the error counter again, so a
            // clean load can hide the overlay.
            case R.id.not_network_reload:
                webView.reload();
                break;
            default:
                break;
        }
    }




    /**
     * Registers the submitFromWeb bridge handler that replies to the page with the user token.
     */
    private void initJsToNative() {
        webView.registerHandler("submitFromWeb", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Only pages on the host this screen opened get the token, not the sites it links to.
                String page = webView.getUrl();
                // Replies only when the current page's host equals the host of the URL this screen
                // opened. After following a link to another host, or when no page is loaded, the
                // web call gets no reply.
                if (page != null && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(page).getHost())) {
                    function.onCallBack(Utils.getToken());
                }
            }

        });
    }

    private void initNativeTojs() {
        // Sends a fixed string to the page's callNative handler after each finished page; the
        // reply is ignored.
        webView.callHandler("callNative", "i am a user", new CallBackFunction() {

            @Override
            public void onCallBack(String data) {
            }
        });
    }

    @Override
    public void finish() {
        // Destroys the WebView before the activity finishes, so pending loads and bridge calls
        // stop with the screen.
        if (null != webView) {
            webView.destroy();
        }
        super.finish();
    }

    /**
     * Posts the article id and, on success, updates the comment badge and the collected icon from
     * the server's values. A null response leaves both as they were.
     */
    private void getCommentCount() {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("id", id);
        HttpRequest.post("https://scrm.shop.example/api/api/art_comment_count", params, new BaseCallBack<InfomationCommentCountBean>() {

            @Override
            protected void onSuccess(InfomationCommentCountBean response) {
                if (response != null) {
                    commitCount = response.getCount();
                    setTextViewCount();
                    hasCollect = response.isLiked();
                    collectionIv.setImageResource(hasCollect ? R.drawable.in_collect_sel : R.drawable.in_collect_nor);
                }
            }
        });
    }

    private void setTextViewCount() {
        // Example: 5 shows "5"; 0 makes the badge INVISIBLE, so it keeps its space and the bottom
        // bar does not shift.
        if (commitCount > 0) {
            commentCount.setVisibility(View.VISIBLE);
            commentCount.setText(commitCount + "");
        } else {
            commentCount.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sends the article id and type to the server. Any successful response flips the local
     * collected state and icon and shows the matching toast, without reading the state back from
     * the response.
     */
    private void collect() {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("realid", id);
        params.addFormDataPart("type", type);
        HttpRequest.post("https://scrm.shop.example/api/api/likeact", params, new BaseCallBack<String>() {

            @Override
            protected void onSuccess(String response) {
                hasCollect = !hasCollect;
                collectionIv.setImageResource(hasCollect ? R.drawable.in_collect_sel : R.drawable.in_collect_nor);
                if (hasCollect) {
                    showToast("收藏成功");
                } else {
                    showToast("取消收藏");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so returning from the comment screens refreshes the count and
        // collected state.
        getCommentCount();

        super.onResume();
    }

    private boolean hasDataChange;
    private boolean hasDelete;

    @Override
    public boolean getCanChageState() {
        return false;
    }
}
