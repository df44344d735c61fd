/*
 * Runs a home feed screen: a pull-to-refresh RecyclerView of feed items whose header holds an
 * image banner, a grid menu and a rotating notice line. onCreateView reuses the cached rootView,
 * inflates and binds a fresh header, and then initGoodsRecommend wires the list, the paging helper
 * and the back-to-top button. It also fires the banner, menu and notice requests, which repeat on
 * every pull refresh. Tapping a feed item opens a screen chosen by its type string and stores a
 * read record, keyed by the item id, in the default Realm. Banner autoplay follows onStart and
 * onStop, and notice scrolling follows onResume and onPause.
 */
package com.galnerex.wisdom.infomation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.infomation.InfomationAdapter;
import com.galnerex.wisdom.infomation.InfomationDetailActivity;
import com.galnerex.wisdom.infomation.bean.InfomationBean;
import com.galnerex.wisdom.infomation.bean.InfomationReadBean;
import com.galnerex.wisdom.mall.activity.ForumDetailActivity;
import com.galnerex.wisdom.mall.activity.GoodsDetailActivity;
import com.galnerex.wisdom.mall.activity.MessageCenterActivity;
import com.galnerex.wisdom.mall.activity.WebViewActivity;
import com.galnerex.wisdom.mall.adapter.HomeTopMenuAdapter;
import com.galnerex.wisdom.mall.bean.BannerBean;
import com.galnerex.wisdom.mall.bean.HomeMenuBean;
import com.galnerex.wisdom.mall.bean.NewNoticeBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.net.ListRequestHelper;
import com.galnerex.wisdom.mall.utils.GlideImageLoader;
import com.galnerex.wisdom.mall.utils.Utils;
import com.galnerex.wisdom.mall.widget.VerticalTextview;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.refresh.CoustomPtrFrameLayout;
import com.solrebex.mytoolslibrary.widget.GrideForScrollView;
import com.solrebex.mytoolslibrary.widget.RecycleViewDivider;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import zxing.activity.CaptureActivity;

public class InfomatonFragment extends BaseFmt implements View.OnClickListener {
    CoustomPtrFrameLayout ptrlayout;
    RecyclerView recycleview;
    /**
     * Each item's getType() is compared with these five strings in the item click handler; an item
     * matching none of them opens nothing and stores no read record.
     */
    public static final String ARTICLE = "article";    //新闻
    public static final String PANO = "pano";    //全景
    public static final String AD = "ad";   //广告
    public static final String GOODS = "goods";   //产品商品
    public static final String FORUM = "forum";   //论坛
    private InfomationAdapter adapter;
    /**
     * This one list is handed to every new InfomationAdapter, and the click handler reads items
     * from it by position, so it must hold the rows the adapter shows.
     */
    private List<InfomationBean.ListBean> list = new ArrayList<>();

    private ImageView home_message_unread;  //消息未读
    private LinearLayout home_scan_ll;
    private LinearLayout home_news_ll;

