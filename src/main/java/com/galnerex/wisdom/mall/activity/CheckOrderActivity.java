/*
 * Order-confirmation screen: builds the goods list from the server cart, picks a delivery address,
 * lets the user choose shipping and a cashgift, shows server-computed prices and places the order.
 * Work runs as a chain of asynchronous requests: the cart callback fills carlist and goodslist and
 * then requests addresses, whose callback runs initAddressData, which clears shipping and requests
 * a price quote. Sub-screens are opened with request code 200 and report back through
 * onActivityResult, which updates the chosen address, shipping or cashgift and re-prices. Checkout
 * follows the "ids" extra for cart items, or "id", "attrs" and "amount" for a single product.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.AddressListBean;
import com.galnerex.wisdom.mall.bean.CheckOrderGoodsBean;
import com.galnerex.wisdom.mall.bean.CheckOrderPriceBean;
import com.galnerex.wisdom.mall.bean.CheckOrderResultBean;
import com.galnerex.wisdom.mall.bean.CouponBean;
import com.galnerex.wisdom.mall.bean.ShippingBean;
import com.galnerex.wisdom.mall.bean.ShopCarBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.utils.Utils;
import com.galnerex.wisdom.mall.widget.ClearEditText;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.base.ModuleAdpaer;
import com.solrebex.mytoolslibrary.base.ModuleViewHolder;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.utils.GlideUtils;
import com.solrebex.mytoolslibrary.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单
 */

public class CheckOrderActivity extends BaseActivity {
    @Bind(R.id.order_confirm_name)
    TextView orderConfirmName;
    @Bind(R.id.order_confirm_mobile)
    TextView orderConfirmMobile;
    @Bind(R.id.order_confirm_address)
    TextView orderConfirmAddress;
    @Bind(R.id.order_confirm_address_view)
    LinearLayout orderConfirmAddressView;
    @Bind(R.id.order_confirm_no_address)
    LinearLayout orderConfirmNoAddress;
    @Bind(R.id.order_confirm_goods_list)
    ListViewForScrollView orderConfirmGoodsList;
    @Bind(R.id.order_confirm_shipping_type)
    TextView orderConfirmShippingType;
    @Bind(R.id.order_confirm_shipping_view)
    LinearLayout orderConfirmShippingView;
    @Bind(R.id.order_confirm_invoice_type)
    TextView orderConfirmInvoiceType;
    @Bind(R.id.order_confirm_invoice_return_icon)
    ImageView orderConfirmInvoiceReturnIcon;
    @Bind(R.id.order_confirm_invoice_view)
    LinearLayout orderConfirmInvoiceView;
    @Bind(R.id.order_confirm_coupon_type)
    TextView orderConfirmCouponType;
    @Bind(R.id.order_confirm_coupon_return_icon)
    ImageView orderConfirmCouponReturnIcon;
    @Bind(R.id.order_confirm_coupon_view)
    LinearLayout orderConfirmCouponView;
    @Bind(R.id.order_confirm_cahgift_type)
    TextView orderConfirmCahgiftType;
    @Bind(R.id.order_confirm_cashgift_view)
    LinearLayout orderConfirmCashgiftView;
    @Bind(R.id.order_confirm_point_num)
    ClearEditText orderConfirmPointNum;
    @Bind(R.id.order_confirm_point_total)
    TextView orderConfirmPointTotal;
    @Bind(R.id.order_confirm_point_view)
    LinearLayout orderConfirmPointView;
    @Bind(R.id.order_confirm_message_title)
    TextView orderConfirmMessageTitle;
    @Bind(R.id.order_confirm_message_content)
    ClearEditText orderConfirmMessageContent;
    @Bind(R.id.order_confirm_message_view)
    LinearLayout orderConfirmMessageView;
    @Bind(R.id.order_confirm_order_total)
    TextView orderConfirmOrderTotal;
    @Bind(R.id.order_confirm_goods_total)
    TextView orderConfirmGoodsTotal;
    @Bind(R.id.order_confirm_shipping_fee)
    TextView orderConfirmShippingFee;
    @Bind(R.id.order_confirm_goods_discount_mark)
    TextView orderConfirmGoodsDiscountMark;
    @Bind(R.id.order_confirm_goods_discount)
    TextView orderConfirmGoodsDiscount;
    @Bind(R.id.order_confirm_goods_discount_layout)
    LinearLayout orderConfirmGoodsDiscountLayout;
    @Bind(R.id.order_confirm_scroll)
    ScrollView orderConfirmScroll;
    @Bind(R.id.order_confirm_total)
    TextView orderConfirmTotal;
    @Bind(R.id.order_confirm_discount)
    TextView orderConfirmDiscount;
    @Bind(R.id.order_confirm_submit)
    TextView orderConfirmSubmit;
    @Bind(R.id.promos_listview)
    ListViewForScrollView promosListview;
    /**
     * Set in findViewById before the adapter and every request callback use it.
     */
    private Context context;
    /**
     * Chosen consignee; null until the address list arrives or when the account has none, and
     * checkOrder refuses to submit while it is null.
     */
    private AddressListBean.ConsigneesBean addressbean;
    /**
     * Chosen shipping option; reset to null each time the address changes and required by
     * checkOrder.
     */
    private ShippingBean.VendorsBean shippingbean;
    /**
     * Cart item ids to check out; when absent or empty the screen runs in single-product mode
     * using productid, productattrs and amount.
     */
    private List<String> ids = new ArrayList<>();
    /**
     * Cart entries shown in the goods list and sent in every price request.
     */
    private List<ShopCarBean.GoodsGroupsBean.GoodsBean> carlist = new ArrayList<>();
    /**
     * Product id and quantity pairs handed to the shipping list screen; filled in step with
     * carlist.
     */
    private ArrayList<CheckOrderGoodsBean> goodslist=new ArrayList<>();
    /**
     * Selected cashgift from the coupon screen; null means none, sent as 0 in price quotes and as
     * an empty string at checkout.
     */
    private CouponBean.CashgiftsBean cashgiftsBean;
    private ModuleAdpaer moduleAdpaer;
    private String productid;
    private String productattrs;
    /**
     * Quantity for single-product mode; stays 0 when the intent carries no "amount".
     */
    private int amount;

