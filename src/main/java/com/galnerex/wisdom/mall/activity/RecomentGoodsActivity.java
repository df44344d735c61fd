/*
 * Lists the products recommended for one product id, shown in a pull-to-refresh RecyclerView that
 * reuses the collection screen's layout. processLogic looks up the views by hand, builds the
 * adapter over the shared list and creates a ListRequestHelper. The helper's hooks supply the
 * endpoint, the request parameters and how to pull the product list out of a SearchGoodsBean
 * response. When the helper reports success, load-more is completed and turned off, so one fetched
 * result set is all the screen shows.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.adapter.SearchGoodsAdapter;
import com.galnerex.wisdom.mall.bean.GoodsBean;
import com.galnerex.wisdom.mall.bean.SearchGoodsBean;
import com.galnerex.wisdom.mall.net.ListRequestHelper;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class RecomentGoodsActivity extends BaseActivity {
    RecyclerView recycleview;
    PtrClassicFrameLayout ptrlayout;
    /**
     * The adapter and the helper share this list, so rows appear as the helper fills it.
     */
    private List<GoodsBean> list = new ArrayList<>();

    private Context context;
    private SearchGoodsAdapter adapter;

    @Override
    protected void loadViewLayout() {
        this.setContentView(R.layout.activity_mycollect);
    }

    @Override
    protected void findViewById() {
        setTopTitle("相关商品");
    }

    @Override
    protected void setListener() {

    }

    ListRequestHelper<SearchGoodsBean> helper;
    private String goodsid;

    @Override
    protected void processLogic() {
        context = this;
        goodsid = getIntent().getStringExtra("id");
        // The views are looked up here without ButterKnife, and this must happen before the
        // adapter and helper that use them are built.
        recycleview = (RecyclerView) findViewById(R.id.recycleview);
        ptrlayout = (PtrClassicFrameLayout) findViewById(R.id.ptrlayout);
        adapter = new SearchGoodsAdapter(context, list);
        adapter.setType(SearchGoodsAdapter.TYPE_1);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(mLayoutManager);
        helper = new ListRequestHelper<SearchGoodsBean>(ptrlayout, recycleview, adapter) {
            @Override
            public String getUrl() {
                return "http://mallapi.example/v2/ecapi.recommend.product.list";
            }

            @Override
            public RequestParams getParms() {
                RequestParams params=new RequestParams(RecomentGoodsActivity.this);
                // The product parameter is sent only when the "id" extra is non-empty. Otherwise
                // the request goes out with no product filter.
                if(!TextUtils.isEmpty(goodsid)){
                    params.addFormDataPart("product",goodsid);
                }
                return params;
            }

            @Override
            public List getList(SearchGoodsBean respone) {
                // The helper takes the rows from the response's products list.
                return respone.getProducts();
            }

            @Override
            public void onAllHttpSuccess() {
                // Load-more is first marked complete and then disabled, so the footer stops and
                // paging is switched off after every successful load.
                ptrlayout.loadMoreComplete(false);
                ptrlayout.setLoadMoreEnable(false);
            }
        };
    }
}
