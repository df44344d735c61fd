/*
 * Shows a vertical, pull-to-refresh list of notices for a type passed in the launching Intent, and
 * opens a notice's link in a web view when its row is tapped. loadViewLayout inflates the layout
 * and binds recycleview and ptrlayout. processLogic then reads the type and calls getData, which
 * needs those bound views. getData builds the adapter over the list field, attaches a layout
 * manager and creates a ListRequestHelper that is given the refresh layout, the RecyclerView and
 * the adapter. The click listener reads rows from the same list instance that the adapter was
 * built with.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.NewNoticeBean;
import com.galnerex.wisdom.mall.net.ListRequestHelper;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity {
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;


    private Context context;
    /**
     * This is the adapter's backing data, and the click listener indexes into this same instance,
     * so the field must keep this instance rather than be given a new list.
     */
    private List<NewNoticeBean.ListBean> list = new ArrayList<>();
    private String type;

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
        // getStringExtra returns null when the launcher set no "type" extra, and that value then
        // goes into the request parameters unchanged.
        type = getIntent().getStringExtra("type");
        setTopTitle("公告栏");
        getData();
    }


    private void getData() {
        final RecyclerAdapter adapter = new RecyclerAdapter<NewNoticeBean.ListBean>(context, list) {
            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.notice_item;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, NewNoticeBean.ListBean item, int position) {
                // The hot marker is hidden on every row, so no notice in this screen shows it.
                View notice_item_hot_view = holder.findViewById(R.id.notice_item_hot_view);
                holder.findViewById(R.id.notice_item_view);
                notice_item_hot_view.setVisibility(View.GONE);
                holder.setText(R.id.notice_item_time, item.getPubdate());
                holder.setText(R.id.notice_item_title, item.getTitle());
            }

        };
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // The title and link come from the entry at pos in list, and pos is used directly
                // as an index into it.
                WebViewActivity.show(context, list.get(pos).getTitle(), list.get(pos).getLink());

            }
        });
        // The layout manager is set before the helper is created, because a RecyclerView without
        // one lays out no rows.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(mLayoutManager);
        // The helper loads and refreshes the list itself once constructed
        new ListRequestHelper<NewNoticeBean>(ptrlayout, recycleview, adapter) {
            @Override
            public String getUrl() {
                return "http://mall.example/ecapp/api/notice";
            }

            @Override
            public RequestParams getParms() {
                RequestParams params = new RequestParams(NoticeActivity.this);
                // The type read in processLogic is sent as the form field "type".
                params.addFormDataPart("type", type);
                return params;
            }

            @Override
            public List getList(NewNoticeBean respone) {
                // Tells the helper which part of the parsed NewNoticeBean holds the rows. The raw
                // List return type means the element type is not checked here.
                return respone.getList();
            }
        };

    }

}
