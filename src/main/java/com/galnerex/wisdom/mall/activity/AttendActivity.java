/*
 * Shows a contacts screen with two tabs, follows and fans, built as AttendFragment.show(0) and
 * show(1). A title-bar icon opens SearchFriendActivity. The "type" extra (default 0) selects the
 * tab shown first. processLogic relies on findViewById having already read type and set context.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.infomation.SearchFriendActivity;
import com.galnerex.wisdom.mall.fragment.AttendFragment;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.library.skin.widget.SkinMaterialTabLayout;

import java.util.ArrayList;

public class AttendActivity extends BaseActivity {


    @Bind(R.id.mTabLayout)
    SkinMaterialTabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * Kept in the same order as mTitles: index 0 is the follows tab and index 1 the fans tab. The
     * adapter pairs the two lists by position.
     */
    private ArrayList<AttendFragment> typeslist = new ArrayList<>();
    private int type;
    private Context context;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_attend);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewById() {
        setTopTitle("通讯录", R.drawable.search_tran_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchFriendActivity.class);
                startActivity(intent);
            }
        });
        context = this;
        type = getIntent().getIntExtra("type",0);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        mTitles.add("关注");
        mTitles.add("粉丝");
        typeslist.add(AttendFragment.show(0));
        typeslist.add(AttendFragment.show(1));
        FmtAdapter adapter = new FmtAdapter(getSupportFragmentManager(), typeslist, mTitles);
        viewpager.setAdapter(adapter);
        // A limit of 2 keeps both tab pages alive while swiping between them.
        viewpager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(viewpager);
        // type indexes the tabs directly, so 0 opens follows and 1 opens fans.
        viewpager.setCurrentItem(type);
    }

    /**
     * Pairs fragments and titles by position. getCount uses the titles list, so the fragment list
     * needs at least as many entries as there are titles.
     */
    public class FmtAdapter extends FragmentStatePagerAdapter {
        private ArrayList<AttendFragment> mFmts;
        private ArrayList<String> mTitles;

        /**
         * Ignores the call if either list is null and keeps the current lists. Otherwise it
         * replaces both lists and notifies the pager.
         */
        public void setList(ArrayList<AttendFragment> fmts, ArrayList<String> titles) {
            if (fmts == null || titles == null) {
                return;
            }
            mFmts = fmts;
            mTitles = titles;
            notifyDataSetChanged();
        }

        public FmtAdapter(FragmentManager fm, ArrayList<AttendFragment> fmtList, ArrayList<String> titles) {
            super(fm);
            mFmts = fmtList;
            mTitles = titles;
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
            return mTitles.size();
        }
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }

}