    /**
     * Rebuilt by each initGoodsRecommend call; the refresh-success hook and the button click read
     * this field, so they act on the manager currently set on recycleview.
     */
    private LinearLayoutManager mLayoutManager;
    // Set once the divider and scroll listener are on recycleview, which is kept with rootView.
    private boolean listDecorated;
    /**
     * Created on the first non-empty menu response and reused through setList afterwards, so later
     * refreshes update the grid in place.
     */
    private HomeTopMenuAdapter menuAdapter;
    private View headeview;
    /**
     * Notices from the last getNotice response, in the same order as the titles given to topicVt,
     * so one click position indexes both alike.
     */
    private List<NewNoticeBean.ListBean> newNoticeBeanList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView outlives onDestroyView, so a recreated view reuses the same inflated layout and
        // RecyclerView; listDecorated stops setup that would stack on that view from running
        // twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_infomation, null);
        }
        recycleview = (RecyclerView) rootView.findViewById(R.id.recycleview);
        ptrlayout = (CoustomPtrFrameLayout) rootView.findViewById(R.id.ptrlayout);
        fab = (FloatingActionButton) rootView.findViewById(R.id.fab_up_slide);
        ptrlayout.disableWhenHorizontalMove(true);
        home_message_unread = (ImageView) rootView.findViewById(R.id.home_message_unread);
        home_scan_ll = (LinearLayout) rootView.findViewById(R.id.home_scan_ll);
        home_news_ll = (LinearLayout) rootView.findViewById(R.id.home_news_ll);
        home_scan_ll.setOnClickListener(this);
        home_news_ll.setOnClickListener(this);
        // The header is inflated anew on each call and the @Bind fields are bound to it, which
        // must happen before initTopicView because that method uses topicVt.
        headeview = inflater.inflate(R.layout.infomation_home_head_view, null);
        ButterKnife.bind(this, headeview);
        initTopicView();
        // A new adapter over the same list field is made on each call and given the new header.
        adapter = new InfomationAdapter(context, list);
        adapter.setHeaderView(headeview);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, final int pos) {
                // pos indexes list directly; realid is the target id for the goods and forum
                // screens, while id is the feed entry id used for the hit report and the read
                // record.
                final InfomationBean.ListBean listBean = list.get(pos);
                String type = listBean.getType();
                final String realid = listBean.getRealid();
                final String id = listBean.getId();
                if (ARTICLE.equals(type)) {
                    //文章新闻
                    InfomationDetailActivity.show(getActivity(), listBean.getTitle(), listBean.getLink(), listBean.getRealid(), listBean.getType());
                    RequestParams params = new RequestParams(InfomatonFragment.this);
                    params.addFormDataPart("id", id);
                    HttpRequest.post("http://api.example/api/api/hits", params, new BaseCallBack<String>() {
                        @Override
                        protected void onSuccess(String response) {
                            //点击量+1
                            int count = listBean.getClick_count();
                            listBean.setClick_count(count + 1);
                        }

                        @Override
                        public void onFinish() {
                            // The read record is written in onFinish rather than in onSuccess, so
                            // it hangs on the callback's finishing hook instead of on the count
                            // update.
                            initInfomationToDb(Integer.parseInt(id));
                        }
                    });
                } else if (PANO.equals(type)) {
                    //全景web
                    WebViewActivity.show(getActivity(), listBean.getTitle(), listBean.getLink(), 1);
                    initInfomationToDb(Integer.parseInt(id));
                } else if (AD.equals(type)) {
                    //广告
                    WebViewActivity.show(getActivity(), listBean.getTitle(), listBean.getLink(), 0);
                    initInfomationToDb(Integer.parseInt(id));
                } else if (GOODS.equals(type)) {
                    //商城商品
                    GoodsDetailActivity.showActivity(context, realid);
                    initInfomationToDb(Integer.parseInt(id));
                } else if (FORUM.equals(type)) {
                    //话题论题
                    ForumDetailActivity.showActivity(context, realid, pos);
                    initInfomationToDb(Integer.parseInt(id));
                }
            }
        });
        initGoodsRecommend();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the header fields are null until the next bind, which is why
        // startScrollDailyTopic and stopScrollDailyTopic check topicVt for null.
        ButterKnife.unbind(this);
    }

    private void initTopicView() {
        topicVt.setTextStillTime(3000);
        topicVt.setAnimTime(400);
        // A click can come before getNotice has stored any notices, hence the null and empty check
        // before newNoticeBeanList is indexed by the shown position.
        topicVt.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (newNoticeBeanList != null && !newNoticeBeanList.isEmpty()) {
                    Utils.handleLink(newNoticeBeanList.get(position).getLink(), newNoticeBeanList.get(position).getTitle(), context);
                }
            }
        });
    }

    private void initGoodsRecommend() {
        // Setting a new manager and the adapter replaces what was set before, so repeating these
        // calls on the reused recycleview does not pile anything up.
        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(mLayoutManager);
        recycleview.setAdapter(adapter);
        // Item decorations and scroll listeners are added, not replaced, so on a reused
        // recycleview they go on only the first time; without this guard each view recreation
        // would draw one more divider and attach one more listener.
        final boolean firstSetup = !listDecorated;
        if (firstSetup) {
            recycleview.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.spiteColor)));
            listDecorated = true;
        }
        setViewClickToTop(R.id.to_top, mLayoutManager);
        // The three header requests run here at setup and again in onReashData on each pull
        // refresh; they are independent and may complete in any order.
        getBanner();
        getMenu();
        getNotice();
        // The helper gets the pull layout, the list and the adapter; the overrides supply the URL,
        // the form fields and how to pull the rows out of an InfomationBean response.
        new ListRequestHelper<InfomationBean>(ptrlayout, recycleview, adapter) {
            @Override
            public void onReashData() {
                getNotice();
                getBanner();
                getMenu();
                // Header reloads are fired before the helper's own list reload in super.
                super.onReashData();
            }

            @Override
            public void onReashDataSuccess() {
                // Once refreshed rows arrive, the list jumps back to the top with no offset.
                mLayoutManager.scrollToPositionWithOffset(0, 0);
            }

            @Override
            public String getUrl() {
                return "http://api.example/api/api/articlelist";
            }

            @Override
            public RequestParams getParms() {
                // No form fields are added for the list request.
                RequestParams params = new RequestParams(InfomatonFragment.this);
                return params;
            }

            @Override
            public List getList(InfomationBean respone) {
                return respone.getList();
            }

            @Override
            public void onAllHttpSuccess() {
            }
        };
        if (firstSetup) {
            recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager linearManager = null;
                    RecyclerView.LayoutManager manager = recycleview.getLayoutManager();
                    if (manager instanceof LinearLayoutManager) {
                        linearManager = (LinearLayoutManager) manager;
                    } else {
                        return;
                    }
                    // The button appears once the first visible position passes 5: at position 6
                    // it shows, and at 5 or below it hides.
                    if (linearManager.findFirstVisibleItemPosition() > 5) {
                        fab.show();
                    } else {
                        fab.hide();
                    }
                }
            });
        }
        // setOnClickListener replaces any earlier listener, so unlike the scroll listener this
        // needs no first-setup guard.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLayoutManager.scrollToPositionWithOffset(0, 0);
                // With stackFromEnd cleared, the layout fills from the top after the jump.
                mLayoutManager.setStackFromEnd(false);
                fab.hide();
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.home_scan_ll:
                intent.setClass(context, CaptureActivity.class);
                // Request code 200 marks the scan result when it comes back to this fragment.
                startActivityForResult(intent, 200);
                break;
            case R.id.home_news_ll:
                // The message center opens only when Utils.checkLogin returns true; otherwise this
                // tap does nothing further here.
                if (Utils.checkLogin(context)) {
                    intent.setClass(context, MessageCenterActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Bind(R.id.infomain_banner_ll)
    Banner infomain_banner_ll;

    private void getBanner() {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("advertisement_class", "1");
        HttpRequest.post("http://api.example/zhapp/Advertisement/getAdvertisementList", params, new BaseCallBack<BannerBean>() {

            @Override
            protected void onSuccess(BannerBean response) {
                // Only onSuccess is overridden, so nothing here changes the banner when the
                // request fails.
                initSlideData(response.getData());
            }

        });
    }

    @Bind(R.id.grideScrollview)
    LinearLayout grideScrollview;
    @Bind(R.id.notice_ll)
    LinearLayout notice_ll;         //滚动公告布局
    @Bind(R.id.top_gride)
    GrideForScrollView topGride;    //顶部菜单
    @Bind(R.id.topic_vt)
    VerticalTextview topicVt;

    /**
     * Public so the host can restart rotation; the null check covers calls while the header is
     * unbound.
     */
    public void startScrollDailyTopic() {
        if (topicVt != null) {
            topicVt.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        // Rotation stops before the base pause and restarts in onResume, so the notice line
        // animates only while the fragment is resumed.
        stopScrollDailyTopic();
        super.onPause();
    }

    @Override
    public void onResume() {
        startScrollDailyTopic();
        super.onResume();
    }

    public void stopScrollDailyTopic() {
        if (topicVt != null) {
            topicVt.stopAutoScroll();
        }
    }

    private void getNotice() {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("page", 1);
        params.addFormDataPart("per_page", 10);
        params.addFormDataPart("type", "home");
        HttpRequest.post("http://api.example/ecapp/api/notice", params, new BaseCallBack<NewNoticeBean>() {

            @Override
            protected void onSuccess(NewNoticeBean response) {
                // Titles are collected in the order of newNoticeBeanList so a click position maps
                // to the matching notice; a null list hides the notice bar instead.
                List<String> list = new ArrayList<>();
                newNoticeBeanList = response.getList();
                if (response != null && response.getList() != null) {
                    for (NewNoticeBean.ListBean dailyTopicBean : newNoticeBeanList) {
                        list.add(dailyTopicBean.getTitle());
                    }
                    topicVt.setTextList(list);
                    notice_ll.setVisibility(View.VISIBLE);
                } else {
                    notice_ll.setVisibility(View.GONE);
                }
            }

        });
    }

    private void getMenu() {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("type", "home");
        params.addFormDataPart("navigation_class", "1");
        HttpRequest.post("http://api.example/zhapp/navigation/getNavigationList", params, new BaseCallBack<HomeMenuBean>() {
            @Override
            protected void onSuccess(HomeMenuBean response) {
                final List<HomeMenuBean.DataBean> app_top_menu = response.getData();
                // A null or empty menu hides the grid container rather than leaving an empty grid.
                if (app_top_menu != null && !app_top_menu.isEmpty()) {
                    if (menuAdapter == null) {
                        menuAdapter = new HomeTopMenuAdapter(context, app_top_menu);
                        topGride.setAdapter(menuAdapter);
                    } else {
                        menuAdapter.setList(app_top_menu);
                    }
                    // The listener is replaced on each response so it indexes the latest
                    // app_top_menu, the same list just given to the adapter.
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

    private void initSlideData(final List<BannerBean.BannersBean> pictures) {
        List<String> pic;
        // One image URL is collected per banner in order, e.g. three banners give three images
        // whose positions match pictures in the click handler.
        if (pictures != null && !pictures.isEmpty()) {
            pic = new ArrayList<>();
            for (int i = 0; i < pictures.size(); i++) {
                pic.add(pictures.get(i).getImg());
            }
        } else {
            pic = new ArrayList<>();
        }
        // With no images the banner is hidden and never started.
        if (pic.isEmpty()) {
            infomain_banner_ll.setVisibility(View.GONE);
        } else {
            infomain_banner_ll.setImages(pic).setImageLoader(new GlideImageLoader()).setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (pictures != null && !pictures.isEmpty()) {
                        Utils.BannerLink(context, pictures.get(position).getLink(), pictures.get(position).getTitle());
                    }
                }
            }).start();
            infomain_banner_ll.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only shows or hides the unread marker and never displays the count, e.g. 0 or -1 hides it
     * and 3 shows it; calls made before onCreateView has found the view are ignored.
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
        // ptrlayout is null until the first onCreateView, so a refresh request before then only
        // reaches the base class.
        if (ptrlayout != null) {
            ptrlayout.autoRefresh();
        }
        super.reshData();
    }

    FloatingActionButton fab;

    /**
     * Upserts a read record keyed by the feed id, so tapping one item twice still leaves a single
     * row. executeTransaction runs on the calling thread and has finished before the instance is
     * closed, and then the adapter rebinds every row.
     */
    private void initInfomationToDb(final int id) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                InfomationReadBean bean = new InfomationReadBean();
                bean.id = id;
                realm.copyToRealmOrUpdate(bean);
            }
        });
        realm.close();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner autoplay starts here and stops in onStop, so it runs only while the fragment is
        // started.
        infomain_banner_ll.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        infomain_banner_ll.stopAutoPlay();
    }
}
