/*
 * Three-tab coupon screen in which each CouponFragment in mFmts pairs with the title at the same
 * index in mTitles. BaseFmtAdapter feeds both lists to the ViewPager, and the tab layout is built
 * from that pager. The title bar action opens the coupon-claiming page in WebViewActivity.
 */
package com.galnerex.wisdom.mall.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.fragment.CouponFragment;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.base.BaseFmtAdapter;
import com.solrebex.mytoolslibrary.library.skin.widget.SkinMaterialTabLayout;

import java.util.ArrayList;

/**
 * 描述       :我的优惠卷
 */
public class CouponActivity extends BaseActivity {


    private BaseFmtAdapter adapter;
    private ArrayList<BaseFmt> mFmts = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();

    @Bind(R.id.cashgift_view_pager)
    ViewPager viewPager;
    @Bind(R.id.mTabLayout)
    SkinMaterialTabLayout mTabLayout;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        setTopTitle("优惠券", "领取", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.show(CouponActivity.this,"领取优惠劵","http://api.example/h5/ststatic/coupon/index.html",0);
            }
        });
        // Titles and fragments are matched only by position, so the two lists must be edited
        // together.
        mTitles.add("未使用");
        mTitles.add("已使用");
        mTitles.add("已过期");
        mFmts.add(CouponFragment.show(0));
        mFmts.add(CouponFragment.show(2));
        mFmts.add(CouponFragment.show(1));
        adapter = new BaseFmtAdapter(getSupportFragmentManager(), mFmts, mTitles);
        viewPager.setAdapter(adapter);
        // A limit of 3 exceeds the two neighbours any of the three pages can have, so all pages
        // stay alive and switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        // Called after setAdapter so the tabs are created from the adapter's page titles.
        mTabLayout.setupWithViewPager(viewPager);
    }
}
