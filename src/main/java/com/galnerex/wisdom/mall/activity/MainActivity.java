package com.galnerex.wisdom.mall.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galnerex.wisdom.R;
import com.galnerex.wisdom.infomation.fragment.InfomatonFragment;
import com.galnerex.wisdom.mall.bean.BannerBean;
import com.galnerex.wisdom.mall.bean.ForumMessageCountBean;
import com.galnerex.wisdom.mall.fragment.FormListFragment;
import com.galnerex.wisdom.mall.fragment.MallHomeFragment;
import com.galnerex.wisdom.mall.fragment.MineFragment;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.utils.Utils;
import com.galnerex.wisdom.panorama.PanoramaFragment;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.library.okhttp.FileDownloadCallback;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.pictureutil.PictureUtil;
import com.solrebex.mytoolslibrary.utils.EventFilter;
import com.solrebex.mytoolslibrary.utils.PreferenceUtil;
import com.solrebex.mytoolslibrary.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

/**
 * 主界面: 0 首页, 1 全景, 2 社区, 3 商城, 4 我的
 */
public class MainActivity extends BaseActivity {

    /**
     * True while a main screen exists, so the login screen knows whether to open one.
     */
    static boolean isAlive;

    private TextView[] tabs = new TextView[5];
    private BaseFmt[] fmts = new BaseFmt[5];
    private int nowTab = -1;
    private int forumUnread;
    private int systemUnread;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_main_tab);
    }

    @Override
    protected void findViewById() {
        isAlive = true;
        setSwipeBackEnable(false);
        tabs[0] = (TextView) findViewById(R.id.main_tab_home);
        tabs[1] = (TextView) findViewById(R.id.main_tab_pano);
        tabs[2] = (TextView) findViewById(R.id.main_tab_forum);
        tabs[3] = (TextView) findViewById(R.id.main_tab_mall);
        tabs[4] = (TextView) findViewById(R.id.main_tab_mine);
    }

    @Override
    protected void setListener() {
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index == nowTab) {
                        // A tap on the open tab reloads it.
                        fmts[index].reshData();
                    } else {
                        switchTab(index);
                    }
                }
            });
        }
    }

    @Override
    protected void processLogic() {
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < fmts.length; i++) {
            fmts[i] = (BaseFmt) fm.findFragmentByTag("tab" + i);
        }
        if (fmts[0] == null) {
            fmts[0] = new InfomatonFragment();
            fmts[1] = new PanoramaFragment();
            fmts[2] = new FormListFragment();
            fmts[3] = new MallHomeFragment();
            fmts[4] = new MineFragment();
            // All tabs are added hidden; MallHomeFragment loads only on its first
            // onHiddenChanged(false), so a tab must be shown by show(), never by a plain add.
            FragmentTransaction ft = fm.beginTransaction();
            for (int i = 0; i < fmts.length; i++) {
                ft.add(R.id.main_content, fmts[i], "tab" + i);
                ft.hide(fmts[i]);
            }
            ft.commitNow();
        }
        switchTab(0);
        EventBus.getDefault().register(this);
        openLink(getIntent());
        getSplashAd();
    }

    /**
     * The splash ad of the next start: SplashActivity shows the banner kept in the preference
     * imagetext once its image lies in PictureUtil.PATH_IMAGE.
     */
    private void getSplashAd() {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("advertisement_class", "2");
        HttpRequest.post("http://scrm.mall.example/zhapp/Advertisement/getAdvertisementList", params, new BaseCallBack<BannerBean>() {
            @Override
            protected void onSuccess(BannerBean response) {
                if (response.getData() == null || response.getData().isEmpty()) {
                    PreferenceUtil.putString("imagetext", "");
                    return;
                }
                final BannerBean.BannersBean banner = response.getData().get(0);
                File file = new File(PictureUtil.PATH_IMAGE + StringUtil.toMd5(banner.getImg()) + ".jpg");
                HttpRequest.download(banner.getImg(), file, new FileDownloadCallback() {
                    @Override
                    public void onDone() {
                        PreferenceUtil.putString("imagetext", JSON.toJSONString(banner));
                    }
                });
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openLink(intent);
    }

    private void openLink(Intent intent) {
        String link = intent.getStringExtra("link");
        if (!TextUtils.isEmpty(link)) {
            Utils.handleLink(link, "", this);
        }
    }

    private void switchTab(int index) {
        if (index < 0 || index >= fmts.length || index == nowTab) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fmts.length; i++) {
            if (i == index) {
                ft.show(fmts[i]);
            } else if (!fmts[i].isHidden()) {
                ft.hide(fmts[i]);
            }
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.primary_color : R.color.hintColor));
        }
        ft.commitAllowingStateLoss();
        nowTab = index;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUnreadData();
    }

    /**
     * Unread system notices and forum messages: the sum lights the message dots of the home, mall
     * and mine tabs, the forum count goes to the forum banner.
     */
    private void getUnreadData() {
        if (!Utils.checkLogin()) {
            forumUnread = 0;
            systemUnread = 0;
            setUnreadNumber();
            return;
        }
        RequestParams params = new RequestParams(this);
        HttpRequest.post("https://scrm.shop.example/ecapp/api/forum_msg_count", params, new BaseCallBack<ForumMessageCountBean>() {
            @Override
            protected void onSuccess(ForumMessageCountBean response) {
                forumUnread = response.getNew_msg();
                setUnreadNumber();
            }
        });
        RequestParams params1 = new RequestParams(this);
        HttpRequest.post("https://scrm.mall.example/zhapp/push/getUnreadPushCount", params1, new BaseCallBack<ForumMessageCountBean>() {
            @Override
            protected void onSuccess(ForumMessageCountBean response) {
                systemUnread = response.getNew_msg();
                setUnreadNumber();
            }
        });
    }

    private void setUnreadNumber() {
        int all = forumUnread + systemUnread;
        ((InfomatonFragment) fmts[0]).setUnredNumber(all);
        ((FormListFragment) fmts[2]).setUnreadnumber(forumUnread);
        ((MallHomeFragment) fmts[3]).setUnredNumber(all);
        ((MineFragment) fmts[4]).setUnredNumber(all);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFilter filter) {
        if (filter.getClass() != EventFilter.class) {
            return;
        }
        switch (filter.getType()) {
            case Utils.EVENT_LOGIN:
                refreshTabs();
                getUnreadData();
                break;
            case Utils.EVENT_LOGOUT:
                // Settings and an expired session only post this event; the stored login is
                // dropped here.
                Utils.clearUserData();
                refreshTabs();
                getUnreadData();
                break;
            case Utils.EVENT_TAB:
                switchTab(filter.getValue());
                break;
            case Utils.EVENT_SHOPCAR:
            case Utils.FRAGMENT_EVENT_SHOPCAR:
                // The mall grid shows cart counts; it reloads itself only while hidden or paused.
                fmts[3].refresh();
                break;
            case Utils.FORM_DELETE:
                ((FormListFragment) fmts[2]).refesh();
                break;
        }
    }

    private void refreshTabs() {
        for (BaseFmt fmt : fmts) {
            fmt.reshData();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        isAlive = false;
        super.onDestroy();
    }

    @Override
    public boolean getCanChageState() {
        return false;
    }
}
