/*
 * Shows one product in three pages (summary, web description, reviews) behind a tab header, with a
 * bottom bar for cart, add-to-cart and buy, and a slide-up panel for choosing attribute values and
 * a quantity. processLogic reads the goods id, builds the pages and loads the product. The
 * response fills the shared propertiesList, stockBeenList and goodsNumber that the panel reads.
 * Each tag pick or quantity edit calls setSpecifiTag, which matches the chosen single-select ids
 * against stock rows to set price, stock limit (realNumer) and summary text. addToCar posts the
 * choices and then either refreshes the cart badge through an event or opens checkout; views must
 * be bound before findViewById, which must run before setListener because setListener uses the
 * footer views it inflates.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.AddShopCarBean;
import com.galnerex.wisdom.mall.bean.GoodsDetailBean;
import com.galnerex.wisdom.mall.bean.PhotoBean;
import com.galnerex.wisdom.mall.bean.ShopCarBean;
import com.galnerex.wisdom.mall.fragment.GoodsDetailFragment;
import com.galnerex.wisdom.mall.fragment.GoodsEvaFragment;
import com.galnerex.wisdom.mall.fragment.GoodsWebFragment;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.utils.OffsetAnimation;
import com.galnerex.wisdom.mall.utils.Utils;
import com.galnerex.wisdom.mall.widget.MyViewPager;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.base.BaseFmtAdapter;
import com.solrebex.mytoolslibrary.base.ModuleAdpaer;
import com.solrebex.mytoolslibrary.base.ModuleViewHolder;
import com.solrebex.mytoolslibrary.library.flowlayout.FlowLayout;
import com.solrebex.mytoolslibrary.library.flowlayout.TagAdapter;
import com.solrebex.mytoolslibrary.library.flowlayout.TagFlowLayout;
import com.solrebex.mytoolslibrary.library.flowlayout.TagView;
import com.solrebex.mytoolslibrary.library.okhttp.BaseHttpRequestCallback;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.skin.loader.SkinManager;
import com.solrebex.mytoolslibrary.utils.EventFilter;
import com.solrebex.mytoolslibrary.utils.GlideUtils;
import com.solrebex.mytoolslibrary.widget.MyLinearLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsDetailActivity extends BaseActivity {
    @Bind(R.id.goods_detail_head_tab_goods_text)
    TextView goodsDetailHeadTabGoodsText;
    @Bind(R.id.goods_detail_head_tab_detail_view)
    LinearLayout mTabLayout;
    @Bind(R.id.goods_detail_head_tab_goods_indicator)
    View goodsDetailHeadTabGoodsIndicator;
    @Bind(R.id.goods_detail_head_tab_detail_text)
    TextView goodsDetailHeadTabDetailText;
    @Bind(R.id.goods_detail_head_tab_detail_indicator)
    View goodsDetailHeadTabDetailIndicator;
    @Bind(R.id.goods_detail_head_tab_evaluate_text)
    TextView goodsDetailHeadTabEvaluateText;
    @Bind(R.id.goods_detail_head_tab_evaluate_indicator)
    View goodsDetailHeadTabEvaluateIndicator;
    @Bind(R.id.goods_detail_head_tab_web_title)
    TextView goodsDetailHeadTabWebTitle;
    @Bind(R.id.goods_detail_view_pager)
    MyViewPager goodsDetailViewPager;
    @Bind(R.id.goods_no_tip)
    TextView goodsNoTip;
    @Bind(R.id.goods_detail_cart_count)
    TextView goodsDetailCartCount;
    @Bind(R.id.goods_detail_cart_ll)
    LinearLayout goodsDetailCartLl;
    @Bind(R.id.goods_detail_add_cart)
    TextView goodsDetailAddCart;
    @Bind(R.id.goods_detail_buy)
    TextView goodsDetailBuy;
    @Bind(R.id.properties_ll)
    MyLinearLayout propertiesLl;

    /**
     * The three pages are kept as fields so the product response and the summary text can be
     * pushed into them directly.
     */
    private GoodsEvaFragment evaFragment;
    private GoodsDetailFragment goodsfragment;
    private GoodsWebFragment webFragment;
    private BaseFmtAdapter adapter;
    /**
     * mFmts and mTitles are parallel lists: index 0 is the summary, 1 the web page and 2 the
     * reviews. The pager position equals this index, and setPosition and the tab clicks rely on
     * that.
     */
    private ArrayList<BaseFmt> mFmts = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * Mirrors the pager's selected page, so tab clicks skip setCurrentItem for the page already
     * shown.
     */
    private int currPosition;
    /**
     * Total stock from the product response, or 0 when the response has no product. It decides
     * whether the bottom buttons open the panel or take the out-of-stock path.
     */
    private int goodsNumber;
    private String goods_id;
    private Context context;


    public static void showActivity(Context context, String goods_id) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        // goods_id is the only extra read back. A caller that passes null leaves every request in
        // this screen without a product id.
        intent.putExtra("goods_id", goods_id);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_goods_detail);
        // Binding comes before the first use of propertiesLl below, which would be null otherwise.
        ButterKnife.bind(this);
        // Pairs with unregister in onDestroy. Events then reach onEvent on the main thread.
        EventBus.getDefault().register(this);
        context = this;
        // The properties panel starts hidden. After that, changeProShowState and onBackPressed
        // toggle it.
        propertiesLl.setVisibility(View.GONE);
        propertiesLl.setAnimation(OffsetAnimation.moveToViewBottomFast());
    }

    @Override
    public boolean getCanChageState() {
        return false;
    }

    @Override
    protected void findViewById() {
        // Refreshes the cart badge. With no login it clears the badge at once and sends no
        // request.
        getShopCarNum();

        // The quantity controls are a footer under the property rows, so they scroll with the
        // list. The text starts at 1 before setListener attaches the watcher, so setting it here
        // triggers no stock check.
        profooterView = getLayoutInflater().inflate(R.layout.product_properties_footer, null);
        product_properties_subtract = (ImageView) profooterView.findViewById(R.id.product_properties_subtract);
        product_properties_edit = (EditText) profooterView.findViewById(R.id.product_properties_edit);
        product_properties_edit.setText("1");
        product_properties_add = (ImageView) profooterView.findViewById(R.id.product_properties_add);
        productPropertiesList.addFooterView(profooterView);
        // Builds one row per property from propertiesList. The list is empty until getData fills
        // it, after which the adapter is notified.
        propertiesBeanModuleAdpaer = new ModuleAdpaer<GoodsDetailBean.ProductBean.PropertiesBean>(context, propertiesList) {
            @Override
            public int getLayoutIdType(int type) {
                return R.layout.product_properties_child;
            }

            @Override
            public void bindData(final ModuleViewHolder holder, final GoodsDetailBean.ProductBean.PropertiesBean bean, final int position) {
                holder.setText(R.id.product_properties_child_name, bean.getName());
                final TagFlowLayout flowLayout = (TagFlowLayout) holder.findViewById(R.id.tag_flowlayout);
                // Multi-select properties pass -1 as the maximum selection count; single-select
                // ones pass 1.
                if (bean.isIs_multiselect()) {
                    flowLayout.setMaxSelectCount(-1);
                } else {
                    flowLayout.setMaxSelectCount(1);
                }
                final List<GoodsDetailBean.ProductBean.PropertiesBean.AttrsBean> attrs = bean.getAttrs();
                TagAdapter<GoodsDetailBean.ProductBean.PropertiesBean.AttrsBean> adapter = new TagAdapter<GoodsDetailBean.ProductBean.PropertiesBean.AttrsBean>(attrs) {
                    @Override
                    public View getView(FlowLayout parent, TagView tag, int itemposition, GoodsDetailBean.ProductBean.PropertiesBean.AttrsBean valueBean) {
                        TextView tv = (TextView) inflater.inflate(R.layout.product_properties_tag, flowLayout, false);
                        Drawable bg = SkinManager.getInstance().getDrawable(R.drawable.goods_attrs_tv_bk);
                        tv.setBackgroundDrawable(bg);
                        tv.setText(valueBean.getAttr_name());
                        // In a single-select property, a tag stays clickable if it is the current
                        // choice or if checkSignAttrCanSelect finds a stock row that fits it with
                        // the other properties' choices. Otherwise it is disabled and drawn gray.
                        // Multi-select tags are always enabled, because stock rows are never
                        // checked for them.
                        if (!bean.isIs_multiselect()) {
                            if (bean.getSelectnum() == itemposition || checkSignAttrCanSelect(position, itemposition)) {
                                tv.setTextColor(getResources().getColorStateList(R.color.goods_arrts_tv_color));
                                tag.setEnaleClick(true);

                            } else {
                                tag.setEnaleClick(false);
                                tv.setTextColor(getResources().getColor(R.color.text_gray_color));
                            }
                        } else {
                            tag.setEnaleClick(true);
                            tv.setTextColor(getResources().getColorStateList(R.color.goods_arrts_tv_color));
                        }
                        return tv;
                    }
                };
                flowLayout.setAdapter(adapter);
                flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {
                        // For multi-select, the selection set is copied into each value's select
                        // flag, which setSpecifiTag and addToCar read later.
                        if (bean.isIs_multiselect()) {
                            for (int i = 0; i < attrs.size(); i++) {
                                if (selectPosSet.contains(i)) {
                                    attrs.get(i).setSelect(true);
                                } else {
                                    attrs.get(i).setSelect(false);
                                }
                            }
                        } else {

                            // An empty set means the choice was cleared, which is stored as -1.
                            // With a maximum of one selection the set holds at most one index, so
                            // the loop stores that index.
                            if (selectPosSet.size() == 0) {
                                bean.setSelectnum(-1);
                            } else {
                                for (int pos : selectPosSet) {
                                    bean.setSelectnum(pos);
                                }
                            }
                            // Rebuilding every row makes each single-select property recompute
                            // which of its tags are enabled against the new choice.
                            notifyDataSetChanged();
                        }

                        // Recomputes price, stock limit and summary from the updated choices.
                        setSpecifiTag();
                    }
                });

                // Restores the stored selection after setAdapter. Row views are rebuilt from the
                // beans whenever the list redraws, so the beans are the only record of the user's
                // picks.
                if (bean.isIs_multiselect()) {
                    for (int i = 0; i < attrs.size(); i++) {
                        GoodsDetailBean.ProductBean.PropertiesBean.AttrsBean item = bean.getAttrs().get(i);
                        if (item.isSelect()) {
                            adapter.setSelectedList(i);
                        }
                    }
                } else {
                    if (bean.getSelectnum() != -1) {
                        adapter.setSelectedList(bean.getSelectnum());

                    }
                }

            }
        };
        productPropertiesList.setAdapter(propertiesBeanModuleAdpaer);

    }

    /**
     * Filled from the product response. For single-select properties the choice is selectnum (-1
     * for none); for multi-select properties it is each value's select flag.
     */
    private List<GoodsDetailBean.ProductBean.PropertiesBean> propertiesList = new ArrayList<>();
    /**
     * Stock rows whose goods_attr lists value ids separated by "|". They are used both to enable
     * tags and to find the price and stock for a complete choice.
     */
    private List<GoodsDetailBean.ProductBean.StockBean> stockBeenList = new ArrayList<>();
    private ModuleAdpaer<GoodsDetailBean.ProductBean.PropertiesBean> propertiesBeanModuleAdpaer;
    @Bind(R.id.product_properties_attr)
    TextView productPropertiesAttr;
    @Bind(R.id.product_properties_count)
    TextView productPropertiesCount;
    @Bind(R.id.product_properties_image)
    ImageView productPropertiesImage;
    @Bind(R.id.product_properties_total_price)
    TextView productPropertiesTotalPrice;
    @Bind(R.id.product_properties_list)
    ListView productPropertiesList;
    @Bind(R.id.product_properties_done)
    TextView productPropertiesDone;
    @Bind(R.id.product_properties_buy_layout)
    LinearLayout productPropertiesBuyLayout;

    /**
     * A single-select value is offered when at least one stock row mentions its id and also every
     * other single-select property's current choice. Each id must equal one of the "|"-separated
     * ids in goods_attr.
     */
    private boolean checkSignAttrCanSelect(int parentPos, int itempos) {
        String attrsBeanid = propertiesList.get(parentPos).getAttrs().get(itempos).getId();
        boolean canSelect = false;
        // Example: the rows are "12|30" and "13|31", and the size choice is 31. For color 12, row
        // "12|30" holds 12 but not 31, so checkAllattrs fails; no other row holds 12, so the tag
        // is disabled. For color 13, "13|31" holds both, so it is enabled. The search stops at the
        // first row that fits, and an empty stockBeenList gives false.
        for (GoodsDetailBean.ProductBean.StockBean item : stockBeenList) {
            String stock = item.getGoods_attr();
            if (stockHasId(stock, attrsBeanid)) {
                canSelect = checkAllattrs(stock, parentPos);
                if (canSelect) {
                    return canSelect;
                }
            }
        }
        return canSelect;
    }

    private boolean stockHasId(String stock, String id) {
        // Splits on a literal bar (escaped because split takes a regex) and compares whole parts,
        // so id "3" does not match "13|30".
        for (String part : stock.split("\\|")) {
            if (part.equals(id)) {
                return true;
            }
        }
        return false;
    }

    private boolean checkAllattrs(String stock, int parentPos) {
        int prosize = propertiesList.size();

        // Skips the property being tested and any property with no choice (-1). Leaving another
        // property unchosen therefore never blocks a value.
        for (int i = 0; i < prosize; i++) {
            if (i != parentPos) {
                int selectposition = propertiesList.get(i).getSelectnum();
                if (selectposition != -1) {
                    String id = propertiesList.get(i).getAttrs().get(selectposition).getId();
                    if (!stockHasId(stock, id)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * isFrist makes the first opening of the panel fill in price, stock and summary once. Later
     * refreshes come from tag and quantity changes.
     */
    private boolean isFrist = true;
    /**
     * Panel mode: 0 shows the add-to-cart and buy-now pair. 1 and 2 show the single done button,
     * which adds to the cart (1) or buys (2).
     */
    private int typeway = 0;

    @Override
    protected void setListener() {
        product_properties_subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts of 1 or less only show a toast. A decrement is applied through setText,
                // so the watcher rechecks the new value.
                int now = Integer.parseInt(product_properties_edit.getText().toString());
                if (now <= 1) {
                    showToast("受不了了,宝贝不能再少了");
                } else {
                    product_properties_edit.setText((now - 1) + "");
                }

            }
        });
        product_properties_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each setText below re-enters this method with the corrected text. For example,
                // typing 0 sets "1", and that second pass takes the valid branch, which refreshes
                // the summary and the minus icon.
                if (!TextUtils.isEmpty(s)) {
                    int now = Integer.parseInt(s.toString());

                    if (now <= 0) {
                        product_properties_edit.setText(1 + "");
                        showToast("受不了了,宝贝不能再少了");
                    } else if (now > Math.max(realNumer, 1)) {
                        product_properties_edit.setText(realNumer + "");
                        showToast("库存不足");
                    } else {
                        setSpecifiTag();
                        if (now <= 1) {
                            product_properties_subtract.setImageResource(R.drawable.minus_gray);
                        } else {
                            product_properties_subtract.setImageResource(R.drawable.minus);
                        }
                        // Keeps the cursor at the end after the text has been corrected or
                        // validated.
                        product_properties_edit.setSelection(s.length());
                    }

                } else {
                    product_properties_edit.setText(1 + "");
                    showToast("受不了了,宝贝不能再少了");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        product_properties_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int now = Integer.parseInt(product_properties_edit.getText().toString());
                // Only an exact match with realNumer blocks the step. Any value above it is caught
                // by the watcher when the text changes.
                if (now == realNumer) {
                    showToast("库存不足");
                } else {
                    product_properties_edit.setText((now + 1) + "");
                }
            }
        });
    }
    private View profooterView;
    private ImageView product_properties_subtract;
    private EditText product_properties_edit;
    private ImageView product_properties_add;

    @Override
    protected void processLogic() {
        // The id is handed to the summary page directly and to the reviews page through its
        // arguments under the key "id".
        goods_id = getIntent().getStringExtra("goods_id");
        goodsfragment = new GoodsDetailFragment();
        goodsfragment.setId(goods_id);
        webFragment = new GoodsWebFragment();
        evaFragment = new GoodsEvaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", goods_id);

        evaFragment.setArguments(bundle);
        // Titles are empty because the header TextViews act as the tabs. The adapter still takes
        // one title per fragment.
        mTitles.add("");
        mTitles.add("");
        mTitles.add("");


        mFmts.add(goodsfragment);
        mFmts.add(webFragment);
        mFmts.add(evaFragment);

        adapter = new BaseFmtAdapter(getSupportFragmentManager(), mFmts, mTitles);
        goodsDetailViewPager.setAdapter(adapter);

        goodsDetailViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                setPosition(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With three pages, a limit of 3 keeps every page alive, so the data pushed into the
        // fragments survives page switches.
        goodsDetailViewPager.setOffscreenPageLimit(3);
        // ViewPager does not report its starting page through onPageSelected, so the header is set
        // for page 0 here.
        setPosition(0);
        // Runs last because its callback writes into the fragments and the adapter created above.
        getData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    public void setToEva() {
        // Selecting page 2 fires onPageSelected, which updates the header to the reviews tab.
        goodsDetailViewPager.setCurrentItem(2);
    }

    /**
     * Target of the delayed message sent by setViewState. Any message makes the goods-tab
     * indicator visible again.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            goodsDetailHeadTabGoodsIndicator.setVisibility(View.VISIBLE);
        }
    };

    @OnClick({R.id.goods_detail_head_tab_return_img, R.id.goods_detail_cart_ll,
            R.id.goods_detail_add_cart, R.id.goods_detail_buy, R.id.goods_detail_head_tab_share_img,
            R.id.goods_detail_head_tab_goods_text, R.id.goods_detail_head_tab_detail_text, R.id.goods_detail_head_tab_evaluate_text,
            R.id.chat_ll, R.id.product_properties_close, R.id.product_properties_done
            , R.id.product_properties_add_cart, R.id.product_properties_buy_now

    })
    public void onClick(View view) {
        // Every bound click lands here, and the switch on the view id picks the action.
        switch (view.getId()) {
            case R.id.goods_detail_head_tab_return_img:
                finish();
                break;
            case R.id.chat_ll:
                if (Utils.checkLogin(context)) {
                    CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("优选商城").build();
                    RongIM.getInstance().startCustomerServiceChat(context, "CUSTOMER_SERVICE_ID", "客服咨询", csInfo);
                }
                break;
            case R.id.goods_detail_cart_ll:
                if (Utils.checkLogin(context)) {
                    Intent intentCar = new Intent(context, ShopCarActivity.class);
                    startActivity(intentCar);
                }
                break;
            case R.id.goods_detail_add_cart:
                // With stock, the panel opens in add-to-cart mode (1); without stock, only a toast
                // shows.
                if (goodsNumber >= 1) {
                    changeProShowState(1);
                } else {
                    showToast("很抱歉该商品暂时无货");
                }
                break;
            case R.id.goods_detail_buy:

                // With stock, the panel opens in buy mode (2). Without stock, a web page for
                // booking opens with goods_id appended to its address.
                if (goodsNumber >= 1) {
                    changeProShowState(2);
                } else {
                    WebViewActivity.show(context, "立即预约", "http://scrm.shop.example/ecapp/yuyue/index/goods_id/" + goods_id);

                }
                break;

            case R.id.goods_detail_head_tab_share_img:
                // Sharing needs the product response. Until detailBean is set, the tap does
                // nothing.
                if (detailBean != null && detailBean.getProduct() != null) {
                    InviteActivity.show(context, "产品详情", detailBean.getProduct().getName(), detailBean.getProduct().getDefault_photo().getThumb(), detailBean.getProduct().getShare_url());
                }
                break;
            case R.id.goods_detail_head_tab_goods_text://商品
                if (currPosition != 0) {
                    goodsDetailViewPager.setCurrentItem(0);
                }
                break;
            case R.id.goods_detail_head_tab_detail_text://详情
                if (currPosition != 1) {
                    goodsDetailViewPager.setCurrentItem(1);
                }
                break;
            case R.id.goods_detail_head_tab_evaluate_text://评论
                if (currPosition != 2) {
                    goodsDetailViewPager.setCurrentItem(2);
                }
                break;
            case R.id.product_properties_close:
                // The close button is only reachable while the panel is showing, so calling again
                // with the same mode hides it.
                changeProShowState(typeway);
                break;
            case R.id.product_properties_done:
                // Mode 1 requires login before adding to the cart. Mode 2 calls addToCar(true)
                // without a login check.
                if (typeway == 1) {
                    if (Utils.checkLogin(context)) {
                        addToCar(false);
                    }
                } else if (typeway == 2) {
                    addToCar(true);
                }
                break;
            case R.id.product_properties_add_cart:
                if (Utils.checkLogin(context)) {
                    addToCar(false);
                }
                break;
            case R.id.product_properties_buy_now:
                addToCar(true);
                break;
            default:
                break;
        }
    }

    private void setPosition(int position) {
        currPosition = position;
        // The chosen tab is marked selected, shows its indicator and uses 16sp text; the other two
        // are unselected, hide their indicators and use 14sp. Positions outside 0 to 2 only update
        // currPosition.
        switch (position) {
            case 0:
                goodsDetailHeadTabGoodsText.setSelected(true);
                goodsDetailHeadTabGoodsIndicator.setVisibility(View.VISIBLE);
                goodsDetailHeadTabGoodsText.setTextSize(16f);

                goodsDetailHeadTabDetailText.setSelected(false);
                goodsDetailHeadTabDetailIndicator.setVisibility(View.GONE);
                goodsDetailHeadTabDetailText.setTextSize(14f);
                goodsDetailHeadTabEvaluateText.setSelected(false);
                goodsDetailHeadTabEvaluateIndicator.setVisibility(View.GONE);
                goodsDetailHeadTabEvaluateText.setTextSize(14f);
                break;
            case 1:
                goodsDetailHeadTabGoodsText.setSelected(false);
                goodsDetailHeadTabGoodsIndicator.setVisibility(View.GONE);
                goodsDetailHeadTabGoodsText.setTextSize(14f);

                goodsDetailHeadTabDetailText.setSelected(true);
                goodsDetailHeadTabDetailIndicator.setVisibility(View.VISIBLE);
                goodsDetailHeadTabDetailText.setTextSize(16f);
                goodsDetailHeadTabEvaluateText.setSelected(false);
                goodsDetailHeadTabEvaluateIndicator.setVisibility(View.GONE);
                goodsDetailHeadTabEvaluateText.setTextSize(14f);
                break;
            case 2:
                goodsDetailHeadTabGoodsText.setSelected(false);
                goodsDetailHeadTabGoodsIndicator.setVisibility(View.GONE);
                goodsDetailHeadTabGoodsText.setTextSize(14f);

                goodsDetailHeadTabDetailText.setSelected(false);
                goodsDetailHeadTabDetailIndicator.setVisibility(View.GONE);
                goodsDetailHeadTabDetailText.setTextSize(14f);
                goodsDetailHeadTabEvaluateText.setSelected(true);
                goodsDetailHeadTabEvaluateIndicator.setVisibility(View.VISIBLE);
                goodsDetailHeadTabEvaluateText.setTextSize(16f);
                break;
        }
    }

    GoodsDetailBean detailBean;

    private void getData() {
        // Sends the goods id. The callback fills the shared product state that the panel and the
        // bottom bar read.
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("product", goods_id);
        HttpRequest.post("http://api.shop.example/v2/ecapi.product.get", params, new BaseCallBack<GoodsDetailBean>(context) {
            @Override
            protected void onSuccess(GoodsDetailBean response) {
                // Only the first response fills everything. Once detailBean is set, a later
                // response only refreshes the summary page.
                if (detailBean != null && response != null) {

                    goodsfragment.setData(response.getProduct());
                } else {
                    detailBean = response;
                    if (response != null && response.getProduct() != null) {
                        goodsNumber = response.getProduct().getGood_stock();
                        goodsfragment.setData(response.getProduct());
                        webFragment.setData(response.getProduct().getIntro_url());
                        PhotoBean defalutPhoto = response.getProduct().getDefault_photo();
                        if (defalutPhoto != null) {
                            GlideUtils.dispayImage(context, Utils.getImage(defalutPhoto), productPropertiesImage);
                        }
                        productPropertiesTotalPrice.setText("¥" + response.getProduct().getCurrent_price());
                        if (response.getProduct().getProperties() != null) {
                            // Cleared and refilled in place, because the row adapter was built
                            // around this same list object.
                            propertiesList.clear();
                            propertiesList.addAll(response.getProduct().getProperties());
                        }
                        if (response.getProduct().getStock() != null) {
                            stockBeenList.clear();
                            stockBeenList.addAll(response.getProduct().getStock());
                        }

                    } else {
                        goodsNumber = 0;
                    }
                    // realNumer starts as total stock until a complete single-select choice
                    // matches a stock row. At zero stock, the buy button becomes a booking button
                    // and the no-stock tip shows.
                    realNumer = goodsNumber;
                    if (goodsNumber <= 0) {
                        goodsDetailBuy.setText("立即预约");
                        goodsNoTip.setVisibility(View.VISIBLE);
                    } else {
                        goodsDetailBuy.setText("立即购买");
                        goodsNoTip.setVisibility(View.GONE);
                    }
                    // Draws the property rows now that propertiesList has been filled.
                    propertiesBeanModuleAdpaer.notifyDataSetChanged();

                }
            }
        });
    }

    public void setViewState(boolean open) {
        // When open is true, pager swiping is locked and the tab header gives way to the web
        // title. When false, both are restored and the goods indicator reappears 500 ms later
        // through handler.
        if (open) {
            goodsDetailViewPager.setNoScroll(true);
            goodsDetailHeadTabGoodsIndicator.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.GONE);
            goodsDetailHeadTabWebTitle.setVisibility(View.VISIBLE);
            mTabLayout.setAnimation(OffsetAnimation.moveToViewTop());
            goodsDetailHeadTabWebTitle.setAnimation(OffsetAnimation.moveToViewLocation());
        } else {
            goodsDetailViewPager.setNoScroll(false);
            goodsDetailHeadTabWebTitle.setVisibility(View.GONE);

            mTabLayout.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(1, 500);
            goodsDetailHeadTabWebTitle.setAnimation(OffsetAnimation.moveToViewBottom());
            mTabLayout.setAnimation(OffsetAnimation.moveToView());
        }

    }

    @Override
    public void onBackPressed() {

        // The video player gets the back press first; if it handles it, nothing else happens.
        // Next, an open panel is closed, and only otherwise does the screen close.
        if (!JCVideoPlayer.backPress()) {
            if (propertiesLl.getVisibility() == View.VISIBLE) {
                propertiesLl.setVisibility(View.GONE);
                propertiesLl.setAnimation(OffsetAnimation.moveToViewBottom());
            } else {
                super.onBackPressed();
            }
        }
    }

    public void changeProShowState(int typeway) {
        // Stores the mode that the done button and addToCar's success handler read. Then it
        // toggles the panel: if visible it hides, otherwise it shows with the buttons for that
        // mode.
        this.typeway = typeway;
        if (isFrist) {
            setSpecifiTag();
            isFrist = false;
        }
        if (propertiesLl.getVisibility() == View.VISIBLE) {
            propertiesLl.setVisibility(View.GONE);
            propertiesLl.setAnimation(OffsetAnimation.moveToViewBottom());
        } else {
            propertiesLl.setVisibility(View.VISIBLE);
            if (typeway == 0) {
                productPropertiesDone.setVisibility(View.GONE);
                productPropertiesBuyLayout.setVisibility(View.VISIBLE);
            } else {
                productPropertiesDone.setVisibility(View.VISIBLE);
                productPropertiesBuyLayout.setVisibility(View.GONE);
            }

            propertiesLl.setAnimation(OffsetAnimation.moveToViewLocation());
        }
    }

    public boolean checkLogin() {
        boolean flag = true;
        // With no stored token, opens login with request code 200 and returns false.
        String token = Utils.getToken();
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivityForResult(intent, 200);
            flag = false;
        }
        return flag;
    }

    private void setSpecifiTag() {
        // The summary starts with a fixed prefix, then each chosen value name followed by a comma,
        // then the quantity label and number. Only single-select choices go into ids, joined by
        // "|" in property order.
        StringBuilder selectBuilder = new StringBuilder("已选");
        StringBuilder unselectBuilder = new StringBuilder("");
        StringBuilder ids = new StringBuilder("");
        for (GoodsDetailBean.ProductBean.PropertiesBean bean : propertiesList) {
            if (bean.isIs_multiselect()) {
                for (GoodsDetailBean.ProductBean.PropertiesBean.AttrsBean attrsBean : bean.getAttrs()) {
                    if (attrsBean.isSelect()) {
                        selectBuilder.append(attrsBean.getAttr_name()).append(",");
                    }
                }
            } else {
                if (bean.getSelectnum() != -1) {
                    selectBuilder.append(bean.getAttrs().get(bean.getSelectnum()).getAttr_name()).append(",");
                    ids.append(bean.getAttrs().get(bean.getSelectnum()).getId()).append("|");
                } else {
                    unselectBuilder.append(bean.getName());
                }
            }
        }
        int now = Integer.parseInt(product_properties_edit.getText().toString());
        selectBuilder.append("数量" + now);
        // With no single-select choice, checkProAllset is skipped and selectStock is cleared.
        if (!TextUtils.isEmpty(ids)) {
            // Drops the trailing bar, so "12|31|" becomes "12|31".
            String selectid = ids.deleteCharAt(ids.length() - 1).toString();
            checkProAllset(selectid);
        } else {
            selectStock = null;
        }
        // A matched row supplies price and stock. If the quantity is over that stock, the clamping
        // setText re-enters the watcher, which calls this method again with the new value, so this
        // pass returns without writing the labels.
        if (selectStock != null) {
            productPropertiesTotalPrice.setText("¥" + selectStock.getGoods_attr_price());
            realNumer = selectStock.getStock_number();
            if (now > Math.max(realNumer, 1)) {
                showToast("库存不足");
                product_properties_edit.setText(realNumer + "");
                return;
            }
        } else {
            // Without a complete match, the product's base price and total stock apply.
            productPropertiesTotalPrice.setText("¥" + detailBean.getProduct().getCurrent_price());
            realNumer = goodsNumber;
        }
        productPropertiesCount.setText("库存" + realNumer + "件");
        productPropertiesAttr.setText(selectBuilder.toString());
        goodsfragment.setTag(selectBuilder.toString());

    }

    /**
     * Stock limit for the current choice. getData and setSpecifiTag write it, and the quantity
     * controls and watcher read it.
     */
    private int realNumer;

    private void checkProAllset(String selectid) {
        for (GoodsDetailBean.ProductBean.StockBean stockBean : stockBeenList) {
            // Compares whole strings, so a row matches only when it lists exactly the chosen
            // single-select ids in property order. "12|31" does not match "31|12".
            if (stockBean.getGoods_attr().equals(selectid)) {
                selectStock = stockBean;
                return;
            }
        }
        selectStock = null;
    }

    /**
     * Stock row for the current complete single-select choice, or null when none matches.
     */
    private GoodsDetailBean.ProductBean.StockBean selectStock;

    private void addToCar(final boolean toorder) {
        RequestParams params = new RequestParams(this);
        List<String> list = new ArrayList<>();
        if (!propertiesList.isEmpty()) {
            // Each single-select property needs a choice. The first one missing shows a toast
            // naming it, and no request is sent. Multi-select properties may contribute nothing.
            for (GoodsDetailBean.ProductBean.PropertiesBean bean : propertiesList) {
                if (bean.isIs_multiselect()) {
                    for (GoodsDetailBean.ProductBean.PropertiesBean.AttrsBean item : bean.getAttrs()) {
                        if (item.isSelect()) {
                            list.add(item.getId());
                        }
                    }
                } else {
                    int dex = bean.getSelectnum();
                    if (dex == -1) {
                        showToast("请选择" + bean.getName());
                        return;
                    } else {
                        list.add(bean.getAttrs().get(dex).getId());
                    }

                }
            }
        }
        if (!list.isEmpty()) {
            // The ids are sent in the list's text form: ids 12 and 31 give "[12, 31]". With no
            // chosen ids the parameter is left out.
            params.addFormDataPart("property", (list.toString()).trim());
        }
        // The amount is the quantity field's text, already bounded by the watcher.
        params.addFormDataPart("amount", product_properties_edit.getText().toString());
        params.addFormDataPart("product", goods_id);
        params.addFormDataPart("add_or_subtract", 1);
        HttpRequest.post("http://api.shop.example/v2/ecapi.cart.add", params, new BaseCallBack<AddShopCarBean>(context) {

            @Override
            protected void onSuccess(AddShopCarBean response) {
                // The panel is open when its buttons are used, so this call closes it.
                changeProShowState(typeway);
                if (!toorder) {
                    // Type 3 is one of the event types onEvent answers by reloading the badge
                    // count.
                    Utils.postEvent(3);
                    GoodsDetailActivity.this.showToast("添加成功");
                } else {
                    // Checkout receives the server's goods id and attribute id plus the typed
                    // amount, and is started with request code 200.
                    Intent intent = new Intent(GoodsDetailActivity.this.context, CheckOrderActivity.class);
                    intent.putExtra("id", response.getGoods().getGoods_id());
                    intent.putExtra("attrs", response.getGoods().getGoods_attr_id());
                    intent.putExtra("amount", product_properties_edit.getText().toString());
                    GoodsDetailActivity.this.startActivityForResult(intent, 200);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private int shopCarNumber = 0;

    private void getShopCarNum() {
        // When not logged in, the badge is cleared without a request. Otherwise the handlers below
        // store into shopCarNumber, and onFinish shows whatever value they left.
        if (!Utils.checkLogin()) {
            shopCarNumber = 0;

            setUnreadnumber(shopCarNumber);
        } else {
            RequestParams params = new RequestParams(this);
            HttpRequest.post("http://api.shop.example/v2/ecapi.cart.get", params, new BaseHttpRequestCallback() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    setUnreadnumber(shopCarNumber);
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    shopCarNumber = 0;
                    super.onFailure(errorCode, msg);

                }

                @Override
                protected void onHttpSuccess(Headers headers, String t) {
                    try {
                        ShopCarBean response = JSON.parseObject(t, ShopCarBean.class);
                        // Only the first goods group's total_amount counts. A missing group or any
                        // exception while parsing gives 0.
                        if ((response != null) & (response.getGoods_groups() != null) & (response.getGoods_groups().size() > 0)) {
                            ShopCarBean.GoodsGroupsBean bean = response.getGoods_groups().get(0);
                            if (bean != null) {
                                shopCarNumber = bean.getTotal_amount();
                            } else {
                                shopCarNumber = 0;
                            }
                        } else {
                            shopCarNumber = 0;
                        }
                    } catch (Exception e) {
                        shopCarNumber = 0;
                    }

                }
            });
        }
    }

    public void setUnreadnumber(int number) {
        // 0 hides the badge. Other counts up to 99 show as written, and larger ones show "99+"
        // (120 becomes "99+").
        if (number == 0) {
            goodsDetailCartCount.setVisibility(View.GONE);
        } else {
            String notify;
            if (number > 99) {
                notify = "99+";
            } else {
                notify = Integer.toString(number);
            }
            goodsDetailCartCount.setText(notify);
            goodsDetailCartCount.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFilter filter) {
        // The exact class comparison ignores subclasses of EventFilter. Types 1, 2 and 3 all
        // reload the cart count, and other types are ignored.
        if (filter.getClass() == EventFilter.class) {
            switch (filter.getType()) {
                case 1:
                    getShopCarNum();
                    break;
                case 2:
                    getShopCarNum();
                    break;
                case 3:
                    getShopCarNum();
                    break;
            }
        }
    }
}
