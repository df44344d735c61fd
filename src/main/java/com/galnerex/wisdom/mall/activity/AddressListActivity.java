/*
 * Lists the user's shipping addresses and lets them add, edit, delete or set one as default.
 * setListener builds the adapter over the shared list. getData, run from onResume and after each
 * change, refills that same list in place and notifies the adapter. Adding and editing open
 * AddressAddActivity, and the refresh on return comes from onResume rather than from a result.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.AddressListBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.widget.MyDialog;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址管理
 */
public class AddressListActivity extends BaseActivity {

    private RecyclerView recycleview;
    private Button addBtn;
    /**
     * Holds the activity itself, so the anonymous listeners and callbacks can use it as their
     * context.
     */
    private Context context;
    private RecyclerAdapter<AddressListBean.ConsigneesBean> adapter;
    /**
     * The adapter keeps this same instance, so getData must clear and refill it in place;
     * replacing the reference would leave the adapter showing old rows.
     */
    private List<AddressListBean.ConsigneesBean> list = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_address_list);
    }

    @Override
    protected void findViewById() {
        context = this;
        setTopTitle("收货地址");
        recycleview = (RecyclerView) findViewById(R.id.recycleview);
        addBtn = (Button) findViewById(R.id.address_add_btn);
    }

    @Override
    protected void setListener() {
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No onActivityResult is overridden here, so request code 200 only starts the
                // screen; the new address appears through the reload in onResume.
                startActivityForResult(new Intent(context, AddressAddActivity.class), 200);
            }
        });
        adapter = new RecyclerAdapter<AddressListBean.ConsigneesBean>(context, list) {
            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.address_list_item;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, final AddressListBean.ConsigneesBean item, int position) {
                holder.setText(R.id.address_name, item.getName());
                holder.setText(R.id.address_tel, item.getTel());
                // Builds the detail line from each region name followed by a space, then the
                // street address. For regions "A" and "B" and address "X" this gives "A B X"; a
                // null address adds nothing.
                StringBuilder buffer = new StringBuilder();
                if (item.getRegions() != null) {
                    for (AddressListBean.ConsigneesBean.RegionsBean region : item.getRegions()) {
                        buffer.append(region.getName()).append(" ");
                    }
                }
                buffer.append(item.getAddress() == null ? "" : item.getAddress());
                holder.setText(R.id.address_detail, buffer.toString());
                TextView defaultTv = holder.findViewById(R.id.address_default);
                // The default row shows its label without a listener. Setting null also clears a
                // listener left on a recycled holder, and the other rows make the label set the
                // default.
                if (item.isIs_default()) {
                    defaultTv.setText("默认地址");
                    defaultTv.setTextColor(getResources().getColor(R.color.primary_color));
                    defaultTv.setOnClickListener(null);
                } else {
                    defaultTv.setText("设为默认");
                    defaultTv.setTextColor(getResources().getColor(R.color.hintColor));
                    defaultTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The numeric id is turned into a string for the form field.
                            setDefault(item.getId() + "");
                        }
                    });
                }
                holder.setClickListener(R.id.address_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The editor saves through consignee.update when it gets a "bean".
                        Intent intent = new Intent(context, AddressAddActivity.class);
                        intent.putExtra("bean", item);
                        startActivityForResult(intent, 200);
                    }
                });
                holder.setClickListener(R.id.address_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete request is sent only when the dialog's right button is
                        // pressed.
                        MyDialog dialog = new MyDialog(context, "是否删除该地址?") {
                            @Override
                            public void onRight() {
                                delete(item.getId() + "");
                                super.onRight();
                            }
                        };
                        dialog.show();
                    }
                });
            }
        };
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(mLayoutManager);
        recycleview.setAdapter(adapter);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loaded on every return, so edits made in AddressAddActivity show up.
        getData();
    }

    /**
     * Needs the adapter that setListener creates, so setListener must have run before the first
     * onResume.
     */
    private void getData() {
        RequestParams params = new RequestParams(this);
        HttpRequest.post("http://api.shop.example/v2/ecapi.consignee.list", params, new BaseCallBack<AddressListBean>(context) {
            @Override
            protected void onSuccess(AddressListBean response) {
                // The list is cleared before the null checks, so a null response leaves it empty
                // and shows the empty state.
                list.clear();
                if (response != null && response.getConsignees() != null) {
                    list.addAll(response.getConsignees());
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
                // Marks the adapter as failed, then lets the base callback handle the failure as
                // well.
                adapter.setLoadError();
                super.onFailure(errorCode, msg);
            }
        });
    }

    private void setDefault(String id) {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("consignee", id);
        HttpRequest.post("http://api.shop.example/v2/ecapi.consignee.setDefault", params, new BaseCallBack<String>(context) {
            @Override
            protected void onSuccess(String response) {
                // Reloads so the previous default row loses its label and the new one gains it.
                getData();
            }
        });
    }

    private void delete(String id) {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("consignee", id);
        HttpRequest.post("http://api.shop.example/v2/ecapi.consignee.delete", params, new BaseCallBack<String>(context) {
            @Override
            protected void onSuccess(String response) {
                showToast("删除成功");
                // Reloads the list from the server after the toast instead of removing the row
                // locally.
                getData();
            }
        });
    }
}
