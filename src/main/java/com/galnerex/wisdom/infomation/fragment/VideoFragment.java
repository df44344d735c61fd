/*
 * Builds a tabbed video screen: getData makes seven child pages with matching titles, hands both
 * lists to FmtAdapter for the ViewPager and links the tab layout to the pager. nowPage follows the
 * selected page through a page-change listener. A tap on the header scrolls that page to its top,
 * and reshData refreshes it, or rebuilds every page when there are none. Views are bound in
 * onCreateView and released in onDestroyView, and all videos are stopped when the fragment is
 * hidden.
 */
package com.galnerex.wisdom.infomation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.activity.WebViewActivity;
import com.galnerex.wisdom.panorama.PanoramaItemFragment;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.library.skin.widget.SkinMaterialTabLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;

public class VideoFragment extends BaseFmt {
    @Bind(R.id.top_left)
    ImageView topLeft;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.top_iv_right)
    ImageView topIvRight;
    @Bind(R.id.top_right)
    TextView topRight;
    @Bind(R.id.top_view)
    FrameLayout topView;
    @Bind(R.id.mTabLayout)
    SkinMaterialTabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Index into typeslist of the selected page. getData resets it to 0 and onPageSelected updates
     * it, and the header tap and reshData both read it.
     */
    private int nowPage;
    /**
     * Saved in onAttach so the click handlers have a Context for opening WebViewActivity.
     */
    private Context context;
    /**
     * mTitles and typeslist are parallel lists: the title at index i labels the page at index i,
     * so both must always have the same length.
     */
    private ArrayList<String> mTitles = new ArrayList<>();
    private ArrayList<BaseFmt> typeslist = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before the lines below, because every bound field stays null
        // until it does.
        rootView = inflater.inflate(R.layout.fragment_panorama, null);
        ButterKnife.bind(this, rootView);
        // topLeft is hidden, yet it still gets a click listener, so showing it again is enough to
        // make it open the page.
        topLeft.setVisibility(View.GONE);
        topLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.show(context, "", "http://app.example/h5/");
            }
        });
        topRight.setText("入驻");
        // The text and listener are set on topRight even though it starts hidden.
        topRight.setVisibility(View.GONE);
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size check keeps the lookup inside the list; for example, an empty typeslist
                // with nowPage 0 does nothing.
                if (typeslist != null) {
                    if (nowPage < typeslist.size()) {
                        typeslist.get(nowPage).setViewClickToTop();
                    }
                }
            }
        });
        topRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.show(context, "入驻", "https://jinshuju.net/f/VRz9bS");
            }
        });
        topTitle.setText("视频");
        // getData uses viewpager and mTabLayout, so it can only run after binding.
        getData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why reshData checks viewpager first.
        ButterKnife.unbind(this);
    }

    @Override
    public void reshData() {
        // viewpager is null when no view exists, that is before onCreateView or after
        // onDestroyView, and then only super.reshData runs.
        if (viewpager != null) {
            // With no pages yet it builds them; otherwise only the visible page reloads. For
            // example, after a swipe to the third tab nowPage is 2, so the PanoramaItemFragment
            // refreshes.
            if (typeslist.isEmpty()) {
                getData();
            } else {
                typeslist.get(nowPage).refresh();
            }

        }
        super.reshData();
    }

    /**
     * Clears both lists and fills them again, so each new view starts with one set of pages.
     */
    private void getData() {
        // Clearing first keeps a repeated call from adding a second set: without it, a second call
        // would leave 14 titles and 14 pages.
        mTitles.clear();
        typeslist.clear();
        mTitles.add("推荐");
        mTitles.add("直播");
        mTitles.add("全景");
        mTitles.add("社区");
        mTitles.add("搞笑");
        mTitles.add("影视");
        mTitles.add("娱乐");
        // The adds follow the title order, so the third title is paired with the
        // PanoramaItemFragment and the rest with VideoItemFragment instances.
        typeslist.add(VideoItemFragment.show(1));
        typeslist.add(VideoItemFragment.show(2));
        typeslist.add(PanoramaItemFragment.show(-1));
        typeslist.add(VideoItemFragment.show(4));
        typeslist.add(VideoItemFragment.show(5));
        typeslist.add(VideoItemFragment.show(6));
        typeslist.add(VideoItemFragment.show(7));
        nowPage = 0;
        // The adapter keeps these same list objects, not copies, so later clears and adds in this
        // fragment also change what the adapter sees.
        FmtAdapter adapter = new FmtAdapter(getChildFragmentManager(), typeslist, mTitles);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // This keeps nowPage in step with the visible tab for the header tap and reshData.
                nowPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Up to three pages on each side of the current one stay alive; pages further away are
        // destroyed, with their state saved by FragmentStatePagerAdapter.
        viewpager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(viewpager);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stopping all videos on hide keeps playback from going on while the screen is not shown.
        if (hidden) {
            JCVideoPlayer.releaseAllVideos();
        }
    }

    /**
     * viewpage适配器
     */
    public class FmtAdapter extends FragmentStatePagerAdapter {

        /**
         * These point at whatever lists were last given, which here are the fragment's own mTitles
         * and typeslist.
         */
        private ArrayList<String> mTitles;
        private ArrayList<BaseFmt> mFmts;

        /**
         * A null argument leaves the adapter unchanged; otherwise both lists are replaced and the
         * pager is told to reload.
         */
        public void setList(ArrayList<BaseFmt> fmts, ArrayList<String> titles) {
            if (fmts != null && titles != null) {
                this.mFmts = fmts;
                this.mTitles = titles;
                notifyDataSetChanged();
            }
        }

        public FmtAdapter(FragmentManager fm, ArrayList<BaseFmt> fmtList, ArrayList<String> titles) {
            super(fm);
            mFmts = fmtList;
            this.mTitles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in getData, so the pager shows the very fragment objects
            // held in typeslist.
            return mFmts.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from the titles, while getItem indexes mFmts with the same position,
            // so a page list shorter than the titles would throw IndexOutOfBoundsException.
            return mTitles.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // The inherited result is POSITION_UNCHANGED, so notifyDataSetChanged keeps existing
            // page fragments instead of rebuilding them.
            return super.getItemPosition(object);
        }
    }
}