    @Override
    protected void loadViewLayout() {
        // ButterKnife.bind must come after setContentView, because the generated binder looks the
        // views up in the inflated layout and fails on any that are missing.
        setContentView(R.layout.activity_order_confirm);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewById() {
        context = this;
        // Adapter renders carlist; the list is empty at this point and is filled by the cart
        // request, after which notifyDataSetChanged refreshes the rows.
        moduleAdpaer = new ModuleAdpaer<ShopCarBean.GoodsGroupsBean.GoodsBean>(context, carlist) {
            @Override
            public int getLayoutIdType(int type) {
                return R.layout.order_confirm_goods_item;
            }

            @Override
            public void bindData(ModuleViewHolder holder, ShopCarBean.GoodsGroupsBean.GoodsBean bean, int position) {
                ImageView goods_image = (ImageView) holder.findViewById(R.id.image);
                holder.setText(R.id.title, bean.getProduct().getName());
                holder.setText(R.id.property, bean.getProperty());
                holder.setText(R.id.price,  bean.getPrice() + "");
                GlideUtils.dispayImage(context, Utils.getImage(bean.getProduct().getDefault_photo()), goods_image);
                TextView shopCartGoodsItemNum = (TextView) holder.findViewById(R.id.count);
                // Quantity shows as, for example, "x2" for an amount of 2; in single-product mode
                // this is the purchased amount, not the cart amount, because the cart callback
                // overwrites it.
                shopCartGoodsItemNum.setText("x" + bean.getAmount());
            }
        };
        orderConfirmGoodsList.setAdapter(moduleAdpaer);
    }

    /**
     * Empty because click handling is wired by the ButterKnife binder created in loadViewLayout.
     */
    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        // getStringArrayListExtra returns null when the extra is missing, which the cart callback
        // treats as single-product mode.
        ids = getIntent().getStringArrayListExtra("ids");
        productid = getIntent().getStringExtra("id");
        productattrs = getIntent().getStringExtra("attrs");
        String amounttext = getIntent().getStringExtra("amount");
        // amount must be a decimal integer string when present, e.g. "2" gives 2; an absent or
        // empty extra leaves it at 0.
        if (!TextUtils.isEmpty(amounttext)) {
            amount = Integer.parseInt(amounttext);
        }
        setTopTitle("确认订单");
        // Starts the request chain; addresses and prices are fetched only after the cart response
        // arrives.
        getShopCarList();
    }

