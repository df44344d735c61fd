/*
 * Lets the user create a new delivery address or edit one passed in, posts it to the server, and
 * returns the saved address to the caller. processLogic reads the "bean" extra: when it is absent
 * the screen creates an address, and when present initData fills the form and saving sends an
 * update. Picking a region goes through ChooseCity, and onActivityResult stores the most specific
 * region's id in addressid. getData validates the form and posts it, and on success it finishes
 * with result code 400 and the server's consignee under "addressbean".
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.AddressListBean;
import com.galnerex.wisdom.mall.bean.AddressResultBean;
import com.galnerex.wisdom.mall.bean.RegionsBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.widget.ClearEditText;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;

import java.util.List;

/**
 * 编辑地址
 */
public class AddressAddActivity extends BaseActivity {

    @Bind(R.id.add_address_name)
    ClearEditText addAddressName;
    @Bind(R.id.add_address_phone)
    ClearEditText addAddressPhone;
    @Bind(R.id.add_address_region)
    TextView addAddressRegion;
    @Bind(R.id.region_layout)
    RelativeLayout regionLayout;
    @Bind(R.id.add_address_address)
    ClearEditText addAddressAddress;
    @Bind(R.id.add_address_code)
    ClearEditText addAddressCode;
    private int consigneeid;
    private Context context;
    /**
     * Holds the id of the most specific region: the last entry of the edited address's regions, or
     * the district from ChooseCity. It stays 0 until one is set, and getData refuses to save while
     * it is 1 or less.
     */
    private int addressid; //地址的ID
    private AddressListBean.ConsigneesBean bean1;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewById() {

    }
    @Override
    protected void setListener() {
        context = this;
    }

    @Override
    protected void processLogic() {
        // A null "bean" extra selects create mode. getData later uses the same null test to pick
        // the add or update endpoint.
        bean1 = getIntent().getParcelableExtra("bean");
        consigneeid = getIntent().getIntExtra("id",-1);
        if (bean1 == null){
            setTopTitle("新建收货地址");
        }else {
            setTopTitle("编辑收货地址");
            initData();
        }
    }


    private void initData() {
        addAddressName.setText(bean1.getName());
        addAddressPhone.setText(bean1.getTel());
        // Joins the region names with single spaces and adds no trailing space after the last. For
        // example, names A, B and C give "A B C", and addressid becomes C's id. A null or empty
        // list leaves the text empty and addressid at 0.
        List<AddressListBean.ConsigneesBean.RegionsBean> regions = bean1.getRegions();
        StringBuffer buffer = new StringBuffer();
        if (regions !=null && !regions.isEmpty()){
            for (int i = 0 ; i < regions.size()-1 ; i ++){
                buffer.append(regions.get(i).getName() + " ");
            }
            buffer.append(regions.get(regions.size()-1).getName());
            addressid = regions.get(regions.size() - 1).getId();
        }
        addAddressRegion.setText(buffer.toString());
        addAddressAddress.setText(bean1.getAddress());
        addAddressCode.setText(bean1.getZip_code());
    }

    @OnClick({R.id.region_layout, R.id.user_save_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.region_layout:
                Intent intent = new Intent(context, ChooseCity.class);
                startActivityForResult(intent, 200);
                break;
            case R.id.user_save_btn:
                getData();
                break;
        }
    }

    /**
     * Checks name, phone, region and detailed address in that order, and stops with a toast at the
     * first one that is missing. The postal code may be blank.
     */
    private void getData() {
        final String name_st = addAddressName.getText().toString();
        if (TextUtils.isEmpty(name_st)){
            showToast("请输入收货人姓名");
            addAddressName.requestFocus();
            return;
        }
        String phone_st = addAddressPhone.getText().toString();
        if (TextUtils.isEmpty(phone_st)){
            showToast("请输入收货人联系方式");
            addAddressPhone.requestFocus();
            return;
        }
        if (addressid <= 1){
            showToast("请选择所选区域");
            return;
        }
        String address_st = addAddressAddress.getText().toString();
        if (TextUtils.isEmpty(address_st)){
            showToast("请输入详细地址");
            addAddressAddress.requestFocus();
            return;
        }
        String code = addAddressCode.getText().toString();
        String url = "http://api.shop.example/v2/ecapi.consignee.add";
        RequestParams params = new RequestParams(this);
        // When editing, the form also carries the consignee id and the endpoint switches from add
        // to update. Every other field is sent the same way in both cases.
        if (bean1 != null){
            params.addFormDataPart("consignee",bean1.getId());
            url = "http://api.shop.example/v2/ecapi.consignee.update";
        }
        params.addFormDataPart("name",name_st);
        params.addFormDataPart("mobile",phone_st);
        // The single phone field is sent as both mobile and tel.
        params.addFormDataPart("tel",phone_st);
        params.addFormDataPart("zip_code",code);
        params.addFormDataPart("region",addressid);
        params.addFormDataPart("address",address_st);

        HttpRequest.post(url,params, new BaseCallBack<AddressResultBean>() {
            @Override
            protected void onSuccess(AddressResultBean response) {
                Intent intent = new Intent();
                intent.putExtra("addressbean",response.getConsignee());
                // Returns result code 400 with the server's consignee under "addressbean", the
                // same key and code that AddressChoseActivity returns.
                setResult(400,intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 200 && resultCode == 400 && data != null){
            // The picker returns the province, city and district under keys "1", "2" and "3". Only
            // the district id is kept for saving, while all three names make up the shown text.
            RegionsBean proBean = data.getParcelableExtra("1");
            RegionsBean cityBean = data.getParcelableExtra("2");
            RegionsBean disBean = data.getParcelableExtra("3");
            addressid = disBean.getId();
            addAddressRegion.setText(proBean.getName()+ " " + cityBean.getName() + " " + disBean.getName());
        }
    }
}
