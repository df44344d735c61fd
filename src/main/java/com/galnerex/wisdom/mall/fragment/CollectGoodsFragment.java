/*
 * Shows the user's liked products in a pull-to-refresh list and lets them remove one. onCreateView
 * binds the views and calls getData, which builds an adapter over the shared list and hands it,
 * with the refresh layout and RecyclerView, to a ListRequestHelper that fetches the liked-products
 * endpoint. A row's delete button opens a confirmation dialog; confirming posts an unlike request
 * through cancleColl, whose success triggers autoRefresh to reload the list. Tapping a row opens
 * that product's detail screen, and the empty view's button posts an event and finishes the host
 * activity.
 */
package com.galnerex.wisdom.mall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.activity.GoodsDetailActivity;
import com.galnerex.wisdom.mall.bean.CollectionBean;
import com.galnerex.wisdom.mall.bean.PhotoBean;
import com.galnerex.wisdom.mall.bean.ProductsBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.net.ListRequestHelper;
import com.galnerex.wisdom.mall.utils.Utils;
import com.galnerex.wisdom.mall.widget.MyDialog;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectGoodsFragment extends BaseFmt {

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so it is ready when
     * getData builds the adapter, dialogs and requests.
     */
    private Context mContext;
	@Bind(R.id.recycleview)
	RecyclerView recycleview;

	@Bind(R.id.ptrlayout)
	PtrClassicFrameLayout ptrlayout;
	/**
	 * Passed to the adapter as its items; the row-click handler reads the product id from this
	 * same list by position.
	 */
	private List<ProductsBean> list=new ArrayList<>();

	@Override
	public void onAttach(Context context) {
		mContext=context;
		super.onAttach(context);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		// rootView is kept across view recreations, so the layout is inflated only the first time,
		// while binding runs every time because onDestroyView unbinds.
		if(rootView==null){
			rootView=inflater.inflate(R.layout.fragment_systemnotify,null);
		}
			ButterKnife.bind(this,rootView);

		// Runs on every view creation, so each one builds a new adapter and a new request helper.
		getData();


		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	private void getData() {
		RecyclerAdapter<ProductsBean> adapter = new RecyclerAdapter<ProductsBean>(mContext, list) {

			@Override
			protected int getLayoutIdType(int viewType) {
				return R.layout.collect_goods_list_item;
			}

			@Override
			protected void bindData(final RecyclerViewHolder holder, final ProductsBean item, int position) {
				if(item!=null){
					PhotoBean bean=item.getDefault_photo();
					// A product with no default photo gets an empty string instead of an image
					// path.
					holder.setImageRes(R.id.collect_goods_item_image,bean==null?"":Utils.getImage(bean));
					holder.setText(R.id.collect_goods_item_price,"¥"+item.getCurrent_price());
					holder.setText(R.id.collect_goods_item_name,item.getName());
					View collect_goods_list_item_line=holder.findViewById(R.id.collect_goods_list_item_line);
					// Hides the divider only on the last row: with 3 items, position 2 hides it
					// and positions 0 and 1 show it; the else branch resets recycled rows.
					if(position==mItems.size()-1){
						collect_goods_list_item_line.setVisibility(View.GONE);
					}else{
						collect_goods_list_item_line.setVisibility(View.VISIBLE);
					}
					holder.setClickListener(R.id.collect_goods_item_delete,new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Only the dialog's onRight action sends the unlike request, and it
							// does so before running the dialog's own onRight behaviour.
							MyDialog dialog=new MyDialog(mContext,"是否要取消收藏该商品?"){

								@Override
								public void onRight() {
									cancleColl(item.getId());
									super.onRight();
								}
							};
							dialog.show();
						}
					});

				}
			}

			@Override
			public View setDefaultEmptyView(ViewGroup viewGroup) {
				// The empty-state layout's go_shopping button posts event (4, 0) and then finishes
				// the hosting activity.
				View view = LayoutInflater.from(CollectGoodsFragment.this.mContext).inflate(R.layout.no_collects_layout, viewGroup, false);
				TextView textView= (TextView) view.findViewById(R.id.go_shopping);
				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Utils.postEvent(4,0);
						getActivity().finish();
					}
				});
				return view;
			}
		};
		adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View itemView, int pos) {
				// Any exception from the list lookup or the launch is caught, and the tap then
				// does nothing.
				try {
					GoodsDetailActivity.showActivity(mContext, list.get(pos).getId());
				}catch (Exception e){

				}
			}
		});
		final LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recycleview.setLayoutManager(mLayoutManager);

		// The helper is built with the refresh layout, RecyclerView and adapter and is not kept;
		// its overrides supply the endpoint, the request parameters and how products are taken out
		// of a CollectionBean response.
		new ListRequestHelper<CollectionBean>(ptrlayout,recycleview,adapter) {
			@Override
			public String getUrl() {
				return "https://api.shop.example/v2/ecapi.product.liked.list";
			}
			@Override
			public RequestParams getParms() {
				// Carries only what the RequestParams constructor adds for this fragment; no extra
				// fields are set.
				RequestParams params = new RequestParams(CollectGoodsFragment.this);
				return params;
			}

			@Override
			public List getList(CollectionBean respone) {
				return respone.getProducts();
			}


		};
	}
	/**
	 * Sends the product id as the "product" form field; on success it reloads through autoRefresh,
	 * skipped when ptrlayout is null because unbind has cleared it.
	 */
	private  void cancleColl(String goodsid){
		RequestParams params = new RequestParams(CollectGoodsFragment.this);
		params.addFormDataPart("product",goodsid);
		HttpRequest.post("https://api.shop.example/v2/ecapi.product.unlike", params, new BaseCallBack<String>(mContext) {

			@Override
			protected void onSuccess(String response) {
				if(ptrlayout!=null){
					ptrlayout.autoRefresh();
				}
			}

		});
	}
}
