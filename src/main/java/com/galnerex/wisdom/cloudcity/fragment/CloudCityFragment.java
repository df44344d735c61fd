/*
 * Shows a web page inside a JS-bridge WebView for one of four tabs, with a progress bar, an error
 * panel that reloads on tap, and routing of special links to other screens. onCreateView inflates
 * and binds the layout, seeds the error panel's tag with 0 and configures the WebView through
 * loadWeb(). loadWeb(int) then picks the url and header state and starts the load. MyWebViewClient
 * decides which links stay in this view, and it shares the panel's tag and tagcount with
 * onViewClicked to decide when the panel may hide. Web file pickers park their callback in a
 * field, pickFile starts an image picker, and onActivityResult hands the chosen Uri back.
 */
package com.galnerex.wisdom.cloudcity.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.activity.GoodsDetailActivity;
import com.galnerex.wisdom.mall.activity.WebViewActivity;
import com.galnerex.wisdom.mall.utils.Utils;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.widget.MyLinearLayout;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;

public class CloudCityFragment extends BaseFmt {

    /**
     * Address set by loadWeb(int). shouldOverrideUrlLoading lets the WebView navigate by itself
     * only to a plain link equal to this value.
     */
    public String url;
    /**
     * Captured in onAttach and used to start other screens from link routing.
     */
    private Context context;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before anything touches the bound fields, including the
        // loadWeb() call below.
        rootView = inflater.inflate(R.layout.fragment_cloud_city_web, null);
        ButterKnife.bind(this, rootView);
        // Seeds the counter that onPageStarted and onPageFinished read with Integer.parseInt on
        // getTag(). Without it, the tag would be null when the first page starts.
        errorLl.setTag(0);
        loadWeb();
        return rootView;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A result for request code 200 that comes back with result code 400 reloads the current
        // page.
        if (requestCode == 200 && resultCode == 400) {
            webView.reload();
        }
        // RESULT_CODE is the request code used by pickFile. A cancelled pick (resultCode not
        // RESULT_OK) or a null intent gives a null Uri, so the page's callback receives null
        // instead of being left waiting.
        if (requestCode == RESULT_CODE) {
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                    : intent.getData();
            if (mFilePathCallback != null) {
                // Each callback is cleared after one delivery so a later result is not sent twice.
                // The array form wraps the single Uri, e.g. content Uri u becomes {u}.
                mFilePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
                mFilePathCallback = null;
            }
            if (null == mUploadMessage) {
                return;
            }
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    /**
     * Request code 0, shared by pickFile and onActivityResult.
     */
    int RESULT_CODE = 0;
    /**
     * Pending picker callbacks: mUploadMessage is set on the single-Uri openFileChooser path, and
     * mFilePathCallback by onShowFileChooser.
     */
    ValueCallback<Uri> mUploadMessage;
    ValueCallback<Uri[]> mFilePathCallback;

    @Bind(R.id.not_network_reload)
    TextView notNetworkReload;
    @Bind(R.id.no_network)
    LinearLayout noNetwork;
    @Bind(R.id.error_ll)
    MyLinearLayout errorLl;
    /**
     * Copy of the error panel's tag, taken in onPageStarted. An error sets the tag to tagcount +
     * 1, and onPageFinished hides the panel only while the tag still equals tagcount.
     */
    private int tagcount = 0;


    private void loadWeb() {
        final WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // Grants location to every origin for this request only (retain is false), so the
                // page is asked again on its next request.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            // The openFileChooser overloads carry no @Override. The two- and three-argument forms
            // ignore the accept type and capture hint and forward to the one-argument form, which
            // stores the callback and opens the picker.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType) {
                openFileChooser(uploadMsg);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the WebView this client now owns filePathCallback and will
                // call it, which onActivityResult does.
                mFilePathCallback = filePathCallback;
                pickFile();
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                pickFile();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.e("tag", newProgress + "");
                super.onProgressChanged(view, newProgress);
                // At 100 the bar hides. Below 100 it is shown again if hidden and then set to the
                // value, e.g. 40 shows a bar at 40.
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
        // setDefaultHandler installs the handler for bridge messages that carry no handler name.
        // initJsToNative then adds the named one.
        webView = (BridgeWebView) rootView.findViewById(R.id.webView);
        webView.setDefaultHandler(new DefaultHandler());
        initJsToNative();
        final WebSettings webSettings = webView.getSettings();
        // MyWebViewClient takes over link routing and error display. JavaScript must be enabled
        // for the page's bridge calls to run at all.
        webView.setWebViewClient(new MyWebViewClient(webView));
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置 缓存模式
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 允许JS弹出窗口
        // Wide viewport together with overview mode scales the page to the screen width.
        webSettings.setUseWideViewPort(true);// 关键点
        webSettings.setLoadWithOverviewMode(true);// 关键点
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(webChromeClient);
        webSettings.setDomStorageEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // Destroyed before ButterKnife.unbind clears the field.
            webView.destroy();
        }
        ButterKnife.unbind(this);
    }

