/*
 * Builds a shop home screen: a pull-to-refresh goods list whose header view holds a banner
 * carousel, a scrolling notice strip, a grid menu and five image floors. onCreateView inflates the
 * root and header, binds the header's annotated fields through ButterKnife, copies the floor
 * images into arrays, and attaches the header to the goods adapter. The ListRequestHelper made in
 * getData drives loading, and its onReashData override fires four independent POST requests
 * (notices, banner, menu, cards) whose callbacks fill the header sections, showing or hiding each
 * one depending on its data. Lifecycle callbacks start and stop the banner and notice animations,
 * and reshData asks for a pull refresh only once a helper exists.
 */
package com.galnerex.wisdom.mall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.activity.MessageCenterActivity;
import com.galnerex.wisdom.mall.activity.SearchHomeActivity;
import com.galnerex.wisdom.mall.adapter.HomeGoodsAdapter;
import com.galnerex.wisdom.mall.adapter.HomeTopMenuAdapter;
import com.galnerex.wisdom.mall.bean.BannerBean;
import com.galnerex.wisdom.mall.bean.CardItemBean;
import com.galnerex.wisdom.mall.bean.CardResultBean;
import com.galnerex.wisdom.mall.bean.GoodsBean;
import com.galnerex.wisdom.mall.bean.HomeMenuBean;
import com.galnerex.wisdom.mall.bean.NewNoticeBean;
import com.galnerex.wisdom.mall.bean.SearchGoodsBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.net.ListRequestHelper;
import com.galnerex.wisdom.mall.utils.GlideImageLoader;
import com.galnerex.wisdom.mall.utils.Utils;
import com.galnerex.wisdom.mall.widget.VerticalTextview;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.refresh.CoustomPtrFrameLayout;
import com.solrebex.mytoolslibrary.utils.GlideUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import zxing.activity.CaptureActivity;

/**
 * Each click handler here is registered on a view in this fragment. onClick serves the top-bar
 * views, and tagListener serves the floor images, which carry their data as view tags.
 */
public class HomeFragment extends BaseFmt implements View.OnClickListener {

    @Bind(R.id.home_banner_ll)
    Banner banner_ll;
    @Bind(R.id.notice_ll)
    LinearLayout notice_ll;
    @Bind(R.id.home_grideScrollview)
    LinearLayout grideScrollview;
    @Bind(R.id.topic_vt)
    VerticalTextview topicVt;
    @Bind(R.id.top_gride)
    GridView topGride;
    private LinearLayoutManager mLayoutManager;
    private HomeGoodsAdapter adapter;
    /**
     * This is the goods list handed to HomeGoodsAdapter. The same list instance is shared with the
     * adapter, so it must not be replaced.
     */
    private List<GoodsBean> list = new ArrayList<>();
    /**
     * Holds the last value passed to onHiddenChanged and starts as true, so a fragment that has
     * never been shown counts as hidden for refresh().
     */
    private boolean hideenchened = true;
    private HomeTopMenuAdapter menuAdapter;
    /**
     * Stays null until getData runs. Several methods read null here as "not loaded yet".
     */
    private ListRequestHelper helper;
    private ImageView home_message_unread;
    private LinearLayout home_scan_ll;
    private TextView home_search_des;
    private LinearLayout home_news_ll;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * These are looked up with findViewById on rootView rather than bound by ButterKnife, because
     * the ButterKnife binding targets only the header view.
     */
    RecyclerView recycleview;
    CoustomPtrFrameLayout ptrlayout;

