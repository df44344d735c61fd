/*
 * Shows the shipping progress of one order, identified by the id passed to showActivity().
 * processLogic() reads that id, attaches a RecyclerAdapter over the shared list, and calls
 * getdata(). getdata() posts the id and, on success, refills the list and sets the carrier name
 * and tracking number. The adapter draws each status row as one step of a vertical timeline.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.LogisticsBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class LogisticsDetailActivity extends BaseActivity {

    @Bind(R.id.logistics_information_sources)
    TextView logisticsInformationSources;
    @Bind(R.id.logistics_order_sn)
    TextView logisticsOrderSn;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;


    private Context context;
    /**
     * The adapter is built on this same list instance. getdata() therefore clears and refills it
     * in place rather than replacing it.
     */
    private List<LogisticsBean.StatusBean> list = new ArrayList<>();
    private String id;
    private RecyclerAdapter adapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_logistics_detail);
        // Binding must follow setContentView, because the generated binder looks up views in the
        // layout that was just set.
        ButterKnife.bind(this);
    }

    public static void showActivity(Context context, String id) {
        Intent intent = new Intent(context, LogisticsDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {
        setTopTitle("查看物流");
    }

    @Override
    protected void processLogic() {
        context = this;
        id = getIntent().getStringExtra("id");

        adapter = new RecyclerAdapter<LogisticsBean.StatusBean>(context, list) {
            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.logistics_item;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, LogisticsBean.StatusBean item, int position) {

                View logisticsItemTopLine = holder.findViewById(R.id.logistics_item_top_line);
                View logisticsItemRound = holder.findViewById(R.id.logistics_item_round);
                View logisticsItemRoundTwo = holder.findViewById(R.id.logistics_item_round_two);
                View logisticsItemBottomLine = holder.findViewById(R.id.logistics_item_bottom_line);
                View logisticsItemLine = holder.findViewById(R.id.logistics_item_line);

                // The separator line is hidden only under the last row.
                if (position == mItems.size() - 1) {
                    logisticsItemLine.setVisibility(View.INVISIBLE);
                } else {
                    logisticsItemLine.setVisibility(View.VISIBLE);
                }

                // Position 0 is checked first, so with a single status it gets the first-row look:
                // no top line, the first dot style, and a bottom line. With three rows, position 0
                // takes this branch, position 1 the middle branch, and position 2 the last-row
                // branch.
                if (position == 0) {
                    logisticsItemTopLine.setVisibility(View.INVISIBLE);
                    logisticsItemRound.setVisibility(View.VISIBLE);
                    logisticsItemRoundTwo.setVisibility(View.GONE);
                    logisticsItemBottomLine.setVisibility(View.VISIBLE);
                } else if (position == mItems.size() - 1) {

                    logisticsItemTopLine.setVisibility(View.VISIBLE);
                    logisticsItemRound.setVisibility(View.VISIBLE);
                    logisticsItemRoundTwo.setVisibility(View.GONE);
                    logisticsItemBottomLine.setVisibility(View.INVISIBLE);
                } else {
                    logisticsItemTopLine.setVisibility(View.VISIBLE);
                    logisticsItemRound.setVisibility(View.GONE);
                    logisticsItemRoundTwo.setVisibility(View.VISIBLE);
                    logisticsItemBottomLine.setVisibility(View.VISIBLE);

                }
                holder.setText(R.id.logistics_item_time, item.getDatetime());
                holder.setText(R.id.logistics_item_desc, item.getContent());

            }

            @Override
            public View setDefaultEmptyView(ViewGroup parent) {
                // Supplies the view the adapter uses for "no data", with a tip saying there is no
                // shipping information.
                View view = mInflater.inflate(R.layout.no_shippings_layout, parent, false);
                TextView noShippingsTips = (TextView) view.findViewById(R.id.no_shippings_tips);
                noShippingsTips.setText("暂无物流信息");

                return view;
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);


        getdata();
    }

    private void getdata() {

        RequestParams params = new RequestParams(this);
        // The order id from the Intent is sent as order_id. If the extra was missing, id is null.
        params.addFormDataPart("order_id", id);

        HttpRequest.post("http://api.shop.example/v2/ecapi.shipping.status.get", params, new BaseCallBack<LogisticsBean>(context) {
            @Override
            protected void onSuccess(LogisticsBean response) {

                // The list is cleared before the null check, so a null response leaves it empty
                // and the notify below shows no rows.
                list.clear();
                if (response != null) {
                    logisticsInformationSources.setText(response.getVendor_name());
                    logisticsOrderSn.setText(response.getCode());
                    // A response without a status list still updates both header texts but adds no
                    // rows.
                    if (response.getStatus() != null)
                        list.addAll(response.getStatus());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Marks the adapter as failed before handing the error to the base callback.
                adapter.setLoadError();
                super.onFailure(errorCode, msg);
            }
        });
    }
}
