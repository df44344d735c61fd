/*
 * Shows one product's reviews in a pull-to-refresh list that four tabs filter by grade.
 * onCreateView inflates the layout once, binds the views, selects the first tab, hooks all tabs to
 * one click listener and calls setData with the "id" argument. setData builds the adapter and a
 * ListRequestHelper whose hooks supply the URL, form parameters and review list. A tab tap stores
 * its grade, moves the selection and starts a refresh. The grade field is shared state: getParms
 * reads it when each request is built, so the refresh after a tap sends the new value.
 */
package com.galnerex.wisdom.mall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.adapter.GoodsEvaAdapter;
import com.galnerex.wisdom.mall.bean.EvaBean;
import com.galnerex.wisdom.mall.net.ListRequestHelper;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 商品评价
 */
public class GoodsEvaFragment extends BaseFmt {


    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;
    private GoodsEvaAdapter adapter;
    /**
     * The same list instance is handed to each adapter that setData creates.
     */
    private List<EvaBean.ReviewsBean> list = new ArrayList<>();
    private ListRequestHelper<EvaBean> helper;
    @Bind(R.id.goods_comment_view_all_text)
    TextView goodsCommentViewAllText;
    @Bind(R.id.goods_comment_view_good_text)
    TextView goodsCommentViewGoodText;
    @Bind(R.id.goods_comment_view_mid_text)
    TextView goodsCommentViewMidText;
    @Bind(R.id.goods_comment_view_bad_text)
    TextView goodsCommentViewBadText;

    private TextView[] textViews;
    /**
     * Sent as the grade before any tab is tapped, while the first tab is shown selected.
     */
    private int grade = 0;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept and reused if the view is recreated. It is inflated with a
        // null parent, so no container layout params are applied.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_goods_eva, null);
        }
        // Binding runs on every call, since onDestroyView nulls the bound fields even when
        // rootView is reused.
        ButterKnife.bind(this, rootView);
        // Slot order is All, Good, Mid, Bad; the click listener finds the tapped tab in this array
        // by identity.
        textViews = new TextView[4];

        goodsCommentViewAllText.setSelected(true);
        textViews[0] = goodsCommentViewAllText;
        textViews[1] = goodsCommentViewGoodText;
        textViews[2] = goodsCommentViewMidText;
        textViews[3] = goodsCommentViewBadText;
        for (int i = 0; i < 4; i++) {
            textViews[0].setOnClickListener(listener);
            textViews[1].setOnClickListener(listener);
            textViews[2].setOnClickListener(listener);
            textViews[3].setOnClickListener(listener);
        }
        // The fragment must be created with arguments holding "id"; without arguments
        // getArguments() returns null and this call throws.
        setData(getArguments().getString("id"));
        return rootView;
    }


    private void setData(final String goodsid) {
        // A new adapter and helper are built each time the view is created, all around the same
        // list field.
        adapter = new GoodsEvaAdapter(getActivity(), list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(mLayoutManager);
        helper = new ListRequestHelper<EvaBean>(ptrlayout, recycleview, adapter) {
            @Override
            public String getUrl() {
                return "http://api.mall.example/v2/ecapi.review.product.list";
            }

            @Override
            public RequestParams getParms() {
                // Built anew for each request, so the product id comes from the captured argument
                // and grade is read at that moment.
                RequestParams params = new RequestParams(GoodsEvaFragment.this);
                params.addFormDataPart("product", goodsid);
                params.addFormDataPart("grade", grade);
                return params;
            }

            @Override
            public List getList(EvaBean respone) {
                return respone.getReviews();
            }
        };
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // the tag of each filter tab holds its review grade
            grade = Integer.parseInt(v.getTag().toString());
            // Exactly the tapped tab ends up selected and the other three are cleared.
            for (int i = 0; i < 4; i++) {
                if (textViews[i] == v){
                    textViews[i].setSelected(true);
                }else {
                    textViews[i].setSelected(false);
                }
            }
            // Starts the refresh of the layout that was handed to the helper, so the list reloads
            // under the new grade.
            ptrlayout.autoRefresh();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through the generated binder; rootView itself is kept for reuse.
        ButterKnife.unbind(this);
    }
}
