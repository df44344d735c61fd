/*
 * Runs the mall home screen: a pull-to-refresh recycler list of recommended products, topped by a
 * header view holding a banner, a scrolling notice line, a menu grid and five image floors.
 * onCreateView inflates the root and header once and keeps both, binds the header's @Bind fields
 * through ButterKnife, and groups the floor cells into per-floor arrays. The first time
 * onHiddenChanged reports the fragment shown, getData creates a list helper. Each refresh of that
 * helper fires four POST requests, for the notice, banner, menu and card floors, before running
 * the product list request. reshData triggers a refresh only once that helper exists. Notice
 * scrolling starts in onResume and stops in onPause.
 */
package com.galnerex.wisdom.mall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.galnerex.wisdom.mall.adapter.HomeTopMenuAdapter;
import com.galnerex.wisdom.mall.adapter.SearchGoodsAdapter;
import com.galnerex.wisdom.mall.bean.BannerBean;
import com.galnerex.wisdom.mall.bean.CardItemBean;
import com.galnerex.wisdom.mall.bean.CardResultBean;
import com.galnerex.wisdom.mall.bean.GoodsBean;
import com.galnerex.wisdom.mall.bean.HomeMenuBean;
import com.galnerex.wisdom.mall.bean.NewNoticeBean;
import com.galnerex.wisdom.mall.bean.SearchGoodsBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.net.ListRequestHelper;
import com.galnerex.wisdom.mall.utils.Utils;
import com.galnerex.wisdom.mall.widget.VerticalTextview;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.refresh.CoustomPtrFrameLayout;
import com.solrebex.mytoolslibrary.utils.GlideUtils;
import com.solrebex.mytoolslibrary.widget.ViewPageNoTouchFragment;

import java.util.ArrayList;
import java.util.List;

import zxing.activity.CaptureActivity;

/**
 * 商城首页
 */
public class HomeFragmentNoGoods extends BaseFmt implements View.OnClickListener {

    /**
     * Header widgets filled by ButterKnife from headeview; they are package-private because the
     * binder assigns them directly, and they are null before bind and after onDestroyView.
     */
    @Bind(R.id.home_banner_ll)
    LinearLayout banner_ll;

    @Bind(R.id.topic_vt)
    VerticalTextview topicVt;

    @Bind(R.id.top_gride)
    GridView topGride;

    /**
     * Created once and given headeview as its header; list is the product list it was built with.
     */
    private SearchGoodsAdapter adapter;
    private List<GoodsBean> list = new ArrayList<>();


    /**
     * Looked up again on every onCreateView from the retained rootView.
     */
    RecyclerView recycleview;
    /**
     * Stays null until the fragment is first shown; its presence gates both getData and the
     * auto-refresh in reshData.
     */
    private ListRequestHelper helper;

    CoustomPtrFrameLayout ptrlayout;

    /**
     * Top-bar widgets, which are also found again on each onCreateView; home_message_unread is the
     * badge toggled by setUnredNumber.
     */
    private ImageView home_message_unread;
    private LinearLayout home_scan_ll, home_news_ll;
    private TextView home_search_des;

    /**
     * Replaced on each initGoodsRecommend; the helper's success callback scrolls whichever
     * instance is current.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Built on the first menu response and reused afterwards, so later responses only swap its
     * list.
     */
    private HomeTopMenuAdapter menuAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept across view recreation. The header and adapter below are built once
        // and kept with it.
        if (rootView == null) {
            // The view is inflated without a parent and kept, so a later onCreateView reuses the
            // same tree with its state.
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
        // The header is likewise inflated only once, which is why the adapter built below can keep
        // pointing at it.
        if (headeview == null) {
            headeview = inflater.inflate(R.layout.home_head_view, null);
        }
        // Binding has to come before initCardImae and initTopicView, because both read the bound
        // fields; otherwise the floor arrays would hold nulls and topicVt would be dereferenced
        // while null.
        ButterKnife.bind(this, headeview);
        initCardImae();
        initTopicView();
        // Built only once, so the header is attached a single time even when the view is
        // recreated.
        if (adapter == null) {
            adapter = new SearchGoodsAdapter(context, list);
            adapter.setType(SearchGoodsAdapter.TYPE_2);
            adapter.setHeaderView(headeview);
        }

        initGoodsRecommend();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, every @Bind field is null, so callbacks that arrive later and use those
        // fields depend on the view being alive.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        // Auto-scroll is started before super.onResume; startScrollDailyTopic is a no-op if the
        // view is not bound.
        startScrollDailyTopic();
        super.onResume();
    }

