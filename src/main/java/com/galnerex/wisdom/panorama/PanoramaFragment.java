/*
 * Shows a tabbed panorama screen with a title bar and, below it, a ViewPager of
 * PanoramaItemFragment pages under a tab layout. The title bar has a left button that opens a web
 * page and a right sign-up link. onCreateView binds the views and calls getData. On success,
 * getData builds one page for a fixed recommended tab plus one page per category, then attaches a
 * new FmtAdapter to the pager and tabs. nowPage tracks the selected page, so tapping the title bar
 * or calling reshData acts only on that page. mTitles and typeslist are handed to the adapter and
 * must stay the same length.
 */
package com.galnerex.wisdom.panorama;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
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
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.panorama.bean.PanormaClassifyBean;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.skin.widget.SkinMaterialTabLayout;

import java.util.ArrayList;

public class PanoramaFragment extends BaseFmt {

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
     * Kept from onAttach and used to open web pages from the click handlers.
     */
    private Context context;
    /**
     * Index of the selected pager page; it is reset to 0 on each successful load and updated by
     * the page change listener.
     */
    private int nowPage;
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * Page fragments in tab order; after a successful load, index 0 is the recommended page built
     * with -1.
     */
    private ArrayList<PanoramaItemFragment> typeslist = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_panorama, null);
        ButterKnife.bind(this, rootView);
        topLeft.setVisibility(View.VISIBLE);
        topLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.show(context, "", "http://scrm.shop.example/h5/");
            }
        });

        topRight.setText("入驻");
        topRight.setVisibility(View.VISIBLE);
        // Tapping anywhere on the title bar scrolls the current page's list to the top. The bounds
        // check covers taps before data has loaded, when typeslist is still empty.
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeslist != null && nowPage < typeslist.size()) {
                    typeslist.get(nowPage).setViewClickToTop();
                }

            }
        });

        topRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.show(context, "入驻", "https://jinshuju.net/f/VRz9bS");
            }
        });
        topTitle.setText("全景");
        getData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so reshData sees viewpager as null until the view is
        // created again.
        ButterKnife.unbind(this);
    }

    private void getData() {
        RequestParams params = new RequestParams(this);
        HttpRequest.post("http://scrm.shop.example/api/api/vrcat", params,
                new BaseCallBack<PanormaClassifyBean>() {
                    @Override
                    protected void onSuccess(PanormaClassifyBean response) {
                        if (response != null && response.getCatlist() != null) {
                            // The mode depends on the category count, not the tab count. Four
                            // categories give five fixed tabs once the recommended tab is added;
                            // five categories give six scrollable tabs.
                            if (response.getCatlist().size() <= 4) {
                                mTabLayout.setTabMode(TabLayout.MODE_FIXED);
                            } else {
                                mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                            }
                            // Both lists are cleared before refilling, so a repeated load does not
                            // append duplicate tabs.
                            mTitles.clear();
                            typeslist.clear();
                            mTitles.add("推荐");
                            typeslist.add(PanoramaItemFragment.show(-1));

                            for (PanormaClassifyBean.CatlistBean bean : response.getCatlist()) {
                                mTitles.add(bean.getName());
                                typeslist.add(PanoramaItemFragment.show(bean.getId()));
                            }
                            // The new adapter starts on the first page, so the tracked index must
                            // start there too.
                            nowPage = 0;
                            FmtAdapter adapter = new FmtAdapter(getChildFragmentManager(), typeslist, mTitles);
                            viewpager.setAdapter(adapter);
                            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    nowPage = position;
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                            // Keeps up to three pages on each side of the current one alive, so
                            // switching to nearby tabs does not recreate their fragments and
                            // lists.
                            viewpager.setOffscreenPageLimit(3);
                            // Tab labels come from the adapter's getPageTitle, so this is called
                            // after setAdapter.
                            mTabLayout.setupWithViewPager(viewpager);

                        }
                    }
                });
    }

    public class FmtAdapter extends FragmentStatePagerAdapter {

        private ArrayList<PanoramaItemFragment> mFmts;
        private ArrayList<String> mTitles;

        /**
         * Swaps both lists only when neither is null, then asks the pager to refresh. Because
         * getItemPosition keeps the default, pages that already exist are not replaced.
         */
        public void setList(ArrayList<PanoramaItemFragment> downMsgBagBeen, ArrayList<String> ss) {
            if (downMsgBagBeen != null && ss != null) {
                mFmts = downMsgBagBeen;
                mTitles = ss;
                notifyDataSetChanged();
            }
        }

        public FmtAdapter(FragmentManager fm, ArrayList<PanoramaItemFragment> fmtList, ArrayList<String> titles) {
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
            // The count comes from the titles, so getItem relies on mFmts having at least as many
            // entries.
            return mTitles.size();
        }

        @Override
        public int getItemPosition(Object object) {

            return super.getItemPosition(object);
        }
    }

    @Override
    public void reshData() {

        if (viewpager != null) {
            // If no pages exist yet, for example after a failed first load, the categories are
            // fetched again. Otherwise only the selected page reloads its list.
            if (typeslist.isEmpty()) {
                getData();
            } else {
                typeslist.get(nowPage).refresh();
            }

        }
        super.reshData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("inputCon", "bbb");
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }
}
