/*
 * Settings screen that reads and flips stored preferences, shows the cache size and app version,
 * and opens related screens. Of the BaseActivity hooks, loadViewLayout inflates and binds the
 * views, and processLogic fills them from the stored image preference, the push channel status and
 * a server request. Taps from every bound id go into onClick, which switches on the view id. Some
 * branches start sub-screens with request code 200, and a result of 400 from them sets hasModify,
 * so finish passes 400 on to this screen's caller. Update checks go through the two inner callback
 * classes.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.baidu.autoupdatesdk.AppUpdateInfoForInstall;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.CPCheckUpdateCallback;
import com.baidu.autoupdatesdk.CPUpdateDownloadCallback;
import com.bumptech.glide.Glide;
import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.AboutBean;
import com.galnerex.wisdom.mall.bean.AboutPreBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.utils.Utils;
import com.galnerex.wisdom.mall.widget.MyDialog;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.utils.DataCleanManage;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.io.File;

public class SettingActivity extends BaseActivity {
    /**
     * These fields are package-visible rather than private because the binder class assigns them
     * directly.
     */
    @Bind(R.id.setting_switch_hd)
    ImageView settingSwitchHd;
    @Bind(R.id.setting_switch_news)
    ImageView settingSwitchNews;
    @Bind(R.id.setting_cache)
    TextView settingCache;
    @Bind(R.id.user_exit_btn)
    Button userExitBtn;
    @Bind(R.id.useraccount_ll)
    RelativeLayout useraccount_ll;
    @Bind(R.id.update_name)
    TextView updateName;
    @Bind(R.id.phone_name)
    TextView phoneName;
    /**
     * Holds the latest confirmation dialog; the clear-cache and logout branches both overwrite it,
     * and the cache worker dismisses whichever one it refers to when it is done.
     */
    private MyDialog dialog;
    /**
     * Stays null until the about request succeeds with data; the invite and about branches do
     * nothing while it is null.
     */
    private AboutBean bean;
    /**
     * Set once any sub-screen opened with request code 200 returns 400, and never cleared, so
     * finish reports 400 for the rest of this screen's life.
     */
    private boolean hasModify;
    private Context context;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView, since the binder looks the ids up in the freshly
        // inflated layout and fails on any that are missing.
        ButterKnife.bind(this);

    }

    @Override
    protected void findViewById() {
        context = this;
    }




    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        setTopTitle("设置");
        // Passes 0 so the about data is only stored and the version label set, without opening the
        // about screen.
        getData(0);

        if (Utils.checkLogin()) {//已经登录
            userExitBtn.setVisibility(View.VISIBLE);
        } else {
            userExitBtn.setVisibility(View.GONE);
        }

        // The HD switch's selected state mirrors the image preference stored through Utils.
        boolean isbig = Utils.getImageData();
        settingSwitchHd.setSelected(isbig);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();

        // The news switch is set only when the push SDK answers; a failure shows it as off.
        pushService.checkPushChannelStatus(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                if (("on").equals(s)) {
                    settingSwitchNews.setSelected(true);
                }else{
                    settingSwitchNews.setSelected(false);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                settingSwitchNews.setSelected(false);
            }
        });
        setCatcheDate();
    }

    /**
     * Puts the total cache size text into the label; any exception is only logged, and the label
     * keeps its previous text.
     */
    private void setCatcheDate() {
        try {
            settingCache.setText(DataCleanManage.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.about_ecx, R.id.user_exit_btn, R.id.setting_switch_hd, R.id.useraccount_ll,
            R.id.clear_cache, R.id.setting_switch_news, R.id.setting_private, R.id.sign_layout,
            R.id.update_layout, R.id.phone_layout, R.id.complain})
    public void onClick(View view) {
        // One Intent is built up front and used only by the branches that start an activity with
        // it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.sign_layout://赚钱
                if (bean != null)
                    InviteActivity.show(this, "", bean.getDescription(), bean.getIcon(), bean.getShare_url());
                break;
            case R.id.update_layout: //更新
                // The result arrives in MyCPCheckUpdateCallback, which installs, downloads, or
                // reports that the app is already current.
                BDAutoUpdateSDK.cpUpdateCheck(this, new MyCPCheckUpdateCallback());

                break;
            case R.id.phone_layout: // 关于
                intent.setClass(context, ArticleActivity.class);
                startActivity(intent);
                break;
            case R.id.complain:  //投诉
                // 启动客户服务聊天界面
                if (Utils.checkLogin(this)) {
                    CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("示例商城").build();
                    RongIM.getInstance().startCustomerServiceChat(context, "KEFU_ID_PLACEHOLDER", "客服咨询", csInfo);
                }
                break;
            case R.id.useraccount_ll:// 账户管理
                intent.setClass(context, AccountManageActivity.class);
                // Request code 200 is matched in onActivityResult together with result 400.
                startActivityForResult(intent, 200);
                break;
            case R.id.setting_switch_news://推送
                // Reads the current push channel state first and then asks for the opposite state.
                // The switch changes only when that second call succeeds, so a failure at either
                // step leaves it untouched.
                CloudPushService pushService = PushServiceFactory.getCloudPushService();
                pushService.checkPushChannelStatus(new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        if (("on").equals(s)) {
                            pushService.turnOffPushChannel(new CommonCallback() {
                                @Override
                                public void onSuccess(String s) {
                                    settingSwitchNews.setSelected(false);
                                }

                                @Override
                                public void onFailed(String s, String s1) {

                                }
                            });
                        } else {
                            pushService.turnOnPushChannel(new CommonCallback() {
                                @Override
                                public void onSuccess(String s) {
                                    settingSwitchNews.setSelected(true);

                                }

                                @Override
                                public void onFailed(String s, String s1) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(String s, String s1) {

                    }
                });
                Utils.getNotifyData();

                break;
            case R.id.setting_private://隐私设置
                intent.setClass(context, PrivateSettingActivity.class);
                startActivityForResult(intent, 200);
                break;
            case R.id.setting_switch_hd:  //无图
                // Flips the stored preference and shows the new value: a stored true becomes false
                // and the switch is deselected, and the reverse.
                boolean isbig = Utils.getImageData();
                Utils.setImageData(!isbig);
                settingSwitchHd.setSelected(isbig ? false : true);
                break;
            case R.id.clear_cache:  //清除缓存
                dialog = new MyDialog(this, "确认清除缓存?") {
                    @Override
                    public void onRight() {
                        // Clearing runs on a worker thread. The label refresh, toast and dismiss
                        // are posted back with runOnUiThread because views may only be touched on
                        // the main thread.
                        new Thread() {
                            @Override
                            public void run() {
                                File file = Glide.getPhotoCacheDir(SettingActivity.this);
                                // Stays null if Glide gives no cache directory, and that null is
                                // passed to cleanApplicationData as is.
                                String path = null;
                                if (file != null) {
                                    path = file.getAbsolutePath();
                                }
                                DataCleanManage.cleanApplicationData(SettingActivity.this, path);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setCatcheDate();
                                        showToast("已清除缓存");
                                        if (dialog != null)
                                            dialog.dismiss();
                                    }
                                });
                            }
                        }.start();
                        // Called as soon as the worker thread is started, before the clearing has
                        // finished.
                        super.onRight();
                    }
                };
                dialog.show();
                break;
            case R.id.about_ecx: //查看更多
                getData(1);
                break;
            case R.id.user_exit_btn:  //退出登录
                dialog = new MyDialog(this, "确认退出?") {
                    @Override
                    public void onRight() {
                        // Unbinding the push account is attempted, but its result and any
                        // exception are ignored, so the chat logout, the event and finish still
                        // run.
                        try {
                            CloudPushService pushService = PushServiceFactory.getCloudPushService();
                            pushService.unbindAccount(new CommonCallback() {
                                @Override
                                public void onSuccess(String s) {
                                }

                                @Override
                                public void onFailed(String s, String s1) {
                                }
                            });
                        } catch (Exception e) {
                        }
                        RongIM.getInstance().disconnect();
                        RongIM.getInstance().logout();
                        // Posts event code 2 through Utils before finish, which still reports 400
                        // if a sub-screen changed data.
                        Utils.postEvent(2);
                        finish();
                        super.onRight();
                    }
                };
                dialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the pair of request 200 and result 400 counts; the returned intent is not read.
        if (requestCode == 200 && resultCode == 400) {//信息有所修改
            hasModify = true;
        }
    }

    @Override
    public void finish() {
        // The result is set in finish, so every way this screen closes reports it, including
        // logout and back.
        if (hasModify) {//信息已经修改
            setResult(400);
        }
        super.finish();
    }

    /**
     * Falls back to the fixed text when the package lookup throws; the label shows the value with
     * a "v" prefix.
     */
    public String getAppVersion() {
        String version = "版本号未知";
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packinfo = packageManager.getPackageInfo(getPackageName(), 0);
            version = packinfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version;
    }


    /**
     * inttype 0 only stores the response and sets the version label, while 1 also opens
     * AboutActivity with the bean as an extra. The label is filled only when the data is non-null,
     * and exceptions while reading the response are swallowed.
     */
    private void getData(final int inttype) {
        //1代表点击更多 0是第一次进入
        RequestParams map = new RequestParams(this);
        HttpRequest.post("https://scrm.mall.example/api/api/about", map, new BaseCallBack<AboutPreBean>() {
            @Override
            protected void onSuccess(AboutPreBean response) {
                try {
                    bean = response.getData();
                    if (bean != null) {
                        updateName.setText("v" + getAppVersion());
                    }
                } catch (Exception e) {

                }
                // A tap on about sends its own request, so the about screen opens only once that
                // response carries data.
                if (inttype==1&&bean!=null){
                    Intent intent = new Intent(SettingActivity.this, AboutActivity.class);
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                }

            }

        });
    }

    /*******************************************
     * 应用升级 baidu sdk  start
     ********************************************/
    private class MyCPCheckUpdateCallback implements CPCheckUpdateCallback {


        /**
         * A package that is already downloaded is installed directly. Otherwise, non-null update
         * info starts a download that installs on completion, and when there is neither, the user
         * is told the app is current.
         */
        @Override
        public void onCheckUpdateCallback(AppUpdateInfo info,
                                          AppUpdateInfoForInstall infoForInstall) {
            if (infoForInstall != null && !TextUtils.isEmpty(infoForInstall.getInstallPath())) {// 如果新安装包已经下载好，不再弹出更新提示框
                BDAutoUpdateSDK.cpUpdateInstall(getApplicationContext(), infoForInstall.getInstallPath());
            } else if (info != null) {
                BDAutoUpdateSDK.cpUpdateDownload(SettingActivity.this, info,new UpdateDownloadCallback());
            } else {
                showToast("已经是最新版本");
            }

        }

    }

    /**
     * Only download completion is acted on; start, progress, failure and stop are ignored.
     */
    private class UpdateDownloadCallback implements CPUpdateDownloadCallback {
        @Override
        public void onStart() {

        }

        @Override
        public void onPercent(int percent, long rcvLen, long fileSize) {
        }

        @Override
        public void onFail(Throwable error, String content) {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDownloadComplete(String apkPath) {
            // 下载完成后安装新包
            BDAutoUpdateSDK.cpUpdateInstall(getApplicationContext(), apkPath);
        }
    }
    /*******************************************
     * 应用升级 baidu sdk  end
     *********************************************/
}