    private void initJsToNative() {
        // When the page calls submitFromWeb, the data it sends is ignored and the reply is the
        // value of Utils.getToken().
        webView.registerHandler("submitFromWeb", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction callback) {
                callback.onCallBack(Utils.getToken());
            }

        });
    }

    @Bind(R.id.myProgressBar)
    ProgressBar myProgressBar;

    private void initNativeTojs() {

        // Runs after every page finish. It sends a fixed string to the page's callNative handler
        // and ignores whatever the page answers.
        webView.callHandler("callNative", "i am a user", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tv)
    TextView tv;

    @Bind(R.id.webView)
    BridgeWebView webView;

    public class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }


        /**
         * Every branch returns true except a plain link equal to url, so the WebView does not load
         * those links itself. Branches are tested in order, so a link starting with intent that
         * also contains tel: takes the intent branch.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("intent")) {
                //特殊处理urlscheme包含intent
                try {
                    // The intent: URI is parsed into an Intent, BROWSABLE is added, and component
                    // and selector are cleared so the system resolves it by action and data rather
                    // than by a named target. Parse or launch failures are only printed, and the
                    // link still counts as handled.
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
                // Matched with contains, not startsWith, so tel: anywhere in the link opens the
                // dialer with the number filled in. ACTION_DIAL does not place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            } else if (url.contains("product/?")) {
                // Takes the product entry that Utils.getValueByName parses from the link and opens
                // the goods detail screen for that id.
                String id = (String) Utils.getValueByName(url).get("product");
                GoodsDetailActivity.showActivity(context, id);
            } else if (url.startsWith("deeplink")) {
                try {
                    // The whole deeplink is URL-decoded as UTF-8 first, so %20 becomes a space
                    // before Utils.handleLink sees it.
                    Utils.handleLink(URLDecoder.decode(url, "utf-8"), "", context);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {//不包含特殊字符
                // Only the tab's own url reaches BridgeWebViewClient's handling. Any other plain
                // link opens in WebViewActivity and leaves this page in place.
                if (CloudCityFragment.this.url.equals(url)) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    WebViewActivity.show(context, "", url);
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Records the count at the start of each load so an error in this load can be told
            // apart from earlier ones.
            tagcount = Integer.parseInt(errorLl.getTag().toString());
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Sets the tag one past tagcount so that onPageFinished sees a mismatch and keeps the
            // panel shown.
            errorLl.setTag(tagcount + 1);
            errorLl.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Failures of subresources such as a single image leave the panel alone. Only a
            // main-frame failure marks the load as failed.
            if (!request.isForMainFrame()) {
                return;
            }
            errorLl.setTag(tagcount + 1);
            errorLl.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            CloudCityFragment.this.initNativeTojs();
            // Worked case: the tag is 0 and a load starts, so tagcount is 0; an error sets the tag
            // to 1 and shows the panel; at finish 1 ≠ 0, so the panel stays. A tap reloads: start
            // sets tagcount to 1, and a finish with no new error sees 1 = 1 and hides the panel.
            if (errorLl.getVisibility() == View.VISIBLE) {
                int tag = Integer.parseInt(errorLl.getTag().toString());
                if (tag == tagcount) {
                    errorLl.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels that load rather than letting it proceed.
            handler.cancel();
        }
    }

    @OnClick({R.id.error_ll})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // Only error_ll is wired here. The tap reloads the page, and the panel stays visible until
        // a load finishes without a new error.
        switch (view.getId()) {
            case R.id.error_ll:
                webView.reload();
                break;
        }
    }

    @Bind(R.id.home_search_des)
    TextView homeSearchDes;

    public void pickFile() {
        Intent chooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
        chooserIntent.setType("image/*");
        startActivityForResult(chooserIntent, RESULT_CODE);
    }

    @Bind(R.id.home_message_unread)
    ImageView homeMessageUnread;

    @Bind(R.id.home_scan_ll)
    LinearLayout homeScanLl;

    public void loadWeb(int index) {
        // Index 0 sets the search hint, hides toTop and shows the search row. Indexes 1 to 3 hide
        // the scan and news rows and relabel toTop. Any other index keeps the previous url and
        // loads it again.
        switch (index) {
            case 0:
                // 首页
                url = "https://www.portal.example/";
                homeSearchDes.setText("搜索");

                toTop.setVisibility(View.GONE);
                searchLl.setVisibility(View.VISIBLE);
                break;
            case 1:
                url = "https://scrm.market.example/h5/";
                homeScanLl.setVisibility(View.GONE);
                homeNewsLl.setVisibility(View.GONE);

                toTop.setText("附近");
                break;
            case 2:
                url = "https://www.portal.example/";
                homeScanLl.setVisibility(View.GONE);
                homeNewsLl.setVisibility(View.GONE);
                toTop.setText("发现");
                break;
            case 3:
                url = "https://www.portal.example/";
                homeScanLl.setVisibility(View.GONE);
                homeNewsLl.setVisibility(View.GONE);
                toTop.setText("我的");
                break;
        }
        webView.loadUrl(url);
    }

    @Bind(R.id.home_news_ll)
    LinearLayout homeNewsLl;

    @Bind(R.id.to_top)
    TextView toTop;
    private boolean hasDataChange;
    private boolean hasDelete;

    @Bind(R.id.search_ll)
    LinearLayout searchLl;
}