    /**
     * rootView is inflated only once and kept across view recreation, so later calls reuse the
     * same root while the header is inflated and bound anew each time.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, null);
        }
        recycleview = (RecyclerView) rootView.findViewById(R.id.recycleview);
        ptrlayout = (CoustomPtrFrameLayout) rootView.findViewById(R.id.ptrlayout);
        ptrlayout.disableWhenHorizontalMove(true);
        home_message_unread = (ImageView) rootView.findViewById(R.id.home_message_unread);
        home_scan_ll = (LinearLayout) rootView.findViewById(R.id.home_scan_ll);
        home_search_des = (TextView) rootView.findViewById(R.id.home_search_des);
        home_news_ll = (LinearLayout) rootView.findViewById(R.id.home_news_ll);
        home_scan_ll.setOnClickListener(this);
        home_search_des.setOnClickListener(this);
        home_news_ll.setOnClickListener(this);
        // The header is inflated without a parent and added to the list later through
        // adapter.setHeaderView, so its layout params are resolved by the adapter's container.
        headeview = inflater.inflate(R.layout.home_head_view, null);
        // Must run before initCardImae, which copies the bound header fields into arrays; if the
        // order were reversed, the arrays would hold nulls or views from an earlier header.
        ButterKnife.bind(this, headeview);
        initCardImae();
        initTopicView();
        adapter = new HomeGoodsAdapter(context, list);
        adapter.setType(HomeGoodsAdapter.TYPE_2);
        adapter.setHeaderView(headeview);
        initGoodsRecommend();
        // On the first creation helper is still null and loading waits for onHiddenChanged. On a
        // later recreation the helper is rebuilt around the new adapter and recycleview.
        if (helper != null) {
            getData();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the header fields through HomeFragment$$ViewBinder.unbind. A network callback
        // that arrives after this would find null views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        isPause = false;
        // Resumes the notice ticker. onPause stops it and sets isPause, which refresh() reads.
        startScrollDailyTopic();
        super.onResume();
    }

    private void initGoodsRecommend() {
        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycleview.setLayoutManager(mLayoutManager);
        // setViewClickToTop comes from BaseFmt and is given the same layout manager that
        // onReashDataSuccess uses to scroll back to the top.
        setViewClickToTop(R.id.to_top, mLayoutManager);
    }

    /**
     * Only builds the helper and does not fetch anything directly; the helper decides when
     * onReashData runs.
     */
    private void getData() {
        helper = new ListRequestHelper<SearchGoodsBean>(ptrlayout, recycleview, adapter) {
            @Override
            public void onReashData() {
                // The four header requests run side by side before the list load, and each
                // callback updates only its own section, so they can finish in any order.
                getNotice();
                getBanner();
                getMenu();
                getCardData();
                super.onReashData();
            }

            @Override
            public void onReashDataSuccess() {
                // Offset 0 at position 0 puts the header back at the top after each successful
                // load.
                mLayoutManager.scrollToPositionWithOffset(0, 0);//滚到顶部
            }

            @Override
            public String getUrl() {
                return "http://api.mall.example/v2/ecapi.recommend.product.list";
            }

            @Override
            public RequestParams getParms() {
                // The request is created with this fragment passed as an argument; getBanner,
                // getMenu, getNotice and getCardData build their requests the same way.
                RequestParams params = new RequestParams(HomeFragment.this);
                return params;
            }

            @Override
            public List getList(SearchGoodsBean respone) {
                return null;
            }

            @Override
            public void onAllHttpSuccess() {
                // Turns load-more off once every request has succeeded, so the list does not page
                // further.
                ptrlayout.setLoadMoreEnable(false);
                adapter.setLoadRest();
                adapter.notifyDataSetChanged();
            }
        };
    }

