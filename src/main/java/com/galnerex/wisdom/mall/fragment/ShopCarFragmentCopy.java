/*
 * Shows the shopping-cart screen's list of products, fetched through a ListRequestHelper that
 * posts a product-list query and fills a SearchGoodsAdapter. onCreateView inflates or reuses the
 * root view, binds the header and list views, and builds the adapter. It then creates the helper,
 * which starts its first refresh shortly after construction. After each successful response the
 * helper's load-more is switched off, so only the first page is ever shown.
 */
package com.galnerex.wisdom.mall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.adapter.SearchGoodsAdapter;
import com.galnerex.wisdom.mall.bean.GoodsBean;
import com.galnerex.wisdom.mall.bean.SearchGoodsBean;
import com.galnerex.wisdom.mall.net.ListRequestHelper;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopCarFragmentCopy extends BaseFmt {

    private Context context;
    @Bind(R.id.top_left)
    ImageView topLeft;
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;
    ListRequestHelper<SearchGoodsBean> helper;
    private SearchGoodsAdapter adapter;
    private List<GoodsBean> list = new ArrayList<>();
    @Bind(R.id.top_title)
    TextView topTitle;

    @Override
    public void onAttach(Context context) {
        // Stored for the adapter and layout manager created in onCreateView.
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView comes from BaseFmt and is reused when the fragment's view is created again.
        // Binding, the adapter and the helper are still rebuilt on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_shopcar, null);
        }
        ButterKnife.bind(this, rootView);
        topTitle.setText("购物车");
        topLeft.setVisibility(View.GONE);
        adapter = new SearchGoodsAdapter(context, list);
        adapter.setType(SearchGoodsAdapter.TYPE_2);
        initGoodsRecommend();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initGoodsRecommend() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The layout manager must be set before the helper is constructed, because its constructor
        // throws IllegalArgumentException when the RecyclerView has none.
        recycleview.setLayoutManager(mLayoutManager);
        helper = new ListRequestHelper<SearchGoodsBean>(ptrlayout, recycleview, adapter) {
            @Override
            public String getUrl() {
                return "https://api.mall.example/v2/ecapi.product.list";
            }

            @Override
            public RequestParams getParms() {
                RequestParams params = new RequestParams(ShopCarFragmentCopy.this);
                // The query has an empty keyword and a zero sort key and value. The helper appends
                // page and per_page to these fields before each request.
                params.addFormDataPart("keyword", "");
                params.addFormDataPart("sort_key",0);
                params.addFormDataPart("sort_value",0);
                return params;
            }

            @Override
            public List getList(SearchGoodsBean respone) {
                return respone.getProducts();
            }

            @Override
            public void onAllHttpSuccess() {
                // Runs after the helper's own success handling, which on page 1 may have just
                // enabled load-more. Disabling it here means pull-to-refresh only ever reloads
                // page 1.
                ptrlayout.loadMoreComplete(false);
                ptrlayout.setLoadMoreEnable(false);
            }

        };
    }

}
