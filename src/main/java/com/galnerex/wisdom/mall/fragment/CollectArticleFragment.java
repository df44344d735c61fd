/*
 * Lists the user's collected articles in a pull-to-refresh RecyclerView. onCreateView binds the
 * views and calls getData, which only builds the adapter, click handler and layout manager.
 * Loading is done by a ListRequestHelper that onResume creates on its first call and asks to
 * reload on later resumes. Each row shows a title and a line with the source, view count and date,
 * and a tap opens the article detail screen.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.infomation.InfomationDetailActivity;
import com.galnerex.wisdom.mall.bean.CollectArticleBean;
import com.galnerex.wisdom.mall.net.ListRequestHelper;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectArticleFragment extends BaseFmt {
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;
    private Context context;
    private List<CollectArticleBean.ListdlistBean> list = new ArrayList<>();
    private RecyclerAdapter adapter;
    private ListRequestHelper helper;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflates fragment_systemnotify, which must contain the recycleview and ptrlayout ids
            // or binding fails. The view is kept in rootView and reused later.
            rootView = inflater.inflate(R.layout.fragment_systemnotify, null);
        }
        ButterKnife.bind(this, rootView);
        // Must run after ButterKnife.bind, because it sets the layout manager on recycleview.
        getData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * No request is made here. It only prepares the adapter and layout manager that the helper
     * created in onResume uses.
     */
    private void getData() {
        adapter = new RecyclerAdapter<CollectArticleBean.ListdlistBean>(context, list) {

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.infomation_item_type_0;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, CollectArticleBean.ListdlistBean item, int position) {
                holder.setText(R.id.title_tv, item.getTitle());
                StringBuilder builder = new StringBuilder();
                // The parts are joined with two spaces. For example, source "Daily", click count
                // 12 and pubdate "d" give "Daily  12浏览  d".
                builder.append(item.getSource()).append("  ").append(item.getClick_count()).append("浏览").append("  ").append(item.getPubdate());
                holder.setText(R.id.bottom_text, builder.toString());
            }

            @Override
            public View setDefaultEmptyView(ViewGroup parent) {
                // The adapter shows this view when the list has no rows. attachToRoot false leaves
                // adding it to the adapter.
                View emptyview = LayoutInflater.from(context).inflate(R.layout.no_forum_layout, parent, false);
                return emptyview;
            }
        };
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // realid becomes a String by concatenation, so 37 becomes "37". Title, link and
                // type are passed unchanged.
                InfomationDetailActivity.show(getActivity(), list.get(pos).getTitle(), list.get(pos).getLink(), list.get(pos).getRealid() + "", list.get(pos).getType());
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onResume() {
        // The first resume builds the helper with the adapter from getData. Later resumes call
        // coustomReshData, so returning to the screen reloads the list.
        if (helper == null) {
            helper = new ListRequestHelper<CollectArticleBean>(ptrlayout, recycleview, adapter) {
                @Override
                public String getUrl() {
                    return "https://scrm.shop.example/api/api/likelist";
                }

                @Override
                public RequestParams getParms() {
                    com.solrebex.mytoolslibrary.library.okhttp.RequestParams parms = new com.solrebex.mytoolslibrary.library.okhttp.RequestParams(CollectArticleFragment.this);
                    // Limits the collection list to articles by sending the form field
                    // type=article.
                    parms.addFormDataPart("type", "article");
                    return parms;
                }

                @Override
                public List getList(CollectArticleBean respone) {
                    return respone.getListdlist();
                }
            };
        } else {
            helper.coustomReshData();
        }
        super.onResume();
    }

}
