/*
 * Lists the user's saved delivery addresses so one can be picked, and returns the pick to the
 * caller. The list is fetched in processLogic and again in every onResume, so changes made in
 * AddressListActivity (opened from the title-bar action) show up on return. Tapping a row stores
 * it in bean and calls finish. finish is overridden so that every call sets result code 400 and
 * decides what "addressbean" holds.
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
import com.galnerex.wisdom.mall.adapter.AddressChoseAdapter;
import com.galnerex.wisdom.mall.bean.AddressListBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择界面
 */
public class AddressChoseActivity extends BaseActivity {

    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    private AddressChoseAdapter adapter;
    private Context context;
    /**
     * Holds the "id" extra as a string. It is handed to the adapter and compared with each address
     * id in hasID.
     */
    private String id;
    private AddressListBean.ConsigneesBean bean;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_chose_address);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewById() {

    }
    /**
     * The same list instance is passed to the adapter. Each refresh clears and refills it in place
     * before notifyDataSetChanged.
     */
    private List<AddressListBean.ConsigneesBean> list = new ArrayList<>();
    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        id = getIntent().getStringExtra("id");
        context = this;
        setTopTitle("收货地址", "管理", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddressListActivity.class);
                startActivity(intent);
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(mLayoutManager);
        adapter = new AddressChoseAdapter(context, list);
        adapter.setId(id);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                bean = list.get(pos);
                finish();
            }

        });
        recycleview.setAdapter(adapter);
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams(this);
        HttpRequest.post("http://api.shop.example/v2/ecapi.consignee.list", params, new BaseCallBack<AddressListBean>(context) {
            @Override
            protected void onSuccess(AddressListBean response) {
                // The list is cleared before the null check, so a response without consignees
                // shows the empty state.
                list.clear();
                if (response != null && response.getConsignees() != null){
                    list.addAll(response.getConsignees());
                }
               if (list.isEmpty()){
                   adapter.setLoadEmpty();
               } else {
                   adapter.setLoadRest();
               }
                adapter.notifyDataSetChanged();
            }


            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure the list keeps its previous contents, and only the adapter's load
                // state changes to error.
                adapter.setLoadError();
                super.onFailure(errorCode, msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * An empty list returns "addressbean" as null, and a tapped row returns that row. With no tap,
     * a null "addressbean" is returned only when no address matches id; otherwise setResult(400)
     * is called with no intent. For example, id "7" with address 7 in the list gives result 400
     * with no data.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        if (list.isEmpty()){
            bean = null;
            intent.putExtra("addressbean", bean);
            setResult(400, intent);
        } else if (bean != null) {
            intent.putExtra("addressbean",bean);
            setResult(400, intent);
        } else {
            if (!hasID()){
                intent.putExtra("addressbean",bean);
                setResult(400, intent);
            } else {
                setResult(400);
            }
        }
        super.finish();
    }

    /**
     * Compares each address id, as a decimal string, with id. A null id therefore never matches,
     * and the method returns false.
     */
    private boolean hasID() {
        boolean b = false;
        for (AddressListBean.ConsigneesBean bean1 : list) {
            if (String.valueOf(bean1.getId()).equals(id)){
                b = true;
                break;
            }
        }
        return b;
    }
}
