/*
 * Shows users near the device's current position in a list. setListener builds the adapter and
 * asks MyApp for a location. When the callback delivers a position with a non-null POI list, the
 * coordinates go into lat and lon, and a message to handler sets up a ListRequestHelper. That
 * helper posts them to the near endpoint, and its getList takes the users from the response.
 * Tapping a row opens that user's detail screen, and the title icon opens SearchFriendActivity.
 */
package com.galnerex.wisdom.infomation;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.Poi;
import com.galnerex.wisdom.MyApp;
import com.galnerex.wisdom.R;
import com.galnerex.wisdom.infomation.bean.NearByBean;
import com.galnerex.wisdom.mall.activity.UserDetailActivity;
import com.galnerex.wisdom.mall.net.ListRequestHelper;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;
import com.solrebex.mytoolslibrary.utils.GlideCircleTransform;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Class:com.galnerex.wisdom.infomation
 * Description:附近的人
 */
public class NearbyActivity extends BaseActivity {
    /**
     * Coordinates from the last location callback with a non-null POI list; they stay 0 until then
     * and are read whenever the request parameters are built.
     */
    private double lat;
    private double lon;
    private RecyclerAdapter<NearByBean.UsersBean> adapter;
    private Context context;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;
    private List<NearByBean.UsersBean> list = new ArrayList<>();


    @Override
    protected void loadViewLayout() {
        // Views must exist before ButterKnife.bind, so the content view is set first.
        setContentView(R.layout.activity_nearby);
        ButterKnife.bind(NearbyActivity.this);
    }


    @Override
    protected void findViewById() {
        context = NearbyActivity.this;

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {
        // Needs the bound views from loadViewLayout and the context from findViewById, since both
        // are used below.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(NearbyActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        addHspiteLine(recyclerView);
        adapter = new RecyclerAdapter<NearByBean.UsersBean>(context, list) {
            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.nearby_list_item;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, NearByBean.UsersBean item, int position) {
                ImageView avatar_iv = (ImageView) holder.findViewById(R.id.header_iv);
                holder.dispayImage(item.getAvatar(), avatar_iv, new GlideCircleTransform(context), R.drawable.e0_head);
                ImageView sex_iv = (ImageView) holder.findViewById(R.id.sex_iv);
                holder.setText(R.id.title_tv, item.getNickname());
                holder.setText(R.id.sign_tv, item.getPer_sign());
                // distance is treated as metres: at 1000 or more it is shown in km with two
                // decimals, e.g. 2468 gives "2.47km", and below that in m, e.g. 850.5 gives
                // "850.50m".
                double distance = item.getDistance();
                String stDistance;
                if (distance >= 1000) {
                    DecimalFormat df = new DecimalFormat("#0.00");
                    String finalDistance = df.format(distance / 1000);
                    stDistance = finalDistance + "km";
                } else {
                    DecimalFormat df = new DecimalFormat("#0.00");
                    stDistance = df.format(distance) + "m";
                }
                holder.setText(R.id.distance_tv, stDistance);

                int sex = item.getSex();
                // Every branch sets the visibility because RecyclerView reuses row views; without
                // the VISIBLE calls, a row hidden for an unknown sex would stay hidden when
                // reused.
                if (sex == 1) {
                    sex_iv.setImageResource(R.drawable.comment_male);
                    sex_iv.setVisibility(View.VISIBLE);
                } else if (sex == 2) {
                    sex_iv.setImageResource(R.drawable.comment_femal);
                    sex_iv.setVisibility(View.VISIBLE);
                } else {
                    sex_iv.setVisibility(View.GONE);
                }

            }
        };
        MyApp.getInstance().startLocation(new MyApp.LocationSuccessfulListener() {
            @Override
            public void LoctionInfoBack(double lat, double lon, String addr, List<Poi> infoList) {

                // A null POI list skips the update, so no request is set up and the list stays
                // empty until a callback with a non-null list arrives; every such callback sends
                // another message.
                if (null != infoList) {
                    NearbyActivity.this.lat =lat;
                    NearbyActivity.this.lon=lon;
                    handler.sendEmptyMessage(1);
                }

            }
        });
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                Intent intent = new Intent(context, UserDetailActivity.class);
                // The id is turned into a string extra by appending it to an empty string.
                intent.putExtra("user_id",list.get(pos).getUser_id()+"");
               startActivityForResult(intent,200);
            }
        });




        setTopTitle("附近的人", R.drawable.search_tran_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchFriendActivity.class);
                startActivity(intent);

            }
        });
        setViewClickToTop(top_view, layoutManager);
    }

    /**
     * Created during construction, so it handles messages on that thread's looper; handleMessage
     * ignores msg.what and builds a new ListRequestHelper for each message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            new ListRequestHelper<NearByBean>(ptrlayout, recyclerView, adapter) {
                @Override
                public String getUrl() {
                    return "http://service.example/api/api/near";
                }

                @Override
                public RequestParams getParms() {
                    RequestParams params = new RequestParams(NearbyActivity.this);
                    // Reads the fields at the time the parameters are built, so they carry
                    // whatever the latest location callback stored.
                    params.addFormDataPart("lng", lon);
                    params.addFormDataPart("lat", lat);
                    return params;

                }

                @Override
                public List getList(NearByBean respone) {
                    return respone.getUsers();
                }
            };
            super.handleMessage(msg);
        }
    };
}
