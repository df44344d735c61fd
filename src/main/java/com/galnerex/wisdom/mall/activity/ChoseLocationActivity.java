/*
 * Shows a pull-to-refresh list of nearby points of interest from the app's location service and
 * returns the chosen name to the caller. findViewById builds the adapter over the shared list,
 * adds a header row that clears the location, and starts the first lookup; each later pull calls
 * getData again. The location callback stores its POI list in result and posts to handler, which
 * copies it into list, refreshes the adapter and ends the refresh animation. Both the header and a
 * row finish with result code 402 and a name in the "add" extra, empty when cleared.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.Poi;
import com.galnerex.wisdom.MyApp;
import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;
import com.solrebex.mytoolslibrary.library.refresh.PtrDefaultHandler;
import com.solrebex.mytoolslibrary.library.refresh.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ChoseLocationActivity extends BaseActivity{


    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;
    private RecyclerAdapter adapter;
    private ChoseLocationActivity context;
    private double lat;//维度
    private double lon;//经度
    /**
     * Latest POI list handed over by the location callback; only handler copies it into list, so a
     * null result leaves the shown rows unchanged.
     */
    private List<Poi> result;
    /**
     * Backing list given to the adapter; it is cleared and refilled in place, never replaced, so
     * the adapter keeps reading the same object.
     */
    private List<Poi> list = new ArrayList<>();
    private String addr="";

    /**
     * Created on the thread that builds the activity, so list and adapter are changed there
     * whatever thread delivers the location callback.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(result!=null){
                list.clear();
                list.addAll(result);
                adapter.notifyDataSetChanged();
            }
            // Runs even when result is null, so the refresh indicator stops after every completed
            // lookup.
            ptrlayout.refreshComplete();
        }
    };



    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_chose_address);
        ButterKnife.bind(this);
    }

    /**
     * Uses ptrlayout and recycleview, so it needs the ButterKnife binding done in loadViewLayout
     * to have run first.
     */
    @Override
    protected void findViewById() {
        context = this;
        ptrlayout.setAutoLoadMoreEnable(false);
        ptrlayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData();
            }
        });
        adapter = new RecyclerAdapter<Poi>(context,list) {

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.chose_location_item;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, Poi item, int position) {
                holder.setText(R.id.item_text,item.getName());
            }
        };
        // The header is inflated without a parent, so it gets explicit full-width, wrap-height
        // layout params before being attached.
        View view = getLayoutInflater().inflate(R.layout.clear_my_location,null);
        TextView clear_location = (TextView) view.findViewById(R.id.clear_location);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);

        clear_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("add","");
                setResult(402,intent);
                finish();
            }
        });
        adapter.setHeaderView(view);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                Intent intent = new Intent();
                intent.putExtra("add",list.get(pos).getName());
                setResult(402,intent);
                finish();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(manager);
        addHspiteLine(recycleview);
        recycleview.setAdapter(adapter);
        // Initial lookup, so the list fills without the user having to pull down.
        getData();
    }

    @Override
    protected void setListener() {
        setTopTitle("选择当前位置");
    }

    @Override
    protected void processLogic() {

    }

    /**
     * Each call starts a new location request; the callback ignores the coordinates and address
     * and keeps only the POI list.
     */
    private void getData(){
        MyApp.getInstance().startLocation(new MyApp.LocationSuccessfulListener() {
            @Override
            public void LoctionInfoBack(double latitude, double lontitude, String addr, List<Poi> poiLists) {
                result = poiLists;
                handler.sendEmptyMessage(1);
            }
        });
    }

}
