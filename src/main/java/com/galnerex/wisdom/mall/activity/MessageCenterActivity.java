/*
 * Shows system and forum messages as two tabs, whose titles carry unread counts fetched from two
 * separate endpoints. A Integer "from" extra of 2 or 3 opens the forum tab first. Both counts are
 * requested once, when the screen starts.
 */
package com.galnerex.wisdom.mall.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.ForumMessageCountBean;
import com.galnerex.wisdom.mall.fragment.FourmMessagFragment;
import com.galnerex.wisdom.mall.fragment.SystemNotifyFragment;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.base.BaseFmtAdapter;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.skin.widget.SkinMaterialTabLayout;

import java.util.ArrayList;

/**
 * 消息中心: 0 系统消息, 1 互动消息
 */
public class MessageCenterActivity extends BaseActivity {

    private ViewPager viewPager;
    private SkinMaterialTabLayout mTabLayout;
    /**
     * Fragments and titles share indexes: 0 is system, 1 is forum. setTabCount relies on this
     * order.
     */
    private ArrayList<BaseFmt> mFmts = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_message_center);
    }

    @Override
    protected void findViewById() {
        setTopTitle("消息中心");
        viewPager = (ViewPager) findViewById(R.id.message_view_pager);
        mTabLayout = (SkinMaterialTabLayout) findViewById(R.id.mTabLayout);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        mTitles.add("系统消息");
        mTitles.add("互动消息");
        mFmts.add(new SystemNotifyFragment());
        mFmts.add(new FourmMessagFragment());
        viewPager.setAdapter(new BaseFmtAdapter(getSupportFragmentManager(), mFmts, mTitles));
        mTabLayout.setupWithViewPager(viewPager);
        // "from" is an int (2 my posts, 3 forum messages) or a String message id from a link;
        // both int values open the forum page.
        Object from = getIntent().getExtras() == null ? null : getIntent().getExtras().get("from");
        // A String extra, or no extra at all, keeps the first tab.
        if (from instanceof Integer && ((Integer) from == 2 || (Integer) from == 3)) {
            viewPager.setCurrentItem(1);
        }
        getSystemDataNotify();
        getFourmUnreadData();
    }

    /**
     * 刷新互动消息未读数
     */
    public void getFourmUnreadData() {
        RequestParams params = new RequestParams(this);
        HttpRequest.post("https://scrm.shop.example/ecapp/api/forum_msg_count", params, new BaseCallBack<ForumMessageCountBean>() {
            @Override
            protected void onSuccess(ForumMessageCountBean response) {
                // Index 1 is the forum tab.
                setTabCount(1, response.getNew_msg());
            }
        });
    }

    /**
     * 刷新系统消息未读数
     */
    public void getSystemDataNotify() {
        RequestParams params = new RequestParams(this);
        HttpRequest.post("https://scrm.mall.example/zhapp/push/getUnreadPushCount", params, new BaseCallBack<ForumMessageCountBean>() {
            @Override
            protected void onSuccess(ForumMessageCountBean response) {
                // Index 0 is the system tab. The same count bean type is reused for this endpoint.
                setTabCount(0, response.getNew_msg());
            }
        });
    }

    /**
     * For example, a count of 5 gives "title(5)", 150 gives "title(99+)", and 0 or less gives the
     * bare title.
     */
    private void setTabCount(int index, int count) {
        TabLayout.Tab tab = mTabLayout.getTabAt(index);
        // getTabAt returns null for an index with no tab, and such a count is dropped.
        if (tab != null) {
            String title = mTitles.get(index);
            tab.setText(count > 0 ? title + "(" + (count > 99 ? "99+" : count) + ")" : title);
        }
    }
}