    @OnClick({R.id.order_confirm_address_view, R.id.order_confirm_no_address, R.id.order_confirm_shipping_view, R.id.order_confirm_invoice_view,
             R.id.order_confirm_coupon_view, R.id.order_confirm_cashgift_view, R.id.order_confirm_submit})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.order_confirm_address_view:
                intent.setClass(context, AddressChoseActivity.class);
                // Passes the current address id as "id"; all sub-screens share request code 200,
                // so onActivityResult tells them apart by result code only.
                intent.putExtra("id", addressbean.getId() + "");
                startActivityForResult(intent, 200);
                break;
            case R.id.order_confirm_no_address:
                intent.setClass(context, AddressAddActivity.class);
                startActivityForResult(intent, 200);
                break;
            case R.id.order_confirm_shipping_view:
                // The shipping screen is given the address id, so an address is required first;
                // otherwise a toast is shown and nothing opens.
                if (addressbean == null) {
                    showToast("请选择收货地址");
                    return;
                }
                intent.setClass(context, ShippingListActivity.class);
                if (shippingbean != null) {
                    intent.putExtra("sid", shippingbean.getId() + "");
                }
                intent.putExtra("aid", addressbean.getId() + "");
                // Sends the product id and quantity pairs along with the address id and any
                // previously chosen shipping id.
                intent.putExtra("list",goodslist);
                startActivityForResult(intent, 200);
                break;
            case R.id.order_confirm_coupon_view:
                // Does not open the coupon screen directly: it first requests a price quote
                // without cashgift and opens the screen from that callback.
                getTotalPrice();
                break;

