/*
 * Runs a product search screen. It takes a keyword or category id and a starting sort from the
 * launching intent, loads matching products into a two-column grid with pull-to-refresh, and lets
 * the user search again or change the sort. The fields keyword, cateid and sort_key are the shared
 * state: the editor listener and the tab and popup handlers write them and then call
 * ptrlayout.autoRefresh, and the ListRequestHelper built on ptrlayout reads them in getParms. A
 * popup of four sort options slides in and out through OffsetAnimation, together with a backdrop
 * view whose visibility marks the popup as open.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.adapter.HomeGridAdapter;
import com.galnerex.wisdom.mall.bean.GoodsBean;
import com.galnerex.wisdom.mall.bean.SearchGoodsBean;
import com.galnerex.wisdom.mall.net.ListRequestHelper;
import com.galnerex.wisdom.mall.utils.OffsetAnimation;
import com.galnerex.wisdom.mall.widget.ClearEditText;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;
import com.solrebex.mytoolslibrary.utils.EventFilter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchGoodsActivity extends BaseActivity {

    @Bind(R.id.search_back)
    ImageView searchBack;
    @Bind(R.id.cancle)
    TextView cancle;
    @Bind(R.id.search_keyword)
    ClearEditText search_keyword;

    @Bind(R.id.trans_view)
    ImageView transView;
    @Bind(R.id.tabone_context)
    TextView taboneContext;
    @Bind(R.id.sortways_point1)
    ImageView sortwaysPoint1;
    @Bind(R.id.sortways_point2)
    ImageView sortwaysPoint2;
    @Bind(R.id.tabone_layout)
    RelativeLayout taboneLayout;
    @Bind(R.id.tabtwo_content)
    TextView tabtwoContent;
    @Bind(R.id.tabtwo_layout)
    LinearLayout tabtwoLayout;
    @Bind(R.id.tabthree_content)
    TextView tabthreeContent;
    @Bind(R.id.tabthree_layout)
    LinearLayout tabthreeLayout;
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;
    @Bind(R.id.default_sort_way)
    TextView defaultSortWay;
    @Bind(R.id.way_select1)
    ImageView waySelect1;
    @Bind(R.id.default_sort_layout)
    RelativeLayout defaultSortLayout;
    @Bind(R.id.downup_sort_way)
    TextView downupSortWay;
    @Bind(R.id.way_select2)
    ImageView waySelect2;
    @Bind(R.id.downup_sort_layout)
    RelativeLayout downupSortLayout;
    @Bind(R.id.updown_sort_way)
    TextView updownSortWay;
    @Bind(R.id.way_select3)
    ImageView waySelect3;
    @Bind(R.id.updown_sort_layout)
    RelativeLayout updownSortLayout;
    @Bind(R.id.credit_sort_way)
    TextView creditSortWay;
    @Bind(R.id.way_select4)
    ImageView waySelect4;
    @Bind(R.id.create_sort_layout)
    RelativeLayout createSortLayout;
    @Bind(R.id.popup_ways_layout)
    LinearLayout popupWaysLayout;
    @Bind(R.id.bg_popup_layout)
    View bgPopupLayout;

    @Bind(R.id.tabone_sep)
    View taboneSep;
    @Bind(R.id.tabtwo_sep)
    View tabtwoSep;
    @Bind(R.id.tabthree_sep)
    View tabthreeSep;
    @Bind(R.id.fab_up_slide)
    FloatingActionButton fabUpSlide;

    /**
     * Toggled by trans_view. After a toggle, false shows the c1_style icon and true shows
     * c1_style1.
     */
    private boolean isExpand;
    private OffsetAnimation offsetAnimation;
    /**
     * Pixel height handed to OffsetAnimation: 180 dp converted by dip2px, plus 4. If dip2px
     * returns 360, the animation gets 364.
     */
    private int cateHeight;
    private Context context;
    /**
     * Replaced in processLogic by the intent extra, which is null when the extra is absent.
     * getParms sends it only while cateid is empty.
     */
    private String keyword = "";
    /**
     * Category filter taken from the intent. A search from the editor clears it, so that request
     * and later ones switch from category to keyword.
     */
    private String cateid;
    /**
     * Sort code used for requests. The popup sets 0, 6, 1 or 3; 6 goes out as key 1 with value 1.
     * Tabs two and three set 4 and 5. It can also hold an intent value that the switch in
     * processLogic does not handle.
     */
    private int sort_key = 0;
    /**
     * Holds the last popup choice (0, 6, 1 or 3). Tab one restores sort_key from it, and sort_key
     * being equal to it tells onClick that tab one is already active.
     */
    private int frist_sort_key = 0;

    private HomeGridAdapter adapter;

    /**
     * The same instance is given to the adapter and read by the span lookup, so its size marks
     * where the data rows end.
     */
    private List<GoodsBean> list = new ArrayList<>();
    /**
     * Starts true, so an onResume with no prior event does not reload. Only onEvent sets it false,
     * and onPause sets it back to true.
     */
    private boolean isPause = true;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.act_search_goods);
        // Binding needs the content view to be in place. Every binder lookup is required, so
        // binding before setContentView would throw.
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewById() {
        // Registered here and unregistered in onDestroy. onEvent can still arrive while the
        // activity is paused, and the reload on resume depends on that.
        EventBus.getDefault().register(this);
        context = this;
        cateHeight = dip2px(context,180.0F) + 4;
        // Needs popupWaysLayout, so it must come after ButterKnife.bind. processLogic and
        // closeCate both use offsetAnimation and rely on this line having run first.
        offsetAnimation = new OffsetAnimation(popupWaysLayout, cateHeight);
        cancle.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void setListener() {
        search_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Accepts both the keyboard search action and a raw Enter key. The event is null
                // for a plain IME action, which is why it is checked before use.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hideSoftInput(search_keyword);
                    String searchString = search_keyword.getText().toString().trim();
                    // Blank input only shows a toast and leaves keyword, cateid and the list
                    // unchanged. Both branches return true, so the action is consumed either way.
                    if (TextUtils.isEmpty(searchString)) {
                        showToast("请输入搜索关键字");
                    }else{
                        keyword = searchString;
                        // Clearing cateid makes getParms send keyword instead of category, for
                        // this request and every later one.
                        cateid = "";
                        ptrlayout.autoRefresh();
                    }
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void processLogic() {

        keyword = getIntent().getStringExtra("keyword");
        cateid = getIntent().getStringExtra("cateid");
        // Makes the screen open with the popup already hidden.
        offsetAnimation.startHideAnimateFast();

        sort_key = getIntent().getIntExtra("sort",0);
        int sortValue = getIntent().getIntExtra("value",0);

        // Maps the intent sort to tab and popup selection without refreshing. 0 and 2 select tab
        // one, which copies frist_sort_key (still 0), so a 2 is sent as 0. 1 selects the third
        // popup option (sort_key 1), or the second (6) when value is nonzero. 3 selects the fourth
        // option (3). 4 and 5 select tabs two and three. Any other value stays in sort_key with no
        // tab selected.
        switch (sort_key){
            case 0:
            case 2:
                setSortWaySelect2(1);
                defaultSortWay.setSelected(true);
                break;
            case 1:
                if (sortValue == 0) {
                    setSortPopSelect2(3);
                }else{
                    sort_key = 6;
                    setSortPopSelect2(2);
                }
                setSortWaySelect2(1);
                break;
            case 3:
                setSortPopSelect2(4);
                setSortWaySelect2(1);
                break;
            case 4:
                setSortWaySelect2(2);
                break;
            case 5:
                setSortWaySelect2(3);
                break;
        }

        if (!TextUtils.isEmpty(keyword)){
            search_keyword.setText(keyword);
            search_keyword.setSelection(keyword.length());
        }

        adapter = new HomeGridAdapter(getSupportFragmentManager(), context, list);

        final GridLayoutManager mLayoutManager = new GridLayoutManager(context,2);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Data rows take one of the two columns, and any position at or past list.size()
                // spans both. With 10 products, positions 0 to 9 are half width and position 10 is
                // full width.
                return position < list.size() ? 1 : 2;
            }
        });
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(mLayoutManager);

        fabUpSlide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps straight to the first row with zero offset, then hides the button. The
                // next scroll event recomputes its visibility.
                mLayoutManager.scrollToPositionWithOffset(0,0);
                fabUpSlide.hide();
            }
        });
        recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager =  recyclerView.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so this check passes for the grid
                // manager set above.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    // Rechecked on every scroll event. Position 7 as the first visible row shows
                    // the button; position 6 or lower hides it.
                    if (linearManager.findFirstVisibleItemPosition() > 6) {
                        fabUpSlide.show();
                    }else{
                        fabUpSlide.hide();
                    }
                }
            }
        });

        // Built after the adapter and layout manager. Its overrides read keyword, cateid and
        // sort_key each time they run, so changes made by the handlers apply to the next load.
        helper = new ListRequestHelper<SearchGoodsBean>(ptrlayout, recycleview, adapter) {

            @Override
            public String getUrl() {
                return "http://api.mall.example/v2/ecapi.product.list";
            }

            @Override
            public RequestParams getParms() {
                RequestParams params = new RequestParams(SearchGoodsActivity.this);
                // A non-empty cateid takes priority: the request filters by category only, and
                // keyword is not sent.
                if (!TextUtils.isEmpty(cateid)) {
                    params.addFormDataPart("category", cateid);
                }else{
                    params.addFormDataPart("keyword", keyword);
                }
                // local sort key 6 is sent as sort key 1 with sort value 1
                if (sort_key == 6) {
                    params.addFormDataPart("sort_key", 1);
                    params.addFormDataPart("sort_value", 1);
                }else{
                    // Every other code goes out unchanged with sort_value 0. Popup options three
                    // (1) and two (6) therefore share key 1 and differ only in value.
                    params.addFormDataPart("sort_key", sort_key);
                    params.addFormDataPart("sort_value", 0);
                }
                return params;
            }

            @Override
            public List getList(SearchGoodsBean respone) {
                // Extracts the product list from the parsed SearchGoodsBean response.
                return respone.getProducts();
            }

        };
    }

    /**
     * Null until processLogic builds it, which is why onResume checks for null before using it.
     */
    ListRequestHelper<SearchGoodsBean> helper;

    @Override
    public void onResume() {
        // Reloads only when an EventFilter of type 3 arrived after the last onPause. An event
        // received while the activity is resumed is undone by the next onPause and causes no
        // reload.
        if (!isPause && helper != null) {
            helper.coustomReshData();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        isPause = true;
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFilter event) {
        // The exact class comparison rejects subclasses of EventFilter, and type 3 is the only
        // type acted on.
        if (event.getClass() == EventFilter.class && event.getType() == 3){
            isPause = false;
        }
    }

    @OnClick({R.id.bg_popup_layout,R.id.default_sort_layout,R.id.downup_sort_layout, R.id.updown_sort_layout, R.id.create_sort_layout,
            R.id.tabone_layout,R.id.tabtwo_layout, R.id.tabthree_layout,R.id.trans_view,R.id.search_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bg_popup_layout:
                closeCate();
                break;
            case R.id.default_sort_layout:
                setSortPopSelect(1);
                break;
            case R.id.downup_sort_layout:
                setSortPopSelect(2);
                break;
            case R.id.updown_sort_layout:
                setSortPopSelect(3);
                break;
            case R.id.create_sort_layout:
                setSortPopSelect(4);
                break;
            case R.id.tabone_layout:
                // A tap on tab one first closes an open popup. Otherwise it opens the popup if tab
                // one is already active (sort_key equals frist_sort_key), or just reselects tab
                // one. Example: on tab two, sort_key is 4 and frist_sort_key is 0, so the first
                // tap selects tab one and refreshes, and a second tap opens the popup.
                if (bgPopupLayout.getVisibility() == View.VISIBLE) {
                    closeCate();
                }else{
                    if (sort_key == frist_sort_key) {
                        openCate();
                    }else{
                        setSortWaySelect(1);
                    }
                }
                break;
            case R.id.tabtwo_layout:
                setSortWaySelect(2);
                break;
            case R.id.tabthree_layout:
                setSortWaySelect(3);
                break;
            case R.id.trans_view:
                // Flips isExpand, swaps the icon and redraws every row without reloading data.
                isExpand = !isExpand ? true : false;
                if (!isExpand) {
                    transView.setImageResource(R.drawable.c1_style);
                } else {
                    transView.setImageResource(R.drawable.c1_style1);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.search_back:
                hideSoftInput(search_keyword);
                finish();
                break;
        }
    }

    /**
     * The visibility of bgPopupLayout is the open flag that onClick checks. openCate and closeCate
     * keep it in step with the animation and swap which point icon is shown.
     */
    private void openCate(){
        offsetAnimation.startShowAnimate();
        sortwaysPoint1.setVisibility(View.GONE);
        sortwaysPoint2.setVisibility(View.VISIBLE);
        bgPopupLayout.setVisibility(View.VISIBLE);
    }

    private void closeCate(){
        offsetAnimation.startHideAnimate();
        sortwaysPoint2.setVisibility(View.GONE);
        sortwaysPoint1.setVisibility(View.VISIBLE);
        bgPopupLayout.setVisibility(View.GONE);
    }

    /**
     * Selects one of three tabs and refreshes. Tab one restores the last popup choice from
     * frist_sort_key and does not close the popup, because onClick only reaches it while the popup
     * is closed. Tabs two and three close the popup and use the fixed codes 4 and 5.
     */
    private void setSortWaySelect(int way){
        switch (way) {
            case 1:
                taboneContext.setSelected(true);
                tabtwoContent.setSelected(false);
                tabthreeContent.setSelected(false);

                taboneSep.setVisibility(View.VISIBLE);
                tabtwoSep.setVisibility(View.GONE);
                tabthreeSep.setVisibility(View.GONE);

                sort_key = frist_sort_key;
                break;
            case 2:
                closeCate();
                taboneContext.setSelected(false);
                tabtwoContent.setSelected(true);
                tabthreeContent.setSelected(false);

                taboneSep.setVisibility(View.GONE);
                tabtwoSep.setVisibility(View.VISIBLE);
                tabthreeSep.setVisibility(View.GONE);

                sort_key = 4;
                break;
            case 3:
                closeCate();
                taboneContext.setSelected(false);
                tabtwoContent.setSelected(false);
                tabthreeContent.setSelected(true);

                taboneSep.setVisibility(View.GONE);
                tabtwoSep.setVisibility(View.GONE);
                tabthreeSep.setVisibility(View.VISIBLE);

                sort_key = 5;
                break;
        }
        ptrlayout.autoRefresh();

    }

    /**
     * Marks one of four popup options and sets both sort_key and frist_sort_key to its code (1→0,
     * 2→6, 3→1, 4→3), then refreshes and closes the popup. Tab selection is left alone; openCate
     * is only called from tab one, so tab one stays active.
     */
    private void setSortPopSelect(int sortType){
        switch (sortType){
            case 1:
                defaultSortWay.setSelected(true);
                downupSortWay.setSelected(false);
                updownSortWay.setSelected(false);
                creditSortWay.setSelected(false);

                waySelect1.setVisibility(View.VISIBLE);
                waySelect2.setVisibility(View.GONE);
                waySelect3.setVisibility(View.GONE);
                waySelect4.setVisibility(View.GONE);

                sort_key = 0;
                frist_sort_key = 0;
                break;
            case 2:
                defaultSortWay.setSelected(false);
                downupSortWay.setSelected(true);
                updownSortWay.setSelected(false);
                creditSortWay.setSelected(false);

                waySelect1.setVisibility(View.GONE);
                waySelect2.setVisibility(View.VISIBLE);
                waySelect3.setVisibility(View.GONE);
                waySelect4.setVisibility(View.GONE);

                sort_key = 6;
                frist_sort_key = 6;
                break;
            case 3:
                defaultSortWay.setSelected(false);
                downupSortWay.setSelected(false);
                updownSortWay.setSelected(true);
                creditSortWay.setSelected(false);

                waySelect1.setVisibility(View.GONE);
                waySelect2.setVisibility(View.GONE);
                waySelect3.setVisibility(View.VISIBLE);
                waySelect4.setVisibility(View.GONE);

                sort_key = 1;
                frist_sort_key = 1;
                break;
            case 4:
                defaultSortWay.setSelected(false);
                downupSortWay.setSelected(false);
                updownSortWay.setSelected(false);
                creditSortWay.setSelected(true);

                waySelect1.setVisibility(View.GONE);
                waySelect2.setVisibility(View.GONE);
                waySelect3.setVisibility(View.GONE);
                waySelect4.setVisibility(View.VISIBLE);

                sort_key = 3;
                frist_sort_key = 3;
                break;
        }
        ptrlayout.autoRefresh();
        closeCate();
    }

    /**
     * Selects tabs the same way as setSortWaySelect but without the refresh. processLogic uses it
     * during setup, before helper has been built.
     */
    private void setSortWaySelect2(int way){
        switch (way) {
            case 1:
                taboneContext.setSelected(true);
                tabtwoContent.setSelected(false);
                tabthreeContent.setSelected(false);

                taboneSep.setVisibility(View.VISIBLE);
                tabtwoSep.setVisibility(View.GONE);
                tabthreeSep.setVisibility(View.GONE);

                sort_key = frist_sort_key;
                break;
            case 2:
                closeCate();
                taboneContext.setSelected(false);
                tabtwoContent.setSelected(true);
                tabthreeContent.setSelected(false);

                taboneSep.setVisibility(View.GONE);
                tabtwoSep.setVisibility(View.VISIBLE);
                tabthreeSep.setVisibility(View.GONE);

                sort_key = 4;
                break;
            case 3:
                closeCate();
                taboneContext.setSelected(false);
                tabtwoContent.setSelected(false);
                tabthreeContent.setSelected(true);

                taboneSep.setVisibility(View.GONE);
                tabtwoSep.setVisibility(View.GONE);
                tabthreeSep.setVisibility(View.VISIBLE);

                sort_key = 5;
                break;
        }

    }

    /**
     * Marks options and sets sort codes the same way as setSortPopSelect, but with no refresh and
     * no closeCate. processLogic uses it for the initial setup.
     */
    private void setSortPopSelect2(int sortType){
        switch (sortType){
            case 1:
                defaultSortWay.setSelected(true);
                downupSortWay.setSelected(false);
                updownSortWay.setSelected(false);
                creditSortWay.setSelected(false);

                waySelect1.setVisibility(View.VISIBLE);
                waySelect2.setVisibility(View.GONE);
                waySelect3.setVisibility(View.GONE);
                waySelect4.setVisibility(View.GONE);

                sort_key = 0;
                frist_sort_key = 0;
                break;
            case 2:
                defaultSortWay.setSelected(false);
                downupSortWay.setSelected(true);
                updownSortWay.setSelected(false);
                creditSortWay.setSelected(false);

                waySelect1.setVisibility(View.GONE);
                waySelect2.setVisibility(View.VISIBLE);
                waySelect3.setVisibility(View.GONE);
                waySelect4.setVisibility(View.GONE);

                sort_key = 6;
                frist_sort_key = 6;
                break;
            case 3:
                defaultSortWay.setSelected(false);
                downupSortWay.setSelected(false);
                updownSortWay.setSelected(true);
                creditSortWay.setSelected(false);

                waySelect1.setVisibility(View.GONE);
                waySelect2.setVisibility(View.GONE);
                waySelect3.setVisibility(View.VISIBLE);
                waySelect4.setVisibility(View.GONE);

                sort_key = 1;
                frist_sort_key = 1;
                break;
            case 4:
                defaultSortWay.setSelected(false);
                downupSortWay.setSelected(false);
                updownSortWay.setSelected(false);
                creditSortWay.setSelected(true);

                waySelect1.setVisibility(View.GONE);
                waySelect2.setVisibility(View.GONE);
                waySelect3.setVisibility(View.GONE);
                waySelect4.setVisibility(View.VISIBLE);

                sort_key = 3;
                frist_sort_key = 3;
                break;
        }

    }

    @Override
    public boolean getCanChageState() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in findViewById. EventBus keeps a reference to each
        // registered subscriber, so without this the destroyed activity would go on receiving
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
