/*
 * Shows the app's about screen. processLogic fills the views from an AboutBean passed as the
 * "bean" intent extra and from the installed version name. onClick routes taps to sharing, an
 * update check, dialing, a protocol page or the welcome screen. The update check runs through
 * BDAutoUpdateSDK and two inner callbacks: MyCPCheckUpdateCallback chooses between installing an
 * already downloaded package, downloading a new one, or reporting that the app is current, and
 * UpdateDownloadCallback hands a finished download to the installer.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.baidu.autoupdatesdk.AppUpdateInfoForInstall;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.CPCheckUpdateCallback;
import com.baidu.autoupdatesdk.CPUpdateDownloadCallback;
import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.AboutBean;
import com.galnerex.wisdom.mall.utils.Utils;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.library.okhttp.BaseHttpRequestCallback;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.utils.GlideRoundTransform;
import com.solrebex.mytoolslibrary.utils.GlideUtils;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends BaseActivity {

    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.update_name)
    TextView updateName;
    @Bind(R.id.phone_name)
    TextView phoneName;
    @Bind(R.id.copyright)
    TextView copyright;
    @Bind(R.id.description_tv)
    TextView description_tv;
    @Bind(R.id.app_info)
    TextView app_info;
    /**
     * Null when the intent carries no "bean" extra; the text fields and the share row depend on
     * it.
     */
    private AboutBean bean;
    private String about;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_about);
        // Must follow setContentView so that the bound views already exist to be found.
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {
        setTopTitle("关于");
    }

    @Override
    protected void processLogic() {
        bean = getIntent().getParcelableExtra("bean");
        if (bean != null) {
            phoneName.setText(bean.getTel());
            GlideUtils.dispayImage(this, bean.getIcon(), image, new GlideRoundTransform(this), R.drawable.default_image_360_360);
            copyright.setText(bean.getCopyright());
            description_tv.setText(bean.getDescription());
        }
        // For example, an app name "Mall" and versionName "1.2.0" give "Mall  v1.2.0" here and
        // "v1.2.0" below; a failed lookup shows the fallback text from getAppVersion instead.
        app_info.setText(Utils.getAppname(this) + "  v" + getAppVersion());
        updateName.setText("v" + getAppVersion());
    }


    @OnClick({R.id.sign_layout, R.id.update_layout, R.id.phone_layout, R.id.about_ll, R.id.splash})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sign_layout:
                // Sharing needs the bean's description, icon and share URL, so the tap does
                // nothing without one; the title argument is passed empty.
                if (bean != null) {
                    InviteActivity.show(this, "", bean.getDescription(), bean.getIcon(), bean.getShare_url());
                }
                break;
            case R.id.update_layout:
                // The result arrives later in MyCPCheckUpdateCallback, not in this method.
                BDAutoUpdateSDK.cpUpdateCheck(this, new MyCPCheckUpdateCallback());
                break;
            case R.id.phone_layout: {
                // The number is read back from the displayed text, which processLogic set from the
                // bean; empty text means no intent is started.
                String phone = phoneName.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call is
                    // placed from here.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                break;
            }
            case R.id.about_ll:
                // The response is parsed as a JSON object whose "url" field, if present and
                // non-empty, is opened in WebViewActivity. A body that is not JSON only prints the
                // stack trace, and a missing url leaves the screen unchanged.
                RequestParams params = new RequestParams(this);
                HttpRequest.post("http://api.mall.example/api/api/protocol", params, new BaseHttpRequestCallback() {
                    @Override
                    protected void onHttpSuccess(Headers headers, String t) {
                        super.onHttpSuccess(headers, t);
                        try {
                            JSONObject json = new JSONObject(t);
                            String url = json.optString("url");
                            if (!TextUtils.isEmpty(url)) {
                                WebViewActivity.show(AboutActivity.this, "注册协议", url);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.splash: {
                // Starts WelcomeActivity with the extra "type" set to 1.
                Intent intent = new Intent(this, WelcomeActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);

                break;
            }
        }
    }


    /**
     * Flags 0 requests no extra package details, since only versionName is needed. Any exception,
     * such as the package not being found, returns the fixed fallback text instead of propagating
     * to processLogic.
     */
    public String getAppVersion() {
        //1. 获得包管理者
        PackageManager packageManager = getPackageManager();
        //2. 从包管理者获取应用信息 ---> 版本名称
        try {
            PackageInfo packinfo = packageManager.getPackageInfo(getPackageName(), 0);
            String versionName = packinfo.versionName;
            return versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "版本号未知";
        }
    }

    /**
     * The checks run in order, so a package that is already downloaded with a known install path
     * is installed without downloading again. Only when both arguments are null does the user see
     * the up-to-date toast.
     */
    private class MyCPCheckUpdateCallback implements CPCheckUpdateCallback {

        @Override
        public void onCheckUpdateCallback(AppUpdateInfo appUpdateInfo, AppUpdateInfoForInstall appUpdateInfoForInstall) {
            if (appUpdateInfoForInstall != null && !TextUtils.isEmpty(appUpdateInfoForInstall.getInstallPath())) {
                //弹窗提示安装新版本
                BDAutoUpdateSDK.cpUpdateInstall(getApplicationContext(), appUpdateInfoForInstall.getInstallPath());
            } else if (appUpdateInfo != null) {
                //有新版本，开始下载
                BDAutoUpdateSDK.cpUpdateDownload(AboutActivity.this, appUpdateInfo, new UpdateDownloadCallback());
            } else {
                showToast("已经是最新版本");
            }
        }
    }

    /**
     * Only onDownloadComplete acts. Start, progress, failure and pause are accepted and ignored,
     * so no progress is shown.
     */
    private class UpdateDownloadCallback implements CPUpdateDownloadCallback {

        @Override
        public void onStart() {
            // 开始下载时
        }

        @Override
        public void onPercent(int percent, long rcvLen, long fileSize) {
            // 下载过程中更新进度，如果不需要，可以置空
        }

        @Override
        public void onDownloadComplete(String apkPath) {
            // 下载完成，展示是否安装界面
            // 注意：这里的apkPath既为新apk的路径
            BDAutoUpdateSDK.cpUpdateInstall(getApplicationContext(), apkPath);
        }

        @Override
        public void onFail(Throwable error, String content) {
            // 下载失败或异常时
        }

        @Override
        public void onStop() {
            // 暂停下载时
        }
    }

}
