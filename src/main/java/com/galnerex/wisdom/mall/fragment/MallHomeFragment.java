/*
 * Builds the mall home screen: a pull-to-refresh RecyclerView of recommended goods whose header
 * holds an ad banner, a rolling notice line, a menu grid and up to five image card floors.
 * onCreateView inflates the root and the header, binds the header views with ButterKnife, packs
 * the card cells into per-floor arrays and hands the header to the goods adapter. A
 * ListRequestHelper, created by getData, loads the goods list, and each of its refreshes also
 * fires the notice, banner, menu and card requests, whose callbacks fill or hide the matching
 * header sections. Lifecycle callbacks start and stop the banner and notice animations, while the
 * hidden and paused flags decide when refresh reloads.
 */
package com.galnerex.wisdom.mall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.galnerex.wisdom.mall.activity.NoticeActivity;
import com.galnerex.wisdom.mall.activity.SearchHomeActivity;
import com.galnerex.wisdom.mall.adapter.HomeGridAdapter;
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
 * Acts as the click listener for the search, scan and message views of the root layout; card cells
 * and ads use tagListener instead.
 */
public class MallHomeFragment extends BaseFmt implements View.OnClickListener {


    @Bind(R.id.topic_vt)
    VerticalTextview topicVt;
    @Bind(R.id.top_gride)
    GridView topGride;
    private HomeGridAdapter adapter;
    private ListRequestHelper helper;
    /**
     * True between onPause and onResume; refresh reloads while this is set.
     */
    private boolean isPause;
    /**
     * The same list instance is given to the adapter and read by the span lookup, whose rule
     * depends on its size on each layout pass.
     */
    private List<GoodsBean> list = new ArrayList<>();
    /**
     * Last value passed to onHiddenChanged, starting at true; refresh reloads while either this or
     * isPause is true.
     */
    private boolean hideenchened = true;
    private GridLayoutManager mLayoutManager;
    private ImageView home_message_unread;
    private LinearLayout home_scan_ll;
    private TextView home_search_des;
    private LinearLayout home_news_ll;
    private HomeTopMenuAdapter menuAdapter;
    /**
     * Latest notice entries; the rolling text's click handler opens the notice screen only when
     * this holds at least one entry.
     */
    private List<NewNoticeBean.ListBean> newNoticeBeanList;
    @Bind(R.id.home_banner_ll)
    Banner banner_ll;
    @Bind(R.id.notice_ll)
    LinearLayout notice_ll;
    @Bind(R.id.home_grideScrollview)
    LinearLayout grideScrollview;
    /**
     * Header inflated from home_head_view; all the Bind fields live in this view, not in rootView.
     */
    private View headeview;
    FloatingActionButton fabUpSlide;//返回顶部
    @Bind(R.id.head_view_des)
    LinearLayout head_view_des;
    RecyclerView recycleview;
    CoustomPtrFrameLayout ptrlayout;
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
    @Bind(R.id.head_floor_1)
    LinearLayout headFloor1;
    @Bind(R.id.head_floor_2)
    LinearLayout headFloor2;
    @Bind(R.id.head_floor_3)
    LinearLayout headFloor3;
    @Bind(R.id.head_floor_4)
    LinearLayout headFloor4;
    @Bind(R.id.head_floor_5)
    LinearLayout headFloor5;
    /**
     * Per-floor cell arrays of lengths 5, 6, 3, 4 and 3, filled by initCardImae; their lengths cap
     * how many cells initImageView draws for floors 1 to 5.
     */
    private ImageView[] ivs1;
    private ImageView[] ivs2;
    private ImageView[] ivs3;
    private ImageView[] ivs4;
    private ImageView[] ivs5;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * rootView is inflated only while it is still null, so a later call reuses the same root but
     * inflates and binds a new header each time.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, null);
        }
        LinearLayout search_ll = (LinearLayout) rootView.findViewById(R.id.search_ll);
        TextView to_top = (TextView) rootView.findViewById(R.id.to_top);
        // The search bar is shown and the to_top text hidden, though its id is still handed to
        // setViewClickToTop in initGoodsRecommend.
        search_ll.setVisibility(View.VISIBLE);
        to_top.setVisibility(View.GONE);


        fabUpSlide = (FloatingActionButton) rootView.findViewById(R.id.fab_up_slide);
        recycleview = (RecyclerView)rootView.findViewById(R.id.recycleview);
        ptrlayout = (CoustomPtrFrameLayout)rootView.findViewById(R.id.ptrlayout);
        ptrlayout.disableWhenHorizontalMove(true);

        home_message_unread = (ImageView) rootView.findViewById(R.id.home_message_unread);
        home_scan_ll = (LinearLayout) rootView.findViewById(R.id.home_scan_ll);
        home_search_des = (TextView) rootView.findViewById(R.id.home_search_des);
        home_news_ll = (LinearLayout) rootView.findViewById(R.id.home_news_ll);
        home_scan_ll.setOnClickListener(this);
        home_search_des.setOnClickListener(this);
        home_news_ll.setOnClickListener(this);


        headeview = inflater.inflate(R.layout.home_head_view, null);
        // Binding must come before head_view_des and initCardImae are used, since both read fields
        // this call sets and those are null before it.
        ButterKnife.bind(this, headeview);
        head_view_des.setVisibility(View.VISIBLE);
        initCardImae();//M-Card方式
        initTopicView();//顶部新闻类
        // The adapter gets the same list the span lookup reads, and it must exist before getData,
        // which passes it to the helper.
        adapter = new HomeGridAdapter(getChildFragmentManager(), context, list);
        adapter.setHeaderView(headeview);
        initGoodsRecommend();//商品列表
        // getData runs here only when a helper already exists, so on first creation the helper is
        // built in onHiddenChanged once the fragment is shown; a later call replaces the helper
        // with one tied to the new adapter.
        if (helper != null) {
            getData();
        }
        return rootView;
    }


    /**
     * Unbinding nulls every header field, which is why the notice scroll helpers check topicVt for
     * null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Reloads through the helper only while the fragment is hidden or paused, and only once both
     * the refresh layout and the helper exist; when visible and resumed it does nothing.
     */
    @Override
    public void refresh() {
        if ((hideenchened) || isPause) {
            if (ptrlayout != null && helper != null) {
                helper.coustomReshData();
            }
        }
    }

    @Override
    public void onResume() {
        // Clears the pause flag and restarts the rolling notice that onPause stopped.
        isPause = false;
        startScrollDailyTopic();
        super.onResume();
    }

    /**
     * Sets up a two-column goods grid where the header, and any position past the goods, spans
     * both columns.
     */
    private void initGoodsRecommend() {
        mLayoutManager = new GridLayoutManager(context, 2);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 4 goods, position 0 (the header) gets 2, positions 1 to 4 get 1 each, and
                // position 5 or later gets 2.
                if (position == 0 || position > list.size()) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(mLayoutManager);
        fabUpSlide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to the top without animation, and the button stays hidden until
                // the list scrolls past item 6 again.
                mLayoutManager
                        .scrollToPositionWithOffset(0, 0);
                fabUpSlide.hide();
            }
        });
        recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so this check passes for the
                // manager set above.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    // Checked on every scroll event: the button shows once the first visible
                    // position is 7 or more and hides at 6 or less.
                    if (linearManager.findFirstVisibleItemPosition() > 6) {
                        fabUpSlide.show();
                    } else {
                        fabUpSlide.hide();
                    }
                }
            }
        });


        setViewClickToTop(R.id.to_top, mLayoutManager);

    }


    //获取网络
    private void getData() {
        // The helper is given the refresh layout, list view and adapter; the overrides below
        // supply its URL, its parameters and how to pull the goods out of a SearchGoodsBean
        // response.
        helper = new ListRequestHelper<SearchGoodsBean>(ptrlayout, recycleview, adapter) {

            @Override
            public void onReashData() {
                // Each refresh first fires the four header requests and then the helper's own
                // reload; every header request updates only its own section.
                getNotice();//公告
                getBanner();//广告滚动
                getMenu();//九宫图
                getCardData();//M-Card
                super.onReashData();
            }

            @Override
            public void onReashDataSuccess() {
            }

            @Override
            public String getUrl() {
                return "http://api.mall.example/v2/ecapi.recommend.product.list";
            }

            @Override
            public RequestParams getParms() {
                // An empty parameter set tied to this fragment, so the goods request sends no
                // filters.
                RequestParams params = new RequestParams(MallHomeFragment.this);
                return params;
            }

            @Override
            public List getList(SearchGoodsBean respone) {
                // The products list of the decoded response is taken as the page of goods.
                return respone.getProducts();
            }

            @Override
            public void onAllHttpSuccess() {
            }
        };


    }

    private void initTopicView() {
        topicVt.setTextStillTime(3000);//停留时长
        topicVt.setAnimTime(400);//动画时长

        // Any item tap opens the notice screen, and the tapped index i is not used; before a
        // notice response with entries arrives, taps do nothing.
        topicVt.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                if (newNoticeBeanList == null || newNoticeBeanList.isEmpty()) {
                    return;
                } else {
                    Intent intent = new Intent(context, NoticeActivity.class);
                    startActivity(intent);
                }
            }
        });
    }


    private void initCardImae() {

        // Copies the bound cell views into the per-floor arrays; this must run after
        // ButterKnife.bind, or the arrays would hold nulls.
        ivs1 = new ImageView[5];
        ivs1[0] = headTopIv11;
        ivs1[1] = headTopIv12;
        ivs1[2] = headTopIv13;
        ivs1[3] = headTopIv14;
        ivs1[4] = headTopIv15;

        ivs2 = new ImageView[6];
        ivs2[0] = headTopIv21;
        ivs2[1] = headTopIv22;
        ivs2[2] = headTopIv23;
        ivs2[3] = headTopIv24;
        ivs2[4] = headTopIv25;
        ivs2[5] = headTopIv26;

        ivs3 = new ImageView[3];
        ivs3[0] = headTopIv31;
        ivs3[1] = headTopIv32;
        ivs3[2] = headTopIv33;

        ivs4 = new ImageView[4];
        ivs4[0] = headTopIv41;
        ivs4[1] = headTopIv42;
        ivs4[2] = headTopIv43;
        ivs4[3] = headTopIv44;

        ivs5 = new ImageView[3];
        ivs5[0] = headTopIv51;
        ivs5[1] = headTopIv52;
        ivs5[2] = headTopIv53;


    }


    @Override
    public void onPause() {
        // Setting the pause flag lets refresh reload while paused; the rolling notice is stopped
        // until onResume.
        isPause = true;
        stopScrollDailyTopic();
        super.onPause();
    }

    public void startScrollDailyTopic() {
        // topicVt is null after onDestroyView unbinds it, and the call is skipped then.
        if (topicVt != null) {
            topicVt.startAutoScroll();
        }
    }

    public void stopScrollDailyTopic() {
        if (topicVt != null) {
            topicVt.stopAutoScroll();
        }
    }


    @Override
    public void onClick(View v) {
        // One Intent is built and given a target per branch; clicks on any other view fall through
        // without starting anything.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.home_search_des://搜索
                intent.setClass(context, SearchHomeActivity.class);
                startActivity(intent);
                break;
            case R.id.home_scan_ll://扫码
                intent.setClass(context, CaptureActivity.class);
                // Request code 200 marks the scan result when it returns to this fragment.
                startActivityForResult(intent, 200);
                break;
            case R.id.home_news_ll://消息
                // The message screen opens only when Utils.checkLogin returns true; otherwise
                // nothing is started here.
                if (Utils.checkLogin(context)) {
                    intent.setClass(context, MessageCenterActivity.class);
                    startActivity(intent);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Records the hidden state for refresh and creates the helper on the first show; later
        // shows keep the existing helper.
        hideenchened = hidden;
        if ((!hidden && helper == null)) {
            getData();
        }
        super.onHiddenChanged(hidden);
    }

    private void getBanner() {
        RequestParams params = new RequestParams(this);
        // Asks for advertisement_class 1 and passes the decoded data straight to initSlideData.
        params.addFormDataPart("advertisement_class", "1");
        HttpRequest.post("http://scrm.mall.example/zhapp/Advertisement/getAdvertisementList", params, new BaseCallBack<BannerBean>() {
            @Override
            protected void onSuccess(BannerBean response) {
                initSlideData(response.getData());
            }
        });
    }


    private void getMenu() {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("navigation_class", "1");
        HttpRequest.post("http://scrm.mall.example/zhapp/navigation/getNavigationList", params, new BaseCallBack<HomeMenuBean>() {
            @Override
            protected void onSuccess(HomeMenuBean response) {
                final List<HomeMenuBean.DataBean> appTopMenu = response.getData();
                // A missing or empty menu hides the whole grid container and leaves any earlier
                // adapter as it was.
                if (appTopMenu == null || appTopMenu.isEmpty()) {
                    grideScrollview.setVisibility(View.GONE);
                    return;
                }
                // The adapter is created once and refreshed later with setList, so the grid keeps
                // one adapter across refreshes.
                if (menuAdapter == null) {
                    menuAdapter = new HomeTopMenuAdapter(context, appTopMenu);
                    topGride.setAdapter(menuAdapter);
                } else {
                    menuAdapter.setList(appTopMenu);
                }
                // The listener is replaced on each success so positions index the newest
                // appTopMenu, the same list the adapter now shows.
                topGride.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override

                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Utils.handleLink(appTopMenu.get(position).getLink(), appTopMenu.get(position).getTitle(), context);
                    }
                });

                grideScrollview.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Turns banner entries into image URLs index by index, so banner position p matches
     * pictures.get(p) on click; null or empty input leaves no images and hides the banner.
     */
    private void initSlideData(List<BannerBean.BannersBean> pictures) {
        final List<String> pic;
        if (pictures == null || pictures.isEmpty()) {
            pic = new ArrayList<>();
        } else {
            pic = new ArrayList<>();
            for (int i = 0; i < pictures.size(); i++) {
                pic.add(pictures.get(i).getImg());
            }
        }
        if (pic.isEmpty()) {
            banner_ll.setVisibility(View.GONE);
        } else {
            // Images, loader and click listener are all set before start(), and each click
            // resolves its link and title from the pictures list of this response.
            banner_ll.setImages(pic).setImageLoader(new GlideImageLoader()).setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int p) {
                    if (pictures == null || pictures.isEmpty()) {
                        return;
                    }
                    Utils.BannerLink(context, pictures.get(p).getLink(), pictures.get(p).getTitle());
                }
            }).start();
            banner_ll.setVisibility(View.VISIBLE);
        }

    }

    private void getNotice() {
        RequestParams params = new RequestParams(this);
        // Asks for page 1 with up to 10 notices of type shop.
        params.addFormDataPart("page", 1);
        params.addFormDataPart("per_page", 10);
        params.addFormDataPart("type", "shop");
        HttpRequest.post("http://scrm.mall.example/ecapp/api/notice", params, new BaseCallBack<NewNoticeBean>() {
            @Override
            protected void onSuccess(NewNoticeBean response) {
                List<String> list = new ArrayList<>();
                newNoticeBeanList = response.getList();

                if (response == null || response.getList() == null) {
                    notice_ll.setVisibility(View.GONE);
                } else {
                    // Titles are collected in response order, so a title's index matches its entry
                    // in newNoticeBeanList.
                    for (NewNoticeBean.ListBean dailyTopicBean : newNoticeBeanList) {
                        list.add(dailyTopicBean.getTitle());
                    }
                    notice_ll.setVisibility(View.VISIBLE);

                }
                // The text list is set in both branches; with no notices the view receives an
                // empty list.
                topicVt.setTextList(list);
            }

        });

    }

    private void getCardData() {
        RequestParams params = new RequestParams(this);
        HttpRequest.post("http://scrm.mall.example/ecapp/api/card", params, new BaseCallBack<CardResultBean>() {
            @Override
            protected void onSuccess(CardResultBean response) {

                List<CardResultBean.CardFloorBean> cards = response.getCards();
                // A missing or empty card list hides all five floors at once.
                if (cards == null || cards.isEmpty()) {
                    headFloor1.setVisibility(View.GONE);
                    headFloor2.setVisibility(View.GONE);
                    headFloor3.setVisibility(View.GONE);
                    headFloor4.setVisibility(View.GONE);
                    headFloor5.setVisibility(View.GONE);
                } else {
                    // cards.get(0) to get(4) map to floors 1 to 5 in order. A floor with no entry
                    // is given null and is hidden.
                    initImageView(headFloor1, headTopIv1, headBottomIv1, ivs1, cards.get(0));
                    initImageView(headFloor2, headTopIv2, headBottomIv2, ivs2, cards.size() > 1 ? cards.get(1) : null);
                    initImageView(headFloor3, headTopIv3, headBottomIv3, ivs3, cards.size() > 2 ? cards.get(2) : null);
                    // With 3 cards, size 3 fails both the > 3 and > 4 checks, so floors 4 and 5
                    // receive null.
                    initImageView(headFloor4, headTopIv4, headBottomIv4, ivs4, cards.size() > 3 ? cards.get(3) : null);
                    initImageView(headFloor5, headTopIv5, headBottomIv5, ivs5, cards.size() > 4 ? cards.get(4) : null);

                }
            }
        });
    }


    //M-Card布局代码，由getCardData()调用本方法initImageView()进行布局
    public void initImageView(LinearLayout layout, ImageView topview, ImageView bottomview, ImageView[] imgType, CardResultBean.CardFloorBean bean) {
        // Lays out one card floor. The floor is hidden when the entry is null or switched off.
        // Otherwise the title icon, an optional bottom ad and up to imgType.length cells are drawn.
        int size = imgType.length;
        // Returning here only hides the floor; its title, ad and cell views keep whatever was
        // drawn into them earlier.
        if(bean==null||!bean.isOn_off()){
            layout.setVisibility(View.GONE);
            return;
        }
        GlideUtils.dispayImage(context, bean.getTitle_icon(), topview, R.drawable.default_image_360_360);
        if (bean.getAd() != null) {
            GlideUtils.dispayImage(context, bean.getAd().getImg(), bottomview, R.drawable.default_image_360_360);
            // The ad object is stored under the view's own id, the same key tagListener reads
            // back.
            bottomview.setTag(bottomview.getId(), bean.getAd());
            bottomview.setOnClickListener(tagListener);
            bottomview.setVisibility(View.VISIBLE);
        } else {
            bottomview.setVisibility(View.GONE);
        }
        List<CardItemBean> cells = bean.getCells();
        CardItemBean detailebean;
        // The loop stops at the shorter of the view array and the cell list: floor 4 has 4 views,
        // so with 6 cells only cells 0 to 3 are drawn, and with 2 cells views 2 and 3 keep their
        // earlier image and tag.
        for (int num = 0; cells != null && num < size && num < cells.size(); num++) {
            detailebean = cells.get(num);
            // Each cell is tagged with its CardItemBean under the view's id, so the shared
            // tagListener can find which item was tapped.
            imgType[num].setTag(imgType[num].getId(), detailebean);
            imgType[num].setOnClickListener(tagListener);
            GlideUtils.dispayImage(context, detailebean.getImg(), imgType[num], R.drawable.default_image_360_360);
        }
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Shared by every card cell and bottom ad: it reads the object stored under the clicked view's
     * id as a CardItemBean and opens its url with an empty title.
     */
    View.OnClickListener tagListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            CardItemBean detail = (CardItemBean) v.getTag(v.getId());
            Utils.handleLink(detail.getUrl(), "", context);
        }
    };


    /**
     * Shows the unread dot for any positive count and hides it for zero or below; calls made
     * before onCreateView has found the view are ignored.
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
        // The automatic pull starts only when both the refresh layout and the helper exist; the
        // base implementation runs in either case.
        if (ptrlayout != null && helper != null) {
            ptrlayout.autoRefresh();
        }
        super.reshData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner auto-play follows start and stop, while the rolling notice follows resume and
        // pause.
        banner_ll.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner_ll.stopAutoPlay();
    }
}
