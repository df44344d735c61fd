/*
 * Shows the user's orders as five swipeable tabs. processLogic fills parallel title and fragment
 * lists, wraps them in BaseStateFmtAdapter and attaches that to the ViewPager. It then links the
 * tab layout to the pager, so the tab labels come from getPageTitle. The starting tab is the
 * integer "from" extra, which PayListActivity sets to 1 when it redirects here after an unpaid
 * exit.
 */
package com.galnerex.wisdom.mall.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.fragment.OrdersFragment;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.library.skin.widget.SkinMaterialTabLayout;

import java.util.ArrayList;

public class OrdersActivity extends BaseActivity {

    @Bind(R.id.viewPager_show)
    ViewPager            viewPagerShow;


    @Bind(R.id.mTabLayout)
    SkinMaterialTabLayout mTabLayout;
    private int currPosition;
    /**
     * A tab index from 0 to 4 into mTitles. The default of 0 opens the all-orders tab, and 1 opens
     * the awaiting-payment tab.
     */
    private int                 from;//哪个子页面
    private BaseStateFmtAdapter adapter;

    /**
     * mFmts and mTitles must keep the same length and order, because the adapter reads both with
     * the same position.
     */
    private ArrayList<BaseFmt>    mFmts   = new ArrayList<>();
    private ArrayList<String>     mTitles = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_orders);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewById() {
        setTopTitle("我的订单");
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        from = getIntent().getIntExtra("from",0);
        mTitles.add("全部");
        mTitles.add("待付款");
        mTitles.add("待发货");
        mTitles.add("待收货");
        mTitles.add("待评价");

        // The argument to OrdersFragment.show is not the tab position: tab 0 passes 5, and tabs 1
        // to 4 pass 0 to 3.
        mFmts.add(OrdersFragment.show(5));
        mFmts.add(OrdersFragment.show(0));
        mFmts.add(OrdersFragment.show(1));
        mFmts.add(OrdersFragment.show(2));
        mFmts.add(OrdersFragment.show(3));

        adapter = new BaseStateFmtAdapter(getSupportFragmentManager(), mFmts, mTitles);

        viewPagerShow.setAdapter(adapter);
        // With five pages, a limit of 4 keeps every other page within range of any current page,
        // so all five fragments stay alive while swiping.
        viewPagerShow.setOffscreenPageLimit(4);
        viewPagerShow.setCurrentItem(from);
        mTabLayout.setupWithViewPager(viewPagerShow);
    }


    class BaseStateFmtAdapter extends FragmentStatePagerAdapter {
        private ArrayList<BaseFmt> mFmts;
        private ArrayList<String> mTitles;

        /**
         * Replaces both lists and refreshes the pager. If either argument is null, the adapter is
         * left unchanged.
         */
        public void setList(ArrayList<BaseFmt> fmtList, ArrayList<String> titles) {
            if (fmtList == null || titles == null)
                return;
            mFmts = fmtList;
            mTitles = titles;
            this.notifyDataSetChanged();
        }


        public BaseStateFmtAdapter(FragmentManager fm, ArrayList<BaseFmt> fmtList, ArrayList<String> titles) {
            super(fm);
            this.mFmts = fmtList;
            this.mTitles = titles;
        }


        @Override
        public Fragment getItem(int position) {
            return mFmts.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }


        @Override
        public int getCount() {
            return mFmts.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }
}