    private void initGoodsRecommend() {
        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(mLayoutManager);
    }

    /**
     * Wires the refresh layout, list and adapter into one helper; responses are parsed as
     * SearchGoodsBean and their products become the list rows. It is called only while helper is
     * null.
     */
    private void getData() {
        helper = new ListRequestHelper<SearchGoodsBean>(ptrlayout, recycleview, adapter) {


            @Override
            public void onReashData() {
                getNotice();
                getBanner();
                getMenu();
                getCardData();
                super.onReashData();
            }

            @Override
            public void onReashDataSuccess() {
                // After a successful load, the list jumps back to its first row with zero offset,
                // which shows the header.
                mLayoutManager.scrollToPositionWithOffset(0, 0);
            }

            @Override
            public String getUrl() {
                return "http://api.mall.example/v2/ecapi.recommend.product.list";
            }

            @Override
            public RequestParams getParms() {
                // No form fields are added, so the list request carries only what RequestParams
                // sets up from the fragment.
                RequestParams params = new RequestParams(HomeFragmentNoGoods.this);
                return params;
            }

            @Override
            public List getList(SearchGoodsBean respone) {
                return respone.getProducts();
            }

            @Override
            public void onAllHttpSuccess() {

            }
        };

    }

    /**
     * The notice line holds each title for 3000 and animates for 400, in whatever units
     * VerticalTextview uses. Any item click opens the notice screen with type "shop", and the
     * clicked position is ignored.
     */
    private void initTopicView() {
        //设置文字停留时间和动画时间
        topicVt.setTextStillTime(3000);
        topicVt.setAnimTime(400);

        topicVt.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, NoticeActivity.class);
                intent.putExtra("type", "shop");
                startActivity(intent);
            }
        });
    }

    /**
     * Per-floor title images, where topN belongs to floor N, and per-floor advertisement images,
     * where bottomN belongs to floor N; getCardData passes each pair to initImageView together.
     */
    @Bind(R.id.head_top_iv_1)
    ImageView headTopIv1;
    @Bind(R.id.head_top_iv_2)
    ImageView headTopIv2;
    @Bind(R.id.head_top_iv_3)
    ImageView headTopIv3;
    @Bind(R.id.head_top_iv_4)
    ImageView headTopIv4;
    @Bind(R.id.head_top_iv_5)
    ImageView headTopIv5;

    @Bind(R.id.head_bottom_iv_1)
    ImageView headBottomIv1;
    @Bind(R.id.head_bottom_iv_2)
    ImageView headBottomIv2;
    @Bind(R.id.head_bottom_iv_3)
    ImageView headBottomIv3;
    @Bind(R.id.head_bottom_iv_4)
    ImageView headBottomIv4;
    @Bind(R.id.head_bottom_iv_5)
    ImageView headBottomIv5;


    /**
     * Floor cell images, named by floor and then by cell; they are copied into ivs1 to ivs5 by
     * initCardImae.
     */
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
    @Bind(R.id.head_top_iv_3_1)
    ImageView headTopIv31;
    @Bind(R.id.head_top_iv_3_2)
    ImageView headTopIv32;
    @Bind(R.id.head_top_iv_3_3)
    ImageView headTopIv33;
    @Bind(R.id.head_top_iv_4_1)
    ImageView headTopIv41;
    @Bind(R.id.head_top_iv_4_2)
    ImageView headTopIv42;
    @Bind(R.id.head_top_iv_4_3)
    ImageView headTopIv43;
    @Bind(R.id.head_top_iv_4_4)
    ImageView headTopIv44;
    @Bind(R.id.head_top_iv_5_1)
    ImageView headTopIv51;
    @Bind(R.id.head_top_iv_5_2)
    ImageView headTopIv52;
    @Bind(R.id.head_top_iv_5_3)
    ImageView headTopIv53;

    /**
     * One array per floor, indexed by cell position; each array's length (5, 6, 3, 4 and 3) sets
     * how many cells initImageView fills for that floor.
     */
    private ImageView[] ivs1;
    private ImageView[] ivs2;
    private ImageView[] ivs3;
    private ImageView[] ivs4;
    private ImageView[] ivs5;
    /**
     * Mirrors the last hidden flag received by onHiddenChanged.
     */
    private boolean hideenchened = true;
    private View headeview;

    /**
     * Rebuilds the arrays from the current bound fields on every onCreateView, so after a rebind
     * they never point at views from an earlier binding.
     */
    private void initCardImae() {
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
        stopScrollDailyTopic();
        super.onPause();
    }

    /**
     * The null check covers calls made before binding or after onDestroyView has cleared the
     * field.
     */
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
     * One listener is shared by the three top-bar views and dispatches on the view id. Scanning is
     * started for a result with request code 200. The message center opens only when
     * Utils.checkLogin returns true, and otherwise the click does nothing here.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.home_search_des:
                intent.setClass(context, SearchHomeActivity.class);
                startActivity(intent);
                break;
            case R.id.home_scan_ll:
                intent.setClass(context, CaptureActivity.class);
                startActivityForResult(intent, 200);
                break;
            case R.id.home_news_ll://未读消息
                if (Utils.checkLogin(context)) {
                    intent.setClass(context, MessageCenterActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * The hidden flag is stored first; the first time the fragment is shown with no helper,
     * getData creates one, and it is never created again after that.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        hideenchened = hidden;
        if (!hidden) {
            if (helper == null) {
                getData();
            }
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Requests the ads with advertisement_class "1" and hands the response's data list to
     * initSlideData.
     */
    private void getBanner() {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("advertisement_class", "1");
        HttpRequest.post("http://scrm.mall.example/zhapp/Advertisement/getAdvertisementList", params, new BaseCallBack<BannerBean>() {
            @Override
            protected void onSuccess(BannerBean response) {
                initSlideData(response.getData());
            }
        });
    }

    /**
     * Posts navigation_class "1". The item click listener is set again on every response,
     * capturing that response's list, so a tapped position is read from the same list the adapter
     * is showing.
     */
    private void getMenu() {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("navigation_class", "1");
        HttpRequest.post("http://scrm.mall.example/zhapp/navigation/getNavigationList", params, new BaseCallBack<HomeMenuBean>() {
            @Override
            protected void onSuccess(HomeMenuBean response) {
                final List<HomeMenuBean.DataBean> app_top_menu = response.getData();

                if (menuAdapter == null) {
                    menuAdapter = new HomeTopMenuAdapter(context, app_top_menu);
                    topGride.setAdapter(menuAdapter);
                } else {
                    menuAdapter.setList(app_top_menu);
                }

                topGride.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Utils.handleLink(app_top_menu.get(position).getLink(), app_top_menu.get(position).getTitle(), context);
                    }
                });
            }
        });
    }

    /**
     * Clears the banner container, then builds one image URL per banner. Null or empty input
     * becomes a single "default" entry shown with the placeholder drawable. One entry produces a
     * single full-size ImageView. Two or more are handed to a child pager fragment; for example,
     * three banners give pic.length 3, and a tap on index i reads pictures.get(i).
     */
    private void initSlideData(final List<BannerBean.BannersBean> pictures) {
        banner_ll.removeAllViews();
        String[] pic;
        if (pictures == null || pictures.isEmpty()) {
            pic = new String[1];
            pic[0] = "default";
        } else {
            pic = new String[pictures.size()];
            for (int i = 0; i < pictures.size(); i++) {
                pic[i] = pictures.get(i).getImg();
            }
        }

        if (pic.length == 1) {
            ImageView view = new ImageView(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setLayoutParams(lp);
            displayImage(pic[0], view, R.drawable.default_image_360_360);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In the placeholder case there are no banners, so the tap is ignored.
                    if (pictures != null && !pictures.isEmpty()) {
                        Utils.BannerLink(context, pictures.get(0).getTitle(), pictures.get(0).getTitle());
                    }
                }
            });
            banner_ll.addView(view);
        } else {
            // The child fragment is placed only while rootView still contains the container.
            // commitAllowingStateLoss lets the transaction go through even after the fragment's
            // state has been saved.
            if (rootView != null && rootView.findViewById(R.id.home_banner_ll) != null) {
                ViewPageNoTouchFragment fmt = ViewPageNoTouchFragment.getInstance(pic);
                getChildFragmentManager().beginTransaction().replace(R.id.home_banner_ll, fmt).commitAllowingStateLoss();
                //添加点击事件
                fmt.setImageListener(new ViewPageNoTouchFragment.ImageOnClick() {
                    @Override
                    public void onClick(int i) {
                        Utils.BannerLink(context, pictures.get(i).getTitle(), pictures.get(i).getTitle());
                    }
                });
            }
        }
    }

    /**
     * Asks for page 1 with 10 per page of "shop" notices. Only the titles are passed to the notice
     * line, and a null response or null list yields an empty list.
     */
    private void getNotice() {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("page", 1);
        params.addFormDataPart("per_page", 10);
        params.addFormDataPart("type", "shop");
        HttpRequest.post("http://scrm.mall.example/ecapp/api/notice", params, new BaseCallBack<NewNoticeBean>() {
            @Override
            protected void onSuccess(NewNoticeBean response) {
                List<String> list = new ArrayList<String>();
                if (response != null && response.getList() != null) {
                    for (NewNoticeBean.ListBean dailyTopicBean : response.getList()) {
                        list.add(dailyTopicBean.getTitle());
                    }
                }
                topicVt.setTextList(list);
            }
        });
    }

    /**
     * Cards map to floors by index: with two cards, floors one and two are filled, and floors
     * three to five receive null and are hidden. A null or empty card list hides all five floors.
     */
    private void getCardData() {
        RequestParams params = new RequestParams(this);
        HttpRequest.post("http://scrm.mall.example/ecapp/api/card", params, new BaseCallBack<CardResultBean>() {
            @Override
            protected void onSuccess(CardResultBean response) {
                List<CardResultBean.CardFloorBean> cards = response.getCards();
                if (cards != null && !cards.isEmpty()) {
                    // floors without data are hidden by initImageView
                    initImageView(headFloor1, headTopIv1, headBottomIv1, ivs1, cards.get(0));
                    initImageView(headFloor2, headTopIv2, headBottomIv2, ivs2, cards.size() > 1 ? cards.get(1) : null);
                    initImageView(headFloor3, headTopIv3, headBottomIv3, ivs3, cards.size() > 2 ? cards.get(2) : null);
                    initImageView(headFloor4, headTopIv4, headBottomIv4, ivs4, cards.size() > 3 ? cards.get(3) : null);
                    initImageView(headFloor5, headTopIv5, headBottomIv5, ivs5, cards.size() > 4 ? cards.get(4) : null);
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
     * Reads the CardItemBean that initImageView stored on the view, keyed by that view's own id,
     * and opens its URL with an empty title.
     */
    View.OnClickListener tagListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            CardItemBean detail = (CardItemBean) arg0.getTag(arg0.getId());
            Utils.handleLink(detail.getUrl(), "", context);
        }
    };

    /**
     * A floor is shown only when its bean is non-null and isOn_off is true. The title icon goes to
     * topview. The advertisement image is shown and made clickable only if present, and hidden
     * otherwise. Every slot of imgType takes the cell at the same index, so cells must supply at
     * least imgType.length entries.
     */
    public void initImageView(LinearLayout layout, ImageView topview, ImageView bottomview, ImageView[] imgType, CardResultBean.CardFloorBean bean) {
        int size = imgType.length;
        if (bean != null && bean.isOn_off()) {
            GlideUtils.dispayImage(context, bean.getTitle_icon(), topview, R.drawable.default_image_360_360);
            if (bean.getAd() != null) {
                GlideUtils.dispayImage(context, bean.getAd().getImg(), bottomview, R.drawable.default_image_360_360);
                // setTag with a key requires a resource id as that key, which an R.id view id
                // satisfies; tagListener reads the value back under the same key.
                bottomview.setTag(bottomview.getId(), bean.getAd());
                bottomview.setVisibility(View.VISIBLE);
                bottomview.setOnClickListener(tagListener);
            } else {
                bottomview.setVisibility(View.GONE);
            }
            List<CardItemBean> cells = bean.getCells();
            CardItemBean detailebean;
            for (int num = 0; num < size; num++) {
                detailebean = cells.get(num);
                imgType[num].setTag(imgType[num].getId(), detailebean);
                imgType[num].setOnClickListener(tagListener);
                GlideUtils.dispayImage(context, detailebean.getImg(), imgType[num], R.drawable.default_image_360_360);
            }
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the unread badge for any num above zero, so 0 or -1 hides it; the call does nothing
     * before onCreateView has found the badge.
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

    /**
     * Auto-refresh needs both the refresh layout and the helper, so before the fragment has first
     * been shown only super.reshData runs.
     */
    @Override
    public void reshData() {
        if (ptrlayout != null && helper != null) {
            ptrlayout.autoRefresh();
        }
        super.reshData();
    }


    /**
     * Whole-floor containers; getCardData and initImageView toggle them between VISIBLE and GONE.
     */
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
}
