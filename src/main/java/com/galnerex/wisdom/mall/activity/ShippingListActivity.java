/*
 * Lets the user pick a shipping vendor for an order and returns that choice to the caller.
 * findViewById reads the chosen shipping id, the address id and the ordered goods from the intent.
 * It then attaches an adapter over the shared list and requests the vendors. The response refills
 * that list and moves the adapter into its empty, loaded or error state. Tapping a row returns
 * that vendor with result code 401 and closes the screen.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.CheckOrderGoodsBean;
import com.galnerex.wisdom.mall.bean.ShippingBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShippingListActivity extends BaseActivity {
    @Bind(R.id.address_list)
    RecyclerView addressList;
    @Bind(R.id.user_add_btn)
    Button user_add_btn;
    /**
     * The adapter reads this list and the request callback clears and refills it, so the same
     * instance must stay in place.
     */
    private List<ShippingBean.VendorsBean> list = new ArrayList<>();
    /**
     * shippingid is the vendor already chosen by the caller and is compared as a string with each
     * row's id; addressid is sent with the request.
     */
    private String addressid,shippingid;
    private List<CheckOrderGoodsBean> goodslist;
    private RecyclerAdapter adapter;
    private Context context;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);

    }

    @Override
    protected void findViewById() {
        // The add button from activity_address is hidden on this screen.
        user_add_btn.setVisibility(View.GONE);
        shippingid =getIntent().getStringExtra("sid");
        addressid=getIntent().getStringExtra("aid");
        goodslist = getIntent().getParcelableArrayListExtra("list");
        context=this;
        adapter = new RecyclerAdapter<ShippingBean.VendorsBean>(context, list) {

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.shipping_item;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, final ShippingBean.VendorsBean item, int position) {
               holder.setText(R.id.shipping_item_name,item.getName());
                holder.setText(R.id.shipping_item_fee,item.getFee());
                holder.setText(R.id.shipping_item_desc,item.getDesc());
                CheckBox check = (CheckBox) holder.findViewById(R.id.shipping_item_check);
               // Every row's box is set explicitly, checked or not, because recycled holders keep
               // the state of the row they showed before; for a row id 5 and shippingid "5" the
               // box is checked.
               if (String.valueOf(item.getId()).equals(shippingid)){
                   check.setChecked(true);
               }else{
                   check.setChecked(false);
               }

            }

            @Override
            public View setDefaultEmptyView(ViewGroup parent) {
                return mInflater.inflate(R.layout.no_addresss_layout, parent, false);
            }
        };

        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                Intent intent = new Intent();
                // The vendor is cast to Parcelable for the extra, and result code 401 marks that a
                // vendor was picked.
                intent.putExtra("shippbean", (Parcelable) list.get(pos));
                setResult(401, intent); //设置返回数据
                finish();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        addressList.setLayoutManager(manager);
        addressList.setAdapter(adapter);
        // The request starts only after the adapter is attached, so the callback can refresh it
        // directly.
        getData();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        setTopTitle("配送方式");
    }
    private void getData() {
        RequestParams map = new RequestParams(this);
        map.addFormDataPart("shop","1");
        map.addFormDataPart("address",addressid);
        JSONArray array = new JSONArray();

        // Each ordered item becomes an object with goods_id and num in a JSON array sent as the
        // products field, so two items give a two-element array string; an item whose put throws
        // is logged and left out.
        for (CheckOrderGoodsBean bean : goodslist) {
            JSONObject object = new JSONObject();
            try {
                object.put("goods_id", bean.getGoodsid());
                object.put("num", bean.getGoods_num());
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        map.addFormDataPart("products", array.toString());
        HttpRequest.post("http://api.mall.example/v2/ecapi.shipping.vendor.list", map, new BaseCallBack<ShippingBean>(this) {
            @Override
            protected void onSuccess(ShippingBean response) {
                 // Clears before adding so that a repeated response replaces the rows instead of
                 // appending to them; a null response or vendor list ends in the empty state.
                 list.clear();
                if (response != null&&response.getVendors()!=null) {
                    list.addAll(response.getVendors());
                }
                if (list.isEmpty()) {
                    adapter.setLoadEmpty();
                } else {
                    adapter.setLoadRest();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Marks the adapter as failed before the base callback's own failure handling
                // runs.
                adapter.setLoadError();
                super.onFailure(errorCode, msg);
            }
        });
    }
}
