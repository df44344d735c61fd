/*
 * Shows one product's detail page inside GoodsDetailActivity: an image carousel with dots, name
 * and prices, a like toggle, an attribute-picker entry, the first reviews, a pager of recommended
 * products, and an HTML intro in a web view that is revealed by sliding SlideDetailsLayout. Data
 * enters through two public calls. setId stores the product id and starts the review and
 * recommendation requests. setData fills the header and loads the intro. Network callbacks write
 * to the bound views and to shared fields such as isCollect, list and pic. onPause empties the
 * carousel, and onResume rebuilds it from pic and selectPosition.
 */
package com.galnerex.wisdom.mall.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.activity.GoodsDetailActivity;
import com.galnerex.wisdom.mall.activity.RecomentGoodsActivity;
import com.galnerex.wisdom.mall.bean.EvaBean;
import com.galnerex.wisdom.mall.bean.GoodsBean;
import com.galnerex.wisdom.mall.bean.GoodsDetailBean;
import com.galnerex.wisdom.mall.bean.PhotoBean;
import com.galnerex.wisdom.mall.bean.SearchGoodsBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.utils.Utils;
import com.galnerex.wisdom.mall.widget.ItemWebView;
import com.galnerex.wisdom.mall.widget.SlideDetailsLayout;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.base.ModuleAdpaer;
import com.solrebex.mytoolslibrary.base.ModuleViewHolder;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.pictureutil.ImageBrowserActivity;
import com.solrebex.mytoolslibrary.library.skin.loader.SkinManager;
import com.solrebex.mytoolslibrary.widget.GrideForScrollView;
import com.solrebex.mytoolslibrary.widget.ListViewForScrollView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Registered as the slide layout's listener in onCreateView, so onStatucChanged runs as the intro
 * panel opens or closes.
 */
public class GoodsDetailFragment extends BaseFmt implements SlideDetailsLayout.OnSlideDetailsListener {
    @Bind(R.id.product_detail_header_goods_name)
    TextView productDetailHeaderGoodsName;
    @Bind(R.id.product_detail_header_collect_img)
    ImageView productDetailHeaderCollectImg;
    @Bind(R.id.product_detail_header_goods_sp_price_sign)
    TextView productDetailHeaderGoodsSpPriceSign;
    @Bind(R.id.product_detail_header_goods_sp_price)
    TextView productDetailHeaderGoodsSpPrice;
    @Bind(R.id.product_detail_header_goods_price)
    TextView productDetailHeaderGoodsPrice;
    @Bind(R.id.product_detail_header_promos)
    TextView productDetailHeaderPromos;
    @Bind(R.id.product_detail_header_select_goods_attr_text)
    TextView productDetailHeaderSelectGoodsAttrText;
    @Bind(R.id.product_detail_header_select_goods_attr)
    RelativeLayout productDetailHeaderSelectGoodsAttr;
    @Bind(R.id.product_detail_header_comment_title)
    TextView productDetailHeaderCommentTitle;
    @Bind(R.id.product_detail_header_comment_layout)
    RelativeLayout productDetailHeaderCommentLayout;
    @Bind(R.id.guess_iv)
    ImageView guessIv;
    @Bind(R.id.ll_pull_up)
    LinearLayout llPullUp;
    @Bind(R.id.product_detail_header_scroll_viewpager)
    ScrollView productDetailHeaderScrollViewpager;
    @Bind(R.id.related_products_view)
    LinearLayout relatedProductsView;
    @Bind(R.id.related_products_viewpager)
    ViewPager related_products_viewpager;
    @Bind(R.id.related_products_inndicator)
    LinearLayout related_products_inndicator;
    @Bind(R.id.viewpager_image)
    ViewPager viewpager_image;
    @Bind(R.id.bt_layout)
    LinearLayout bt_layout;
    @Bind(R.id.webView)
    ItemWebView webView;
    @Bind(R.id.sv_switch)
    SlideDetailsLayout svSwitch;
    @Bind(R.id.fab_up_slide)
    FloatingActionButton fabUpSlide;
    @Bind(R.id.product_detail_header_comment_listview)
    ListViewForScrollView listViewForScrollView;
    /**
     * Set only by setId and read as the product form field by all four requests.
     */
    private String goodsid;
    /**
     * True from onPause until the next onResume, so the carousel is restored only after a real
     * pause and not on the first resume.
     */
    private boolean pause;