            case R.id.order_confirm_submit:
                // checkOrder validates address and shipping before sending anything.
                checkOrder();
                break;
            default:
                break;
        }

    }

    /**
     * 获取购物车list
     */
    private void getShopCarList() {
        // Fetches the whole server cart and keeps only the entries for this order; only the first
        // goods group is examined.
        RequestParams params = new RequestParams(this);
        HttpRequest.post("https://api.shop.example/v2/ecapi.cart.get", params, new BaseCallBack<ShopCarBean>(context) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected void onSuccess(ShopCarBean response) {
                goodslist.clear();
                // Proceeds only when the response has a first goods group with at least one item;
                // otherwise both lists stay empty, yet the address request below still runs.
                if (response != null && response.getGoods_groups()!=null && response.getGoods_groups().size() > 0
                        && (response.getGoods_groups().get(0).getGoods() != null && !response.getGoods_groups().get(0).getGoods().isEmpty())) {
                    for (ShopCarBean.GoodsGroupsBean.GoodsBean bean : response.getGoods_groups().get(0).getGoods()) {
                        if (ids == null || ids.isEmpty()) {
                            // Single-product mode: the first cart entry whose product id and attrs
                            // both equal the intent's values is taken, and the server cart is
                            // reduced by the purchased amount right away. Example: cart amount 5
                            // and amount 2 sends update with 3; cart amount 2 deletes the entry.
                            if(bean.getProduct().getId().equals(productid) && bean.getAttrs().equals(productattrs)){
                                int num = bean.getAmount();
                                 if(num==amount){
                                     delete(bean.getId());
                                 }else{
                                    update(bean.getId(),num-amount);
                                 }
                                CheckOrderGoodsBean bean1=new CheckOrderGoodsBean();
                                bean1.setGoodsid(bean.getProduct().getId());
                                bean1.setGoods_num(amount+"");
                                goodslist.add(bean1);
                               // The entry shown and priced uses the purchased amount, not the
                               // cart amount, e.g. 2 rather than 5.
                               bean.setAmount(amount);
                                carlist.add(bean);
                                // Only one matching entry is used; later duplicates are ignored.
                                break;
                            }
                            // Non-matching entries skip the ids check below, which would call
                            // contains on a null list in this mode.
                            continue;
                        }
                        // Cart mode: keeps each entry whose cart id appears in ids, with its full
                        // cart amount; the order follows the cart, not ids.
                        if (ids.contains(bean.getId())) {
                            CheckOrderGoodsBean bean1=new CheckOrderGoodsBean();
                            bean1.setGoodsid(bean.getProduct().getId());
                            bean1.setGoods_num(bean.getAmount()+"");
                            goodslist.add(bean1);
                            carlist.add(bean);
                        }
                    }
                }
                // The address request is sent from here so that carlist is complete before
                // initAddressData triggers the first price quote.
                getAddressListData();
                moduleAdpaer.notifyDataSetChanged();
            }
        });
    }

    private void getAddressListData() {
        RequestParams params = new RequestParams(this);
        HttpRequest.post("https://api.shop.example/v2/ecapi.consignee.list", params, new BaseCallBack<AddressListBean>(context) {
            @Override
            protected void onSuccess(AddressListBean response) {
                // Picks the first consignee flagged default; if none is flagged, the first in the
                // list; an empty or missing list leaves no address.
                if (response != null && response.getConsignees() != null && !response.getConsignees().isEmpty()) {
                    for (AddressListBean.ConsigneesBean bean : response.getConsignees()) {
                        if (bean.isIs_default()) {
                            addressbean = bean;
                            break;
                        }
                    }
                    if (addressbean == null) {
                        addressbean = response.getConsignees().get(0);
                    }
                } else {
                    addressbean = null;
                }
                // Runs in every case so the no-address view is shown when addressbean ends up
                // null.
                initAddressData();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });
    }

    private void initAddressData() {
        // Any chosen shipping is dropped when the address changes, because shipping options are
        // listed per address id; the shipping label is blanked to match.
        shippingbean = null;
        orderConfirmShippingType.setText("");
        // Re-prices with the new consignee and no shipping; the request is asynchronous, so the
        // views below update first.
        getPrice();
        if (addressbean == null) {
            orderConfirmNoAddress.setVisibility(View.VISIBLE);
            orderConfirmAddressView.setVisibility(View.GONE);
        } else {
            orderConfirmNoAddress.setVisibility(View.GONE);
            orderConfirmName.setText(addressbean.getName());
            orderConfirmMobile.setText(addressbean.getTel());
            List<AddressListBean.ConsigneesBean.RegionsBean> regions = addressbean.getRegions();
            // Address text is each region name followed by a space, then the street address, e.g.
            // regions A and B with address C give "A B C".
            StringBuffer buffer = new StringBuffer();
            if (regions != null) {
                for (AddressListBean.ConsigneesBean.RegionsBean bean : regions) {
                    buffer.append(bean.getName() + " ");
                }
            }
            buffer.append(addressbean.getAddress());
            orderConfirmAddress.setText(buffer.toString());
            orderConfirmAddressView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests a quote for carlist with the current address, shipping and cashgift and writes the
     * returned prices into the summary views; coupon and score are always sent as 0.
     */
    private void getPrice() {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("shop", 1);
        if (addressbean != null) {
            params.addFormDataPart("consignee", addressbean.getId());
        }
        if (shippingbean != null) {
            params.addFormDataPart("shipping", shippingbean.getId());
        }
        params.addFormDataPart("coupon", 0);
        params.addFormDataPart("score", 0);
        if (cashgiftsBean != null) {
            params.addFormDataPart("cashgift", cashgiftsBean.getId());
        }else{
            params.addFormDataPart("cashgift",0);
        }
        // order_product is a JSON array with one object per entry, e.g.
        // [{"goods_id":12,"num":2,"property":["3","4"]}] for product "12", amount 2 and attrs
        // "3,4".
        JSONArray array = new JSONArray();
        for (ShopCarBean.GoodsGroupsBean.GoodsBean bean : carlist) {
            JSONObject object = new JSONObject();
            try {
                // Product ids must parse as integers, since goods_id is sent as a number.
                object.put("goods_id", Integer.parseInt(bean.getProduct().getId()));
                object.put("num", bean.getAmount());
                JSONArray array1 = new JSONArray();
                String stringlist = bean.getAttrs();
                // Empty or null attrs give an empty property array.
                if (!TextUtils.isEmpty(stringlist)) {
                    for (String s : stringlist.split(",")) {
                        array1.put(s);
                    }
                }
                object.put("property", array1);
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        params.addFormDataPart("order_product", array.toString());
        HttpRequest.post("https://api.shop.example/v2/ecapi.order.price", params, new BaseCallBack<CheckOrderPriceBean>(context) {

            @Override
            protected void onSuccess(CheckOrderPriceBean response) {
                // The total is written both to the footer and to the summary block.
                orderConfirmTotal.setText(response.getOrder_price().getTotal_price()+"");
                orderConfirmDiscount.setText(response.getOrder_price().getDiscount_price()+"");
                orderConfirmShippingFee.setText(response.getOrder_price().getShipping_price());
                orderConfirmGoodsTotal.setText(response.getOrder_price().getProduct_price()+"");
                orderConfirmOrderTotal.setText(response.getOrder_price().getTotal_price()+"");
            }
        });
    }
    private double getTotalprice;
    private double totalprice=-1;

    /**
     * Same quote as getPrice but with cashgift forced to 0 and no coupon field, so the price
     * handed to the coupon screen excludes any cashgift already chosen.
     */
    private void getTotalPrice() {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("shop", 1);
        if (addressbean != null) {
            params.addFormDataPart("consignee", addressbean.getId());
        }
        if (shippingbean != null) {
            params.addFormDataPart("shipping", shippingbean.getId());
        }

        params.addFormDataPart("score", 0);
        params.addFormDataPart("cashgift", 0);

        JSONArray array = new JSONArray();
        for (ShopCarBean.GoodsGroupsBean.GoodsBean bean : carlist) {
            JSONObject object = new JSONObject();
            try {
                object.put("goods_id", Integer.parseInt(bean.getProduct().getId()));
                object.put("num", bean.getAmount());
                JSONArray array1 = new JSONArray();
                String stringlist = bean.getAttrs();
                if (!TextUtils.isEmpty(stringlist)) {
                    for (String s : stringlist.split(",")) {
                        array1.put(s);
                    }
                }
                object.put("property", array1);
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        params.addFormDataPart("order_product", array.toString());
        HttpRequest.post("https://api.shop.example/v2/ecapi.order.price", params, new BaseCallBack<CheckOrderPriceBean>(context) {

            @Override
            protected void onSuccess(CheckOrderPriceBean response) {
                // The current cashgift (may be null) and the quoted total go to the coupon screen;
                // a reply with result code 402 is read in onActivityResult.
                Intent intent=new Intent();
                intent.setClass(context, AvaliableCouponsActivity.class);
                intent.putExtra("bean", cashgiftsBean);
                intent.putExtra("price",response.getOrder_price().getTotal_price());
                startActivityForResult(intent, 200);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code decides which selection changed: 400 carries "addressbean", 401
        // "shippbean", 402 the cashgift under "bean".
        if (requestCode == 200 && resultCode == 400) {
            if (data != null) {
                addressbean = data.getParcelableExtra("addressbean");
                // initAddressData also clears shipping and re-prices, so a new address always
                // needs a new shipping choice.
                initAddressData();
            }
        } else if (requestCode == 200 && resultCode == 401) {
            shippingbean = data.getParcelableExtra("shippbean");
            orderConfirmShippingType.setText(shippingbean.getName());
            getPrice();
        } else if (requestCode == 200 && resultCode == 402) {
            cashgiftsBean = data.getParcelableExtra("bean");
            // A null bean clears the selection, and the next quote sends cashgift 0.
            orderConfirmCouponType.setText(cashgiftsBean == null ? "" : cashgiftsBean.getName());
            getPrice();
        }
    }

    /**
     * Places the order. Address and shipping are required; the chosen cashgift id, the message
     * text and empty invoice fields are sent with either request.
     */
    private void checkOrder() {
        if (addressbean == null) {
            showToast("请选择收货地址");
            return;
        }
        if (shippingbean == null) {
            showToast("请选择配送方式");
            return;
        }
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("shop", 1);
        params.addFormDataPart("consignee", addressbean.getId());
        params.addFormDataPart("shipping", shippingbean.getId());
        params.addFormDataPart("invoice_type", "");
        params.addFormDataPart("invoice_content", "");
        params.addFormDataPart("invoice_title", "");
        params.addFormDataPart("coupon",0);
        params.addFormDataPart("score", 0);
        params.addFormDataPart("cashgift", cashgiftsBean == null ? "" : cashgiftsBean.getId() + "");
        params.addFormDataPart("comment", orderConfirmMessageContent.getText().toString());
        String url;
        // No product id means cart mode: cart_good_id is a JSON array of the cart entry ids in
        // carlist, e.g. ["7","9"].
        if(TextUtils.isEmpty(productid)){
            url= "https://api.shop.example/v2/ecapi.cart.checkout";
            JSONArray array = new JSONArray();
        for(ShopCarBean.GoodsGroupsBean.GoodsBean bean:carlist){
            array.put(bean.getId());
        }
            params.addFormDataPart("cart_good_id", array.toString());
        }else{
            url= "https://api.shop.example/v2/ecapi.product.purchase";
            // Single-product mode: attrs "3,4" are sent as the text "[3,4]", and missing attrs as
            // "[]".
            params.addFormDataPart("property",TextUtils.isEmpty(productattrs)?"[]":"["+productattrs+"]");
            params.addFormDataPart("product",productid);
            params.addFormDataPart("amount",amount);
        }
        HttpRequest.post(url, params, new BaseCallBack<CheckOrderResultBean>(context) {

            @Override
            protected void onSuccess(CheckOrderResultBean response) {
                // On success, posts event 3 and sets result 400 before finish so the opener
                // receives it, then opens the payment list with the order sn, id and total.
                Utils.postEvent(3);
                String sn=response.getOrder().getSn();
                String id=response.getOrder().getId();
                double price=response.getOrder().getTotal();
                setResult(400);
                Intent intent = new Intent(context, PayListActivity.class);
                intent.putExtra("sn", sn);
                intent.putExtra("id", id);
                intent.putExtra("price", price);
                intent.putExtra("from",false);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Removes a cart entry; the reply is ignored.
     */
    private void delete(String id) {
        RequestParams params = new RequestParams(this);
       params.addFormDataPart("good",id);
        HttpRequest.post("https://api.shop.example/v2/ecapi.cart.delete", params, new BaseCallBack<String>() {
            @Override
            protected void onSuccess(String response) {

            }
        });
    }

    /**
     * Sets a cart entry's amount to the given value; the reply is ignored.
     */
    private void update(String id,int ammount) {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("good",id);
        params.addFormDataPart("amount", ammount);
        HttpRequest.post("https://api.shop.example/v2/ecapi.cart.update", params, new BaseCallBack<String>(context) {
            @Override
            protected void onSuccess(String response) {
            }
        });
    }
}
