/*
 * Shows collected goods and collected articles as two tabs of one pager. The tab titles come from
 * the adapter's title list.
 */
package com.galnerex.wisdom.mall.activity;

import android.support.v4.view.ViewPager;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.fragment.CollectArticleFragment;
import com.galnerex.wisdom.mall.fragment.CollectGoodsFragment;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.base.BaseFmtAdapter;
import com.solrebex.mytoolslibrary.library.skin.widget.SkinMaterialTabLayout;

import java.util.ArrayList;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity {

    private ViewPager viewPager;
    private SkinMaterialTabLayout mTabLayout;
    /**
     * Fragments and titles are index-aligned: 0 is goods, 1 is articles.
     */
    private ArrayList<BaseFmt> mFmts = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_collection);
    }

    @Override
    protected void findViewById() {
        setTopTitle("我的收藏");
        viewPager = (ViewPager) findViewById(R.id.collect_view_pager);
        mTabLayout = (SkinMaterialTabLayout) findViewById(R.id.mTabLayout);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        mTitles.add("商品");
        mTitles.add("文章");
        mFmts.add(new CollectGoodsFragment());
        mFmts.add(new CollectArticleFragment());
        viewPager.setAdapter(new BaseFmtAdapter(getSupportFragmentManager(), mFmts, mTitles));
        // Linking after the adapter is set lets the tabs take their titles from it.
        mTabLayout.setupWithViewPager(viewPager);
    }
}