    private Context context;
    private ImageView[] points;
    /**
     * Stock from setData. A value of 0 or less greys the attribute text and blocks the picker in
     * onClick.
     */
    private int goodsNum;
    /**
     * Like state. 0 means not liked and shows the empty heart; any other value shows the filled
     * heart and makes the next heart tap send an unlike.
     */
    private int isCollect;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Host obtained by casting in onAttach(Activity); used for the login check, the attribute
     * picker and the panel view state.
     */
    private GoodsDetailActivity activity;
    private List<GoodsDetailBean.ProductBean.PropertiesBean> propertiesBeanList;
    @Bind(R.id.guess_tv)
    TextView guess_tv;
    /**
     * Last carousel page the user selected, reapplied in onResume after the pager's content is
     * restored.
     */
    private int selectPosition;
    /**
     * Carousel image addresses built by initSlideData. They are kept so onResume can hand them
     * back to the adapter after onPause emptied it.
     */
    private String[] pic;
    /**
     * Backing list of the review adapter. getEvaData clears and refills this same instance, so the
     * adapter sees the changes without being recreated.
     */
    private List<EvaBean.ReviewsBean> list = new ArrayList<>();
    private ModuleAdpaer adapter;
    /**
     * Non-null after the first full setData. While it is set, later non-null calls only refresh
     * the like state.
     */
    private GoodsDetailBean.ProductBean productBean;

    @Override
    public void onAttach(Context context) {
        // Kept for building views, adapters and intents throughout the fragment.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast throws for any other host type, so this fragment can only be attached to
        // GoodsDetailActivity.
        this.activity = (GoodsDetailActivity) activity;
        super.onAttach(activity);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When rootView is already set, the existing layout is reused instead of inflated again.
        // Binding and all setup below still run on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_goods_detail, null);
        }
        // Must come before any use of svSwitch, webView or listViewForScrollView below, since they
        // are null until bound.
        ButterKnife.bind(this, rootView);
        svSwitch.setOnSlideDetailsListener(this);

        // JavaScript on, a single-column layout and overview mode make the intro page fit the web
        // view's width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);



        // setMixedContentMode exists only from API 21, hence the version check; it lets an https
        // page load http resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }


        // Any SSL error cancels the load instead of proceeding, so the intro page stops at the
        // first certificate problem.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });


        adapter = new ModuleAdpaer<EvaBean.ReviewsBean>(context, list) {

            @Override
            public int getLayoutIdType(int i) {
                return R.layout.comment_item;
            }

            @Override
            public void bindData(ModuleViewHolder moduleViewHolder, EvaBean.ReviewsBean reviewsBean, int i) {
                TextView commentUser = (TextView) moduleViewHolder.findViewById(R.id.comment_user);
                TextView commentGrade = (TextView) moduleViewHolder.findViewById(R.id.comment_grade);
                TextView view = (TextView) moduleViewHolder.findViewById(R.id.comment_time);
                TextView commentDes = (TextView) moduleViewHolder.findViewById(R.id.comment_des);
                // is_anonymous 0 shows the author's nickname when an author object is present, and
                // leaves the name view unchanged when it is absent. Any other value shows the
                // anonymous label.
                if (reviewsBean.getIs_anonymous() == 0) {
                    if (reviewsBean.getAuthor() != null) {
                        commentUser.setText(reviewsBean.getAuthor().getNickname());
                    }
                } else {
                    commentUser.setText("匿名评论");
                }
                // Grade 1 gets the negative label and 2 the neutral one. Every other value,
                // including 0 or 3, gets the positive label.
                int grade = reviewsBean.getGrade();
                if (grade == 1) {
                    commentGrade.setText("差评");
                } else if (grade == 2) {
                    commentGrade.setText("中评");
                } else {
                    commentGrade.setText("好评");
                }

                commentDes.setText(reviewsBean.getContent());
            }
        };
        listViewForScrollView.setAdapter(adapter);

