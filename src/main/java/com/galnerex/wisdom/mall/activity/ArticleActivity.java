/*
 * Shows a list of help article titles for the id passed in the "id" extra, which defaults to 0.
 * getData builds an adapter that shows one title per row. It hands that adapter, with the refresh
 * layout and the RecyclerView, to a ListRequestHelper, whose overrides supply the endpoint, the
 * form and how to pull the articles out of a response. Tapping an entry either opens another
 * ArticleActivity for that entry's id or passes its url and title to Utils.handleLink, so listings
 * can nest level after level.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.ArticleBean;
import com.galnerex.wisdom.mall.net.ListRequestHelper;
import com.galnerex.wisdom.mall.utils.Utils;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ArticleActivity extends BaseActivity {
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;

    private int id;
    private Context context;
    private List<ArticleBean.ArticlesBean> list = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mycollect);
        ButterKnife.bind(this);
    }


    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        context = this;
        id = getIntent().getIntExtra("id",0);
        setTopTitle("帮助");
        getData();
    }

    private void getData() {
        RecyclerAdapter adapter = new RecyclerAdapter<ArticleBean.ArticlesBean>(context, list) {
            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.article_item;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, ArticleBean.ArticlesBean item, int position) {
                holder.setText(R.id.article_item_title, item.getTitle());
            }
        };
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
              // An entry marked isMore opens a new ArticleActivity whose "id" extra is that
              // entry's id, which shows the next level of the listing.
              if (list.get(pos).isMore()){
                  Intent intent = new Intent(context, ArticleActivity.class);
                  intent.putExtra("id",list.get(pos).getId());
                  startActivity(intent);
              } else {
                  Utils.handleLink(list.get(pos).getUrl(),list.get(pos).getTitle(),context);
              }
            }

        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(mLayoutManager);
        // The helper is given the refresh layout, the RecyclerView and the adapter, and this class
        // supplies only the three overrides below. The instance is not kept in any field.
        new ListRequestHelper<ArticleBean>(ptrlayout, recycleview, adapter) {

            @Override
            public String getUrl() {
                return "http://api.shop.example/v2/ecapi.article.list";
            }

            @Override
            public RequestParams getParms() {
                RequestParams params = new RequestParams(ArticleActivity.this);
                // The id read from the intent is the only form parameter.
                params.addFormDataPart("id",id);
                return params;
            }

            @Override
            public List getList(ArticleBean respone) {
                return respone.getArticles();
            }
        };
    }
}
