/*
 * Shows the shopping cart screen. A recommended-products RecyclerView has a header holding the
 * login prompt, the empty-cart view and the list of cart items, and a bottom bar offers
 * select-all, the total price and checkout. checkViewState drives visibility: it shows the login
 * prompt when there is no token and otherwise fetches the cart through getData when asked. Cart
 * items live in shopcarlist and are drawn by moduleAdpaer. Row actions change that list and then
 * call getAllPriceAndCheckSel, which recomputes the selected count, the total and the ids that
 * checkout sends to CheckOrderActivity.
 */
package com.galnerex.wisdom.mall.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.activity.CheckOrderActivity;
import com.galnerex.wisdom.mall.activity.GoodsDetailActivity;
import com.galnerex.wisdom.mall.activity.LoginActivity;
import com.galnerex.wisdom.mall.adapter.SearchGoodsAdapter;
import com.galnerex.wisdom.mall.bean.GoodsBean;
import com.galnerex.wisdom.mall.bean.NoticeAllBean;
import com.galnerex.wisdom.mall.bean.SearchGoodsBean;
import com.galnerex.wisdom.mall.bean.ShopCarBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.net.ListRequestHelper;
import com.galnerex.wisdom.mall.utils.Utils;
import com.galnerex.wisdom.mall.widget.EditDialogFragment;
import com.galnerex.wisdom.mall.widget.MyDialog;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.base.ModuleAdpaer;
import com.solrebex.mytoolslibrary.base.ModuleViewHolder;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;
import com.solrebex.mytoolslibrary.utils.BigDecimalUtils;
import com.solrebex.mytoolslibrary.utils.GlideUtils;
import com.solrebex.mytoolslibrary.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class ShopCarFragment extends BaseFmt {

    @Bind(R.id.top_left)
    ImageView topLeft;
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.shop_cart_view_price)
    TextView shopCartViewPrice;
    @Bind(R.id.shop_cart_view_balance)
    TextView shopCartViewBalance;
    @Bind(R.id.shop_cart_view_balance_view)
    LinearLayout shopCartViewBalanceView;
    @Bind(R.id.check_all_cb)
    CheckBox checkAllCb;
    private View headeview;
    private TextView shopCartStroll;
    private LinearLayout shopCartNoGoodsView;
    private TextView shopCartLogin;
    private LinearLayout shopCartLoginView;
    private LinearLayout shopCartEmpty;
    private ListViewForScrollView listview;
    private SearchGoodsAdapter adapter;
    private List<GoodsBean> list = new ArrayList<>();
    private Context context;
    /**
     * Ids of the currently selected cart items. getAllPriceAndCheckSel rebuilds it and it is
     * emptied when the cart reloads; checkout refuses to start while it is empty.
     */
    private ArrayList<String> ids = new ArrayList<>();
    /**
     * Read from the "ismain" argument and defaults to true when there are no arguments or no key.
     * It decides whether the back button shows, how the stroll button acts, and which event code
     * onShopCarChange posts.
     */
    private boolean isFromMain=true;

    @Override
    public void onAttach(Context context) {
        // Kept for building adapters, dialogs and intents outside the lifecycle callbacks.
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is reused if it was already inflated, but the header and its views below are
        // inflated afresh on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_shopcar, null);
        }
        // Binding must come before topTitle and topLeft are used below, or those fields would
        // still be null.
        ButterKnife.bind(this, rootView);
        if(getArguments()!=null){
            isFromMain=getArguments().getBoolean("ismain",true);
        }
        topTitle.setText("购物车");
        if (isFromMain) {
            topLeft.setVisibility(View.GONE);
        } else {
            topLeft.setVisibility(View.VISIBLE);
            topLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
        // headeview carries the login prompt, the empty-cart view and the cart list, and it
        // becomes the header of the recommendation adapter further down.
        headeview = inflater.inflate(R.layout.shop_cart_empty_layout, null);
        // notice is assigned before the request is sent, so the response handler has a view to
        // fill.
        notice = (TextView) headeview.findViewById(R.id.notice);
        getAuoutData();
        shopCartStroll = (TextView) headeview.findViewById(R.id.shop_cart_stroll);
        shopCartNoGoodsView = (LinearLayout) headeview.findViewById(R.id.shop_cart_no_goods_view);
        shopCartLogin = (TextView) headeview.findViewById(R.id.shop_cart_login);
        shopCartLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.checkLogin(context);
            }
        });
        shopCartLoginView = (LinearLayout) headeview.findViewById(R.id.shop_cart_login_view);
        shopCartEmpty = (LinearLayout) headeview.findViewById(R.id.shop_cart_empty);
        // listview must be found before initShopCarAdaper, which sets its adapter.
        listview = (ListViewForScrollView) headeview.findViewById(R.id.listview);
        initShopCarAdaper();
        shopCartLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        });
        shopCartStroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is fixed to "true", so both branches post event 4 with argument 0. When
                // isFromMain is false, Utils.jumpToMain is called first.
                String type = "true";
                if(isFromMain) {
                    Utils.postEvent(4,"true".equals(type) ? 0 : 3);
                }else{
                    Utils.jumpToMain(getActivity());
                    Utils.postEvent(4,"true".equals(type) ? 0 : 3);
                }
            }
        });
        // The adapter has to exist before initGoodsRecommend, which hands it to ListRequestHelper.
        adapter = new SearchGoodsAdapter(context, list);
        adapter.setType(SearchGoodsAdapter.TYPE_2);
        adapter.setHeaderView(headeview);
        initGoodsRecommend();
        return rootView;
    }
    private TextView notice;
    /**
     * Fetches shared parameters and, on success, puts the cart notice text into the header's
     * notice view.
     */
    private void getAuoutData() {
        RequestParams params = new RequestParams(this);
        HttpRequest.post("http://scrm.mall.example/api/api/pubparam", params, new BaseCallBack<NoticeAllBean>() {
            @Override
            protected void onSuccess(NoticeAllBean response) {
                notice.setText(response.getData().getCart_notice());
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Passing false only redraws the logged-out state; the cart itself is fetched when onShow
        // passes true.
        checkViewState(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible matters here; hiding needs no refresh.
        if(!hidden){
            checkViewState(false);
        }
    }

    @Override
    public void onShow() {
        checkViewState(true);
    }

    /**
     * hasRequest says whether a logged-in user should trigger a cart fetch. With false, a
     * logged-in state leaves the views as they are.
     */
    public void checkViewState(boolean hasRequest) {
        // These views are null before onCreateView has run, and the bound one is null again after
        // unbind in onDestroyView, so the method does nothing in either case.
        if (shopCartEmpty == null || shopCartNoGoodsView == null || shopCartLoginView == null || listview == null || shopCartViewBalanceView == null) {
            return;
        }
        String uid = Utils.getToken();
        // No token means logged out: show the login prompt and hide the cart list and the bottom
        // bar.
        if (TextUtils.isEmpty(uid)) {
            shopCartEmpty.setVisibility(View.VISIBLE);
            shopCartNoGoodsView.setVisibility(View.GONE);
            shopCartLoginView.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
            shopCartViewBalanceView.setVisibility(View.GONE);
        } else {
            if(hasRequest) {
                getData();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Loads the recommended products into recycleview through adapter, with ptrlayout as its
     * refresh layout.
     */
    ListRequestHelper<SearchGoodsBean> helper;

    private void initGoodsRecommend() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(mLayoutManager);
        helper = new ListRequestHelper<SearchGoodsBean>(ptrlayout, recycleview, adapter) {
            @Override
            public void onReashData() {
                checkViewState(false);
            }

            @Override
            public String getUrl() {
                return "http://api.mall.example/v2/ecapi.recommend.product.list";
            }

            @Override
            public RequestParams getParms() {
                RequestParams params = new RequestParams(ShopCarFragment.this);
                return params;
            }

            @Override
            public List getList(SearchGoodsBean respone) {
                return respone.getProducts();
            }

            @Override
            public void onAllHttpSuccess() {

            }
        };
    }

    /**
     * Holds the cart items of the first goods group only. getData fills it, row actions change it
     * in place, and moduleAdpaer reads it directly.
     */
    private List<ShopCarBean.GoodsGroupsBean.GoodsBean> shopcarlist = new ArrayList<>();
    private ModuleAdpaer moduleAdpaer;

    private void initShopCarAdaper() {
        moduleAdpaer = new ModuleAdpaer<ShopCarBean.GoodsGroupsBean.GoodsBean>(context, shopcarlist) {
            @Override
            public int getLayoutIdType(int type) {
                return R.layout.shop_cart_goods_item;
            }

            // Rows keep no state of their own. Every click handler reads from bean, changes
            // shopcarlist or starts a request, and then redraws by notifying the adapter.
            @Override
            public void bindData(ModuleViewHolder holder, final ShopCarBean.GoodsGroupsBean.GoodsBean bean, final int position) {

                LinearLayout shop_cart_goods_view = (LinearLayout) holder.findViewById(R.id.shop_cart_goods_view);
                shop_cart_goods_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodsDetailActivity.showActivity(context, bean.getProduct().getId());
                    }
                });
                ImageView goods_image = (ImageView) holder.findViewById(R.id.goods_image);
                final TextView goodsResidue = (TextView) holder.findViewById(R.id.goods_residue);
                holder.setText(R.id.shop_cart_goods_item_name, bean.getProduct().getName());
                ImageView shopCartGoodsItemDelete = (ImageView) holder.findViewById(R.id.shop_cart_goods_item_delete);
                holder.setText(R.id.shop_cart_goods_item_property, bean.getProperty());
                holder.setText(R.id.shop_cart_goods_item_price, bean.getPrice() + "");
                GlideUtils.dispayImage(context, Utils.getImage(bean.getProduct().getDefault_photo()), goods_image);
                LinearLayout checkLl = (LinearLayout) holder.findViewById(R.id.check_ll);
                CheckBox checkCb = (CheckBox) holder.findViewById(R.id.check_cb);
                checkCb.setChecked(bean.isSel());
                ImageView shopCartGoodsItemSubtract = (ImageView) holder.findViewById(R.id.shop_cart_goods_item_subtract);
                TextView shopCartGoodsItemNum = (TextView) holder.findViewById(R.id.shop_cart_goods_item_num);
                ImageView shopCartGoodsItemAdd = (ImageView) holder.findViewById(R.id.shop_cart_goods_item_add);
                int nowAmount = bean.getAmount();
                // The normal subtract icon shows only when amount is 0. An amount of 1 still shows
                // the selected image, though the click handler below will not go lower.
                shopCartGoodsItemSubtract.setImageResource(nowAmount == 0 ? R.drawable.sub_nor : R.drawable.sub_sel);
                shopCartGoodsItemNum.setText("" + bean.getAmount());
                checkLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles selection and recomputes totals before redrawing, so the
                        // select-all box and the price match the new state.
                        bean.setSel(!bean.isSel());
                        getAllPriceAndCheckSel();
                        notifyDataSetChanged();
                    }
                });
                shopCartGoodsItemNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditDialogFragment dialog = new EditDialogFragment();
                        dialog.setListener(new EditDialogFragment.onSuccessListener() {
                            @Override
                            public void onSuccess(int ammount) {
                                // Writes the dialog's amount into the item at this row's position,
                                // then redraws and recomputes totals through onShopCarChange.
                                shopcarlist.get(position).setAmount(ammount);
                                onShopCarChange();
                            }
                        });
                        Bundle bundle = new Bundle();
                        // The dialog receives the current amount, the item id, the stock and a
                        // limit of 1 under these keys.
                        bundle.putInt("nuowNumber", bean.getAmount());
                        bundle.putString("productid", bean.getId());
                        int stock = bean.getAttr_stock();
                        bundle.putInt("kucun", stock);
                        bundle.putInt("limtCount", 1);
                        dialog.setArguments(bundle);
                        dialog.show(getChildFragmentManager(), "dsd");
                    }
                });
                shopCartGoodsItemDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyDialog dialog = new MyDialog(context, "是否删除该商品") {
                            @Override
                            public void onRight() {
                                super.onRight();
                                // Deletion happens only when the dialog's right button is pressed.
                                delete(position);
                            }
                        };
                        dialog.show();
                    }
                });
                shopCartGoodsItemSubtract.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int count = bean.getAmount();
                        // This button never takes the amount below 1. At 1 or less a toast is
                        // shown and no request is sent; at amount 3 it requests 2.
                        if (count <= 1) {
                            showToast("受不了了，宝贝不能再少了！");
                        } else {
                            update(position, (count - 1));
                        }
                    }
                });
                shopCartGoodsItemAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int count = bean.getAmount();
                        int stock = bean.getAttr_stock();
                        // The amount is capped at stock. Amount 5 with stock 5 shows a toast,
                        // while amount 4 requests 5.
                        if (count >= stock) {
                            showToast("抱歉，库存不足不能更多了");
                        } else {
                            update(position, (count + 1));
                        }
                    }
                });
                // Stock label: 0 shows the out-of-stock text, 1 to 10 shows the remaining count
                // (for example 3 pieces left), and above 10 hides the label. A negative stock also
                // lands in the count branch.
                int good_stock = bean.getAttr_stock();
                if (good_stock == 0) {
                    goodsResidue.setVisibility(View.VISIBLE);
                    goodsResidue.setText("无货");
                } else if (good_stock <= 10) {
                    goodsResidue.setVisibility(View.VISIBLE);
                    goodsResidue.setText("仅剩" + good_stock + "件");
                } else {
                    goodsResidue.setVisibility(View.GONE);
                }
            }
        };
        listview.setAdapter(moduleAdpaer);
    }

    /**
     * Loads the cart. onSuccess replaces shopcarlist with the goods of the first group only, and
     * leaves it empty if the response, the groups or the goods are missing or empty.
     */
    private void getData() {
        RequestParams params = new RequestParams(this);
        HttpRequest.post("http://api.mall.example/v2/ecapi.cart.get", params, new BaseCallBack<ShopCarBean>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Any reload resets the selection totals: ids, the checkout count, the price and
                // the select-all box go back to zero or unchecked, without recomputing from the
                // items' isSel flags.
                ids.clear();
                // Bound views are null after unbind in onDestroyView, so a response that arrives
                // later leaves the screen alone.
                if (shopCartViewBalance != null) {
                    shopCartViewBalance.setText("结算(0)");
                    shopCartViewPrice.setText("0.00");
                    checkAllCb.setChecked(false);
                    // Chooses between the empty-cart layout and the list layout from whatever
                    // shopcarlist holds at this point.
                    if (shopcarlist.isEmpty()) {
                        shopCartViewBalanceView.setVisibility(View.GONE);
                        shopCartEmpty.setVisibility(View.VISIBLE);
                        shopCartNoGoodsView.setVisibility(View.VISIBLE);
                        shopCartLoginView.setVisibility(View.GONE);
                        listview.setVisibility(View.GONE);
                    } else {
                        shopCartViewBalanceView.setVisibility(View.VISIBLE);
                        shopCartEmpty.setVisibility(View.GONE);
                        shopCartNoGoodsView.setVisibility(View.GONE);
                        shopCartLoginView.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        moduleAdpaer.notifyDataSetChanged();
                    }
                }
            }

            @Override
            protected void onSuccess(ShopCarBean response) {
                shopcarlist.clear();
                if (response != null && ((response.getGoods_groups() != null) && (response.getGoods_groups().size() > 0)) && (response.getGoods_groups().get(0).getGoods() != null) && (!response.getGoods_groups().get(0).getGoods().isEmpty())) {
                    shopcarlist.addAll(response.getGoods_groups().get(0).getGoods());
                }
            }
        });
    }

    /**
     * Rebuilds ids and the bottom bar from shopcarlist. For example, selected items priced 2.5
     * with amount 3 and 1.0 with amount 2 give a count of 5 and a price of 9.5, shown as "9.5";
     * checkAllCb stays unchecked if a third item is unselected.
     */
    private void getAllPriceAndCheckSel() {
        ids.clear();
        // An empty cart, for example after the last item is deleted, switches to the empty-cart
        // view and leaves the totals untouched.
        if (shopcarlist.isEmpty()) {
            shopCartEmpty.setVisibility(View.VISIBLE);
            shopCartNoGoodsView.setVisibility(View.VISIBLE);
            shopCartLoginView.setVisibility(View.GONE);
            listview.setVisibility(View.GONE);
            shopCartViewBalanceView.setVisibility(View.GONE);
        } else {
            // Starts as all-checked and flips to false at the first unselected item.
            boolean isallCheck = true;
            double price = 0d;
            int selnum = 0;
            for (ShopCarBean.GoodsGroupsBean.GoodsBean bean : shopcarlist) {
                if (bean.isSel()) {
                    // The checkout count sums quantities, not distinct items.
                    selnum += bean.getAmount();
                    // The amount goes through a string to become a double for BigDecimalUtils,
                    // which multiplies it by the price; the result is then added to the running
                    // total.
                    double nowPrice = BigDecimalUtils.mul(bean.getPrice(), Double.parseDouble(bean.getAmount() + ""));
                    price = BigDecimalUtils.add(nowPrice, price);
                    ids.add(bean.getId());
                } else {
                    if (isallCheck) {
                        isallCheck = false;
                    }
                }
            }
            checkAllCb.setChecked(isallCheck);
            shopCartViewBalance.setText("结算(" + selnum + ")");
            shopCartViewPrice.setText(price + "");
        }

    }

    /**
     * Applies one selection state to every item, then recomputes totals and redraws the rows.
     */
    private void setCheckAll(boolean allcheck) {
        for (ShopCarBean.GoodsGroupsBean.GoodsBean bean : shopcarlist) {
            bean.setSel(allcheck);
        }
        getAllPriceAndCheckSel();
        moduleAdpaer.notifyDataSetChanged();
    }

    @OnClick({R.id.check_all_ll, R.id.shop_cart_view_balance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_all_ll:
                // Sets every item to the opposite of the box's current state, so a partly selected
                // cart becomes fully selected.
                setCheckAll(!checkAllCb.isChecked());
                break;
            case R.id.shop_cart_view_balance:
                // ids holds only items from the last recompute, so nothing is sent until at least
                // one item has been selected.
                if (ids.isEmpty()) {
                    showToast("请选择结算的商品");
                } else {
                    Intent intent = new Intent(context, CheckOrderActivity.class);
                    intent.putExtra("ids", ids);
                    // Request code 200 pairs with onActivityResult, which reloads the cart only
                    // for result code 400.
                    startActivityForResult(intent, 200);
                }
                break;
        }
    }

    /**
     * Sends the item's id as "good". On success the captured item is removed by identity rather
     * than by index, so the right item goes even if rows have shifted in the meantime.
     */
    private void delete(final int position) {
        final ShopCarBean.GoodsGroupsBean.GoodsBean good = shopcarlist.get(position);
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("good", good.getId());
        HttpRequest.post("http://api.mall.example/v2/ecapi.cart.delete", params, new BaseCallBack<String>(context) {

            @Override
            protected void onSuccess(String response) {
                shopcarlist.remove(good);
                onShopCarChange();
            }
        });
    }

    /**
     * Sends the new amount for the item at position. The local amount changes only in onSuccess,
     * so a request that does not succeed leaves the row as it was.
     */
    private void update(final int position, final int ammount) {
        final ShopCarBean.GoodsGroupsBean.GoodsBean good = shopcarlist.get(position);
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("good", good.getId());
        params.addFormDataPart("amount", ammount);
        HttpRequest.post("http://api.mall.example/v2/ecapi.cart.update", params, new BaseCallBack<String>(context) {

            @Override
            protected void onSuccess(String response) {
                good.setAmount(ammount);
                onShopCarChange();
            }
        });
    }

    /**
     * Called after a delete, an update or a dialog edit. It redraws the rows, recomputes totals,
     * then posts event 3 when isFromMain is false and event 6 otherwise.
     */
    private void onShopCarChange() {
        moduleAdpaer.notifyDataSetChanged();
        getAllPriceAndCheckSel();
        if (!isFromMain) {
            Utils.postEvent(3);
        } else {
            Utils.postEvent(6);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 400 from the checkout request triggers a cart reload; any other result keeps
        // the current list.
        if (requestCode == 200 && resultCode == 400) {
            getData();
        }
    }


}