        return rootView;
    }


    @Override
    public void onHide() {
        // Stops every JCVideoPlayer video before the base class's hide handling.
        JCVideoPlayer.releaseAllVideos();
        super.onHide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so code running after this must not assume they exist.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.fab_up_slide, R.id.product_detail_header_collect_img, R.id.product_detail_header_related_products_layout,
            R.id.product_detail_header_select_goods_attr, R.id.ll_pull_up, R.id.product_detail_header_comment_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_up_slide:

                // Scrolls the header back to its top and closes the intro panel.
                productDetailHeaderScrollViewpager.smoothScrollTo(0, 0);
                svSwitch.smoothClose(true);
                break;
            case R.id.product_detail_header_collect_img:
                // Nothing is sent unless the host reports a logged-in user. isCollect and the icon
                // change only in the request's onSuccess, not here.
                if (activity.checkLogin()) {
                    if (isCollect == 0) {
                        coll();
                    } else {
                        cancleColl();
                    }
                }
                break;
            case R.id.product_detail_header_select_goods_attr:
                //剩余数小于等于0的话，不让选择
                if (goodsNum > 0) {
                    activity.changeProShowState(0);
                }
                break;
            case R.id.product_detail_header_comment_layout:
                // This local named activity shadows the field for this case; it is the host
                // obtained through getActivity().
                GoodsDetailActivity activity = (GoodsDetailActivity) getActivity();
                activity.setToEva();

                break;
            case R.id.product_detail_header_related_products_layout:
                // Opens the full recommendation list for the current goodsid, passed under the
                // extra key id.
                Intent intent = new Intent(context, RecomentGoodsActivity.class);
                intent.putExtra("id", goodsid);
                startActivity(intent);
                break;
            case R.id.ll_pull_up:
                svSwitch.smoothOpen(true);
                break;
        }
    }

    /**
     * Works in two modes. If a product is already shown and beaan is non-null, only the like flag
     * is taken from beaan, leaving carousel, prices and web page untouched. Otherwise beaan
     * replaces productBean: non-null fills every header view and loads the intro URL, while null
     * resets stock and like to 0. Example: setData(p) then setData(p2) shows p's name and photos
     * with p2's like flag.
     */
    public void setData(GoodsDetailBean.ProductBean beaan) {
        if (beaan != null && productBean != null) {
            isCollect = beaan.getIs_liked();
            productDetailHeaderCollectImg.setImageResource(isCollect == 0 ? R.drawable.goods_heart_nor : R.drawable.goods_heart_sel);
            return;
        }
        this.productBean = beaan;
        if (productBean != null) {
            initSlideData(productBean.getPhotos());
            productDetailHeaderGoodsName.setText(productBean.getName());
            isCollect=productBean.getIs_liked();
            // Stock read here drives both the text colour below and whether onClick opens the
            // picker.
            goodsNum=productBean.getGood_stock();
            // Prices are shown through string concatenation. The original price is struck through
            // by OR-ing the strike-through flag into its existing paint flags, which keeps the
            // other flags.
            productDetailHeaderGoodsSpPrice.setText(productBean.getCurrent_price() + "");
            productDetailHeaderGoodsPrice.setText(productBean.getPrice() + "");
            productDetailHeaderGoodsPrice.getPaint().setFlags(productDetailHeaderGoodsPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            productDetailHeaderCommentTitle.setText("商品评价(" + productBean.getComment_count() + ")");
            propertiesBeanList = productBean.getProperties();
            // No properties gives a generic prompt. Otherwise setSpecifiTag builds one that names
            // the single-select properties.
            if (propertiesBeanList == null || propertiesBeanList.isEmpty()) {
                productDetailHeaderSelectGoodsAttrText.setText("请选择购买数量分类");
            } else {
                setSpecifiTag();
            }

            webView.loadUrl(productBean.getIntro_url());

        } else {
            goodsNum = 0;
            isCollect = 0;
        }
        // Runs in both branches. Stock of 0 or less, as after a null bean, greys the attribute
        // text; positive stock uses the darker colour.
        if (goodsNum <= 0) {
            productDetailHeaderSelectGoodsAttrText.setTextColor(Color.parseColor("#999999"));
        } else {
            productDetailHeaderSelectGoodsAttrText.setTextColor(Color.parseColor("#333333"));
        }
        productDetailHeaderCollectImg.setImageResource(isCollect == 0 ? R.drawable.goods_heart_nor : R.drawable.goods_heart_sel);
    }

    /**
     * Turns photos into the carousel's address array. It needs productBean already set, because
     * the empty-photos case reads its default photo.
     */
    private void initSlideData(List<PhotoBean> pictures) {
        // 初始化图片资源

        if (pictures == null || pictures.isEmpty()) {
            // With no photos the carousel still gets one page: the default photo's big image, or
            // the literal text default when there is no default photo.
            pic = new String[1];
            if (productBean.getDefault_photo() != null)
                pic[0] = Utils.getBigImage(productBean.getDefault_photo());
            else
                pic[0] = "default";

        } else {

            pic = new String[pictures.size()];
            for (int i = 0; i < pictures.size(); i++) {
                pic[i] = Utils.getBigImage(pictures.get(i));
            }
        }

        // Old dots are removed first so a second call does not stack indicators.
        bt_layout.removeAllViews();
        final int count = pic.length;

        // A single image gets no indicator. Two or more get one dot per image with the first
        // selected; for example, 3 photos give 3 dots with dot 0 selected.
        if (count < 2) {
            bt_layout.setVisibility(View.GONE);
        } else {
            bt_layout.setVisibility(View.VISIBLE);
            points = new ImageView[count];
            for (int i = 0; i < count; i++)
            {
                points[i] = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                // These margins are raw pixels, not dp.
                params.setMargins(0, 10, 10, 10);
                points[i].setLayoutParams(params);
                points[i].setImageResource(i == 0 ? R.drawable.dot_sel : R.drawable.dot_nor);
                bt_layout.addView(points[i]);
            }
        }
        // Each call builds a new adapter. Old page listeners are cleared before the new one is
        // added, so only this call's count and points are used.
        myPagerAdapter = new MyPagerAdapter(pic);
        viewpager_image.setAdapter(myPagerAdapter);
        viewpager_image.clearOnPageChangeListeners();
        viewpager_image.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Remembered for onResume. Dots are redrawn only when count is above 1, so points
                // is never read for a single image.
                selectPosition = position;
                if (count > 1) {
                    for (int i = 0; i < count; i++) {
                        points[i].setImageResource(i == position ? R.drawable.dot_sel : R.drawable.dot_nor);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * goodsid must be stored before the two requests start, since both read it when building their
     * form parameters.
     */
    public void setId(String id) {
        goodsid = id;
        getEvaData();

        initRecomendData();
    }

    /**
     * Asks for page 1 of the product's reviews with two per page, for the header preview.
     */
    private void getEvaData() {

        RequestParams formParams = new RequestParams(this);
        formParams.addFormDataPart("product", goodsid);
        formParams.addFormDataPart("grade", 0);
        formParams.addFormDataPart("grade", 0);
        formParams.addFormDataPart("page", 1);
        formParams.addFormDataPart("per_page", 2);


        HttpRequest.post("http://api.shop.example/v2/ecapi.review.product.list", formParams, new BaseCallBack<EvaBean>() {
            @Override
            protected void onSuccess(EvaBean evaBean) {
                // The list is hidden first and shown only when reviews came back. A null or empty
                // response leaves it hidden without notifying the adapter.
                listViewForScrollView.setVisibility(View.GONE);
                list.clear();
                if (evaBean != null && evaBean.getReviews() != null) list.addAll(evaBean.getReviews());
                if (!list.isEmpty()) {
                    adapter.notifyDataSetChanged();
                    listViewForScrollView.setVisibility(View.VISIBLE);
                }
            }

        });

    }

    /**
     * Builds the prompt from single-select properties only, each name followed by a comma.
     * Example: single-select A and B plus a multiselect C give 请选择A,B,购买数量分类. If every property is
     * multiselect, the result is 请选择购买数量分类.
     */
    private void setSpecifiTag() {
        StringBuilder unSelectbuilder = new StringBuilder("请选择");

        for (GoodsDetailBean.ProductBean.PropertiesBean bean : propertiesBeanList) {
            if (!bean.isIs_multiselect()) {
                unSelectbuilder.append(bean.getName());
                unSelectbuilder.append(",");

            }

        }

        unSelectbuilder.append("购买数量分类");
        productDetailHeaderSelectGoodsAttrText.setText(unSelectbuilder.toString());


    }

    /**
     * Unlike request. On success isCollect becomes 0 and the empty heart is shown.
     */
    private void cancleColl() {

        RequestParams formParams = new RequestParams(GoodsDetailFragment.this);
        formParams.addFormDataPart("product", goodsid);
        HttpRequest.post("http://api.shop.example/v2/ecapi.product.unlike", formParams, new BaseCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
                isCollect = 0;
                productDetailHeaderCollectImg.setImageResource(isCollect == 0 ? R.drawable.goods_heart_nor : R.drawable.goods_heart_sel);
            }
        });

    }

    /**
     * Mirror of cancleColl using the like endpoint: success sets isCollect to 1 and shows the
     * filled heart.
     */
    private void coll() {
        RequestParams formParams = new RequestParams(GoodsDetailFragment.this);
        formParams.addFormDataPart("product", goodsid);
        HttpRequest.post("http://api.shop.example/v2/ecapi.product.like", formParams, new BaseCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
                isCollect = 1;
                productDetailHeaderCollectImg.setImageResource(isCollect == 0 ? R.drawable.goods_heart_nor : R.drawable.goods_heart_sel);
            }
        });
    }

    @Override
    public void onStatucChanged(SlideDetailsLayout.Status status) {
        if (status == SlideDetailsLayout.Status.OPEN) {
            activity.setViewState(true);
            fabUpSlide.show();
            guess_tv.setText("继续拖动，查看商品详情");
            guessIv.setImageResource(R.drawable.guess_like_down);

        } else {
            activity.setViewState(false);
            fabUpSlide.hide();
            guess_tv.setText("继续拖动，查看图文详情");
            guessIv.setImageResource(R.drawable.guess_like_up);
        }
    }

    /**
     * Parses the HTML with Jsoup, sets width 100% and height auto on every img element, and
     * serialises the whole document. Any exception returns the input unchanged.
     */
    private String getNewContent(String htmltext) {
        try {
            Document doc = Jsoup.parse(htmltext);
            Elements elements = doc.getElementsByTag("img");
            for (Element element : elements) {
                element.attr("width", "100%").attr("height", "auto");
            }
            return doc.toString();
        } catch (Exception e) {
            return htmltext;
        }
    }

    /**
     * Carousel adapter over an array of image addresses. Each page is a fresh ImageView created on
     * demand and removed on destroy.
     */
    public class MyPagerAdapter extends PagerAdapter {
        private String[] strings;

        public MyPagerAdapter(String[] strings) {
            this.strings = strings;
        }

        /**
         * Swapping the array and notifying lets onPause empty the carousel and onResume refill it
         * without creating a new adapter.
         */
        public void setStrings(String[] strings) {
            this.strings = strings;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return strings.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own view, matching what instantiateItem returns.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView view = new ImageView(context);
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setLayoutParams(lp);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap opens the image browser with the whole array, starting at this page's
                    // index.
                    ImageBrowserActivity.showActivity(context, strings, position);
                }
            });

            // Glide loads asynchronously into the view, and the same drawable covers both the
            // loading and the failure state.
            Glide.with(context)
                    .load(strings[position])
                    .placeholder(R.drawable.default_image_360_360)
                    .error(R.drawable.default_image_360_360)
                    .centerCrop()
                    .crossFade()
                    .into(view);
            container.addView(view);

            return view;
        }
    }

    /**
     * Lets the host replace the attribute prompt. The null check skips the update when views are
     * not bound, before onCreateView or after onDestroyView.
     */
    public void setTag(String string) {
        if (productDetailHeaderSelectGoodsAttrText != null) {
            productDetailHeaderSelectGoodsAttrText.setText(string);
        }

    }

    /**
     * Asks for page 1 with nine recommendations per page, which the pager splits into pages of
     * three.
     */
    private void initRecomendData() {
        RequestParams formParams = new RequestParams(GoodsDetailFragment.this);
        formParams.addFormDataPart("product", goodsid);
        formParams.addFormDataPart("page", 1);
        formParams.addFormDataPart("per_page", 9);
        HttpRequest.post("http://api.shop.example/v2/ecapi.recommend.product.list", formParams, new BaseCallBack<SearchGoodsBean>() {
            @Override
            protected void onSuccess(SearchGoodsBean listBean) {
                if (listBean != null && listBean.getProducts() != null && !listBean.getProducts().isEmpty()) {
                    relatedProductsView.setVisibility(View.VISIBLE);
                    // Old indicator dots are cleared before the pages are rebuilt, so repeated
                    // results do not stack dots.
                    related_products_inndicator.removeAllViews();
                    initRecomentViewPage(listBean.getProducts());
                } else {
                    relatedProductsView.setVisibility(View.GONE);
                }
            }

        });


    }

    /**
     * Splits the products into pages of three. Each page is an inflated grid with its own adapter,
     * plus one indicator dot per page.
     */
    private void initRecomentViewPage(final List<GoodsBean> list) {
        final List<ImageView> imageViews = new ArrayList<>();
        final List<View> views = new ArrayList<>();
        final int size = list.size();
        int position;
        // The page count is size divided by 3 rounded up, with at least one page. Example: 7
        // products give 2 full pages plus a remainder of 1, so 3 pages; 6 give 2; 2 give 1.
        if (size < 3) {
            position = 1;
        } else {
            int page = size / 3;
            int count = size % 3;
            if (count == 0) {
                position = page;
            } else {
                position = page + 1;
            }
        }

        for (int j = 0; j < position; j++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(context, 5), dip2px(context, 5));
            params.setMargins(0, 0, 5, 0);
            imageView.setLayoutParams(params);
            Drawable bg = SkinManager.getInstance().getDrawable(R.drawable.point_drawable);
            imageView.setImageDrawable(bg);
            imageViews.add(imageView);
            related_products_inndicator.addView(imageView);

            View view = LayoutInflater.from(context).inflate(R.layout.guesslove_grid_view, null);
            GrideForScrollView guesslove_grid_view = (GrideForScrollView) view.findViewById(R.id.guesslove_grid_view1);
            final List<GoodsBean> nowlist = new ArrayList<>();
            // Page j covers indices 3j to 3j+2 and stops at the end of the list. Example: with 7
            // products, page 2 holds only index 6.
            int start = j * 3;
            int end = start + 3;
            for (int i = start; i < end; i++) {
                if (i < list.size()) nowlist.add(list.get(i));
            }
            ModuleAdpaer<GoodsBean> adpaer = new ModuleAdpaer<GoodsBean>(context, nowlist) {
                @Override
                public int getLayoutIdType(int i) {
                    return R.layout.guesslove_grid_view_item;
                }

                @Override
                public void bindData(ModuleViewHolder moduleViewHolder, GoodsBean goodsBean, int i) {

                    moduleViewHolder.setImageRes(R.id.guesslove_grid_view_image, Utils.getImage(goodsBean.getDefault_photo()), R.drawable.default_image_360_360);

                    moduleViewHolder.setText(R.id.guesslove_grid_view_price, goodsBean.getCurrent_price());

                }
            };
            guesslove_grid_view.setAdapter(adpaer);
            guesslove_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // nowlist belongs to this page, so position indexes this page's slice, not the
                    // full list.
                    GoodsDetailActivity.showActivity(context, nowlist.get(position).getId());
                }
            });
            views.add(view);

        }
        // All page views are built up front and reused by the adapter as pages come and go.
        related_products_viewpager.setAdapter(new SimplePagerAdapter(views));

        related_products_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the dot matching the newly selected page is marked selected; all others are
                // cleared.
                for (int i = 0; i < imageViews.size(); i++) {
                    if (i == position) {
                        imageViews.get(i).setSelected(true);
                    } else {
                        imageViews.get(i).setSelected(false);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Marks the first dot for the initial page. The list is never empty here, because the page
        // count is at least 1.
        imageViews.get(0).setSelected(true);
    }

    /**
     * Pager over prebuilt views: instantiateItem adds the view at position and returns that same
     * view, and destroyItem removes it by position.
     */
    public class SimplePagerAdapter extends PagerAdapter {

        private List<View> list;

        public SimplePagerAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(list.get(position));
            return list.get(position);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(list.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Empties the carousel on pause so its pages are dropped. pic is kept so onResume can
        // restore them.
        pause = true;
        if (myPagerAdapter != null) {
            myPagerAdapter.setStrings(new String[]{});
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores only after a pause, and only when there are images and an adapter. The saved
        // page is then reselected.
        if (pause) {

            if (pic != null && pic.length > 0 && myPagerAdapter != null) {

                if (myPagerAdapter != null) {
                    myPagerAdapter.setStrings(pic);
                    viewpager_image.setCurrentItem(selectPosition);
                }
            }
        }
        // Cleared on every resume, so a later onResume without a pause skips the restore.
        pause = false;
    }


}