    private void initTopicView() {//通知列表滚动
        // The ticker gets 3000 and 400 through setTextStillTime and setAnimTime.
        topicVt.setTextStillTime(3000);
        topicVt.setAnimTime(400);
        topicVt.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // newNoticeBeanList is set by getNotice. Before the first response it is null and
                // clicks do nothing.
                if (newNoticeBeanList != null && !newNoticeBeanList.isEmpty()) {
                    Utils.handleLink(newNoticeBeanList.get(position).getLink(),newNoticeBeanList.get(position).getTitle(), context);
                }
            }

        });
    }

    @Override
    public void onPause() {
        isPause = true;
        stopScrollDailyTopic();
        super.onPause();
    }

    /**
     * The banner plays between onStart and onStop, while the notice ticker is tied to onResume and
     * onPause.
     */
    @Override
    public void onStart() {
        super.onStart();
        /**
         * 开始轮播
         */
        banner_ll.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        /**
         * 结束轮播
         */
        banner_ll.stopAutoPlay();
    }

    public void startScrollDailyTopic() {
        if (topicVt != null) {
            topicVt.startAutoScroll();
        }
    }

    public void stopScrollDailyTopic() {
        if (topicVt != null) {
            topicVt.stopAutoScroll();
        }
    }

    /**
     * A fresh Intent is built on each click, and only the branch that matches the view id gives it
     * a target.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.home_search_des://搜索
                intent.setClass(context, SearchHomeActivity.class);
                startActivity(intent);
                break;
            case R.id.home_scan_ll://扫码
                intent.setClass(context, CaptureActivity.class);
                // Scanning starts with request code 200, so any result handling has to check for
                // that code.
                startActivityForResult(intent, 200);
                break;
            case R.id.home_news_ll:
                // The message center opens only when Utils.checkLogin returns true; otherwise
                // nothing is launched from here.
                if (Utils.checkLogin(context)) {
                    intent.setClass(context, MessageCenterActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        hideenchened = hidden;
        // The list helper is created the first time the fragment becomes visible, and again when
        // its view is recreated. Until then reshData has no helper and does not trigger
        // autoRefresh.
        if (!hideenchened && helper == null) {//刷新数据
            getData();

        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Calls reshData only while the fragment is hidden or paused. For example, a visible and
     * resumed fragment, where hideenchened and isPause are both false, is not refreshed by this
     * call.
     */
    @Override
    public void refresh() {
        if (hideenchened || isPause) {
            reshData();

        }

    }

    private void getBanner() {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("advertisement_class", "1");
        // advertisement_class is sent as "1". The response list goes straight to initSlideData,
        // which handles null and empty lists.
        HttpRequest.post("http://scrm.mall.example/zhapp/Advertisement/getAdvertisementList", params, new BaseCallBack<BannerBean>() {
            @Override
            protected void onSuccess(BannerBean response) {
                initSlideData(response.getData());

            }
        });
    }

    private void getMenu() {//宫格菜单
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("navigation_class", "1");
        HttpRequest.post("http://scrm.mall.example/zhapp/navigation/getNavigationList", params, new BaseCallBack<HomeMenuBean>() {
            @Override
            protected void onSuccess(final HomeMenuBean response) {

                final List<HomeMenuBean.DataBean> app_top_menu = response.getData();
                if (app_top_menu != null && !app_top_menu.isEmpty()) {
                    // The adapter is created once and later responses only swap its list, so the
                    // GridView keeps a single adapter across refreshes.
                    if (menuAdapter == null) {
                        menuAdapter = new HomeTopMenuAdapter(context, app_top_menu);
                        topGride.setAdapter(menuAdapter);
                    } else {
                        menuAdapter.setList(app_top_menu);
                    }
                    // The click listener is set again on each response so that it captures the
                    // newest app_top_menu; a listener set only once would keep reading the first
                    // response's list after setList.
                    topGride.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Utils.handleLink(app_top_menu.get(position).getLink(), app_top_menu.get(position).getTitle(), context);
                        }
                    });
                    grideScrollview.setVisibility(View.VISIBLE);
                } else {
                    grideScrollview.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Collects each banner's image into a string list in order, so a click at position n matches
     * pictures.get(n). A null or empty input hides the banner.
     */
    private void initSlideData(final List<BannerBean.BannersBean> pictures) {
        List<String> pic;
        if (pictures != null && !pictures.isEmpty()) {
            pic = new ArrayList<>();
            for (int i = 0; i < pictures.size(); i++) {
                pic.add(pictures.get(i).getImg());
            }
        } else {
            pic = new ArrayList<String>();
        }
        if (pic.isEmpty()) {
            banner_ll.setVisibility(View.GONE);
        } else {
            banner_ll.setImages(pic)
                    .setImageLoader(new GlideImageLoader())
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // pictures is the final parameter captured when this listener was set,
                            // not newer data.
                            if (pictures != null && !pictures.isEmpty()) {
                                Utils.BannerLink(context, pictures.get(position).getLink(), pictures.get(position).getTitle());
                            }
                        }
                    })
                    .start();
            banner_ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for the first page of 10 notices of type "shop".
     */
    private void getNotice() {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("page", 1);
        params.addFormDataPart("per_page", 10);
        params.addFormDataPart("type", "shop");
        HttpRequest.post("http://scrm.mall.example/ecapp/api/notice", params, new BaseCallBack<NewNoticeBean>() {
            @Override
            protected void onSuccess(NewNoticeBean response) {
                // This local list shadows the field of the same name and holds only notice titles
                // for the ticker; the field keeps the full notice beans for click handling.
                List<String> list = new ArrayList<>();
                newNoticeBeanList = response.getList();
                if (response != null && response.getList() != null) {
                    for (NewNoticeBean.ListBean dailyTopicBean : newNoticeBeanList) {
                        list.add(dailyTopicBean.getTitle());
                    }
                    notice_ll.setVisibility(View.VISIBLE);
                } else {
                    notice_ll.setVisibility(View.GONE);
                }
                // The ticker is given the list even when it is empty, so titles from earlier
                // notices are cleared.
                topicVt.setTextList(list);
            }
        });
    }

    private List<NewNoticeBean.ListBean> newNoticeBeanList;

    @Bind(R.id.head_floor_1)
    LinearLayout headFloor1;
    @Bind(R.id.head_top_iv_1)
    ImageView headTopIv1;
    @Bind(R.id.head_top_iv_1_1)
    ImageView headTopIv11;
    @Bind(R.id.head_top_iv_1_2)
    ImageView headTopIv12;
    @Bind(R.id.head_top_iv_1_3)
    ImageView headTopIv13;
    @Bind(R.id.head_top_iv_1_4)
    ImageView headTopIv14;
    @Bind(R.id.head_top_iv_1_5)
    ImageView headTopIv15;
    @Bind(R.id.head_bottom_iv_1)
    ImageView headBottomIv1;
    @Bind(R.id.head_floor_2)
    LinearLayout headFloor2;
    @Bind(R.id.head_top_iv_2)
    ImageView headTopIv2;
    @Bind(R.id.head_top_iv_2_1)
    ImageView headTopIv21;
    @Bind(R.id.head_top_iv_2_2)
    ImageView headTopIv22;
    @Bind(R.id.head_top_iv_2_3)
    ImageView headTopIv23;
    @Bind(R.id.head_top_iv_2_4)
    ImageView headTopIv24;
    @Bind(R.id.head_top_iv_2_5)
    ImageView headTopIv25;
    @Bind(R.id.head_top_iv_2_6)
    ImageView headTopIv26;
    @Bind(R.id.head_bottom_iv_2)
    ImageView headBottomIv2;
    @Bind(R.id.head_floor_3)
    LinearLayout headFloor3;
    @Bind(R.id.head_top_iv_3)
    ImageView headTopIv3;
    @Bind(R.id.head_top_iv_3_1)
    ImageView headTopIv31;
    @Bind(R.id.head_top_iv_3_2)
    ImageView headTopIv32;
    @Bind(R.id.head_top_iv_3_3)
    ImageView headTopIv33;
    @Bind(R.id.head_bottom_iv_3)
    ImageView headBottomIv3;
    @Bind(R.id.head_floor_4)
    LinearLayout headFloor4;
    @Bind(R.id.head_top_iv_4)
    ImageView headTopIv4;
    @Bind(R.id.head_top_iv_4_1)
    ImageView headTopIv41;
    @Bind(R.id.head_top_iv_4_2)
    ImageView headTopIv42;
    @Bind(R.id.head_top_iv_4_3)
    ImageView headTopIv43;
    @Bind(R.id.head_top_iv_4_4)
    ImageView headTopIv44;
    @Bind(R.id.head_bottom_iv_4)
    ImageView headBottomIv4;
    @Bind(R.id.head_floor_5)
    LinearLayout headFloor5;
    @Bind(R.id.head_top_iv_5)
    ImageView headTopIv5;
    @Bind(R.id.head_top_iv_5_1)
    ImageView headTopIv51;
    @Bind(R.id.head_top_iv_5_2)
    ImageView headTopIv52;
    @Bind(R.id.head_top_iv_5_3)
    ImageView headTopIv53;
    @Bind(R.id.head_bottom_iv_5)
    ImageView headBottomIv5;

    /**
     * Each array lists one floor's cell images in the order that initImageView matches against the
     * card's cells.
     */
    private ImageView[] ivs1;
    private ImageView[] ivs2;
    private ImageView[] ivs3;
    private ImageView[] ivs4;
    private ImageView[] ivs5;
    private View headeview;
    private boolean isPause;

    /**
     * The request carries no extra form fields. Floors map one to one onto card indexes 0 to 4,
     * and an empty or null card list hides all five floors.
     */
    private void getCardData() {
        RequestParams params = new RequestParams(this);
        HttpRequest.post("http://scrm.mall.example/ecapp/api/card", params, new BaseCallBack<CardResultBean>() {
            @Override
            protected void onSuccess(CardResultBean response) {
                List<CardResultBean.CardFloorBean> cards = response.getCards();
                if (cards != null && !cards.isEmpty()) {
                    initImageView(headFloor1, headTopIv1, headBottomIv1, ivs1, cards.get(0));
                    initImageView(headFloor2, headTopIv2, headBottomIv2, ivs2, cards.get(1));
                    initImageView(headFloor3, headTopIv3, headBottomIv3, ivs3, cards.get(2));
                    initImageView(headFloor4, headTopIv4, headBottomIv4, ivs4, cards.get(3));
                    initImageView(headFloor5, headTopIv5, headBottomIv5, ivs5, cards.get(4));
                } else {
                    headFloor1.setVisibility(View.GONE);
                    headFloor2.setVisibility(View.GONE);
                    headFloor3.setVisibility(View.GONE);
                    headFloor4.setVisibility(View.GONE);
                    headFloor5.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Array sizes 5, 6, 3, 4 and 3 set how many cells initImageView reads for each floor, so a
     * floor's card must carry at least that many cells.
     */
    private void initCardImae() {
        this.ivs1 = new ImageView[5];
        ivs1[0] = headTopIv11;
        ivs1[1] = headTopIv12;
        ivs1[2] = headTopIv13;
        ivs1[3] = headTopIv14;
        ivs1[4] = headTopIv15;

        this.ivs2 = new ImageView[6];
        ivs2[0] = headTopIv21;
        ivs2[1] = headTopIv22;
        ivs2[2] = headTopIv23;
        ivs2[3] = headTopIv24;
        ivs2[4] = headTopIv25;
        ivs2[5] = headTopIv26;

        this.ivs3 = new ImageView[3];
        ivs3[0] = headTopIv31;
        ivs3[1] = headTopIv32;
        ivs3[2] = headTopIv33;

        this.ivs4 = new ImageView[4];
        ivs4[0] = headTopIv41;
        ivs4[1] = headTopIv42;
        ivs4[2] = headTopIv43;
        ivs4[3] = headTopIv44;

        this.ivs5 = new ImageView[3];
        ivs5[0] = headTopIv51;
        ivs5[1] = headTopIv52;
        ivs5[2] = headTopIv53;
    }

    /**
     * Shows the floor only when bean is non-null and isOn_off is true. It loads the title icon
     * into the top view and the ad image into the bottom view, hiding the bottom view when there
     * is no ad, then fills each cell image and stores its CardItemBean as a tag.
     */
    public void initImageView(LinearLayout layout, ImageView topview, ImageView bottomview, ImageView[] imgType, CardResultBean.CardFloorBean bean) {
        // The loop runs over the view slots, not the cells, so extra cells are ignored and a floor
        // always shows exactly size images.
        int size = imgType.length;
        if (bean != null && bean.isOn_off()) {
            GlideUtils.dispayImage(context, bean.getTitle_icon(), topview, R.drawable.default_image_360_360);
            if (bean.getAd() != null) {
                GlideUtils.dispayImage(context, bean.getAd().getImg(), bottomview, R.drawable.default_image_360_360);
                bottomview.setTag(bottomview.getId(), bean.getAd());
                bottomview.setOnClickListener(tagListener);
                bottomview.setVisibility(View.VISIBLE);
            } else {
                bottomview.setVisibility(View.GONE);
            }
            List<CardItemBean> cells = bean.getCells();
            for (int num = 0; num < size; num++) {
                CardItemBean detailebean = cells.get(num);
                // The tag is keyed by the view's own id. setTag(int, Object) needs a resource id
                // as its key, and R.id values satisfy that.
                imgType[num].setTag(imgType[num].getId(), detailebean);
                imgType[num].setOnClickListener(tagListener);
                GlideUtils.dispayImage(context, detailebean.getImg(), imgType[num], R.drawable.default_image_360_360);
            }
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    View.OnClickListener tagListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads back the tag that initImageView stored under the same view-id key, and passes
            // the item's URL with an empty title to handleLink.
            CardItemBean detail = (CardItemBean) v.getTag(v.getId());
            Utils.handleLink(detail.getUrl(), "", context);
        }

    };

    /**
     * Only visibility changes: zero or a negative count hides the unread dot and any positive
     * count shows it. Calls made before onCreateView has found the view are ignored.
     */
    public void setUnredNumber(int num) {
        if (home_message_unread != null) {
            if (num <= 0) {
                home_message_unread.setVisibility(View.GONE);
            } else {
                home_message_unread.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void reshData() {
        // Asks for autoRefresh only when both the layout and the helper exist, so calls before the
        // first getData pass straight to super.reshData.
        if (ptrlayout != null) {
            if (helper != null) {
                ptrlayout.autoRefresh();
            }
        }
        super.reshData();
    }
}
