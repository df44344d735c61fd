/*
 * Lists the user's coupons for one status in a pull-to-refresh list. show stores the status in the
 * fragment's arguments, and onCreateView reads it back into type. The same type is sent as the
 * request's status parameter and also picks the label, title colour and background of every row.
 * Each view creation builds a new adapter and a new ListRequestHelper that loads the coupons from
 * a CouponBean response.
 */
package com.galnerex.wisdom.mall.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.CouponBean;
import com.galnerex.wisdom.mall.net.ListRequestHelper;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;
import com.solrebex.mytoolslibrary.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseFmt {

	/**
	 * Status code read from the arguments; 0 and 2 have their own row styles, and any other value
	 * uses the third.
	 */
	private int type;

	@Bind(R.id.recycleview)
	RecyclerView recycleview;

	@Bind(R.id.ptrlayout)
	PtrClassicFrameLayout ptrlayout;
	private RecyclerAdapter<CouponBean.CashgiftsBean> adapter;
	private List<CouponBean.CashgiftsBean> list = new ArrayList<>();
	private Context context;

	/**
	 * Use this to create the fragment, because onCreateView reads "type" from getArguments(),
	 * which would be null for an instance built without arguments.
	 */
	public static CouponFragment show(int type) {
		CouponFragment discoverFragment = new CouponFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		discoverFragment.setArguments(bundle);
		return discoverFragment;
	}


	@Override
	public void onAttach(Context context) {
		this.context = context;
		super.onAttach(context);


	}

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_coupon, null);
		}
		// Binding runs on every view creation even when rootView is reused, because onDestroyView
		// unbinds.
		ButterKnife.bind(this, rootView);
		final LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recycleview.setLayoutManager(mLayoutManager);
		// Read before the adapter is built, since bindData and getParms both depend on it.
		type=getArguments().getInt("type");
		adapter = new RecyclerAdapter<CouponBean.CashgiftsBean>(context, list) {

			@Override
			protected int getLayoutIdType(int viewType) {
				return R.layout.coupon_item;
			}

			@Override
			protected void bindData(RecyclerViewHolder holder, CouponBean.CashgiftsBean item, int position) {

				TextView itemTitle = (TextView) holder.findViewById(R.id.item_title);

				TextView item_status = (TextView) holder.findViewById(R.id.item_status);
				ImageView item_head = (ImageView) holder.findViewById(R.id.item_head);
				item_status.setVisibility(View.VISIBLE);
				// Type 0 gets the unused label with a red title and colour ticket; 2 gets the used
				// label in grey; any other value, e.g. 1, gets the expired label in grey.
				if (type == 0) {
					item_status.setText("未使用");
					itemTitle.setTextColor(Color.parseColor("#ff5959"));
					item_head.setImageResource(R.drawable.ticket_bg);
				} else if (type == 2){
					item_status.setText("已使用");
					itemTitle.setTextColor(Color.parseColor("#a2a1a1"));
					item_head.setImageResource(R.drawable.ticket_bg_gray);
				}else{
					item_status.setText("已过期");
					itemTitle.setTextColor(Color.parseColor("#a2a1a1"));
					item_head.setImageResource(R.drawable.ticket_bg_gray);
				}
				itemTitle.setText(item.getName());
				TextView condition = (TextView) holder.findViewById(R.id.item_condition);
				String textcondition = item.getCondition();
				// A null or empty condition is hidden with INVISIBLE, which keeps its space in the
				// row; otherwise it reads, e.g., 满100元可使用 for condition "100".
				if (TextUtils.isEmpty(textcondition)) {
					condition.setVisibility(View.INVISIBLE);
				} else {
					condition.setText("满" + item.getCondition() + "元可使用");
					condition.setVisibility(View.VISIBLE);
				}
				TextView infos = (TextView) holder.findViewById(R.id.infos);
				infos.setText("¥" + item.getValue());
				TextView item_id = (TextView) holder.findViewById(R.id.item_id);
				item_id.setText("优惠券id : " + item.getId());
				// Effective and expiry times are in seconds and are multiplied by 1000L into
				// milliseconds; the long literal makes the product long, so 1,700,000,000 s
				// becomes 1,700,000,000,000 ms without int overflow.
				holder.setText(R.id.item_time, DateUtil.getStringDateShortFramt(item.getEffective() * 1000L) + "~" + DateUtil.getStringDateShortFramt(item.getExpires() * 1000L));


			}

			@Override
			public View setDefaultEmptyView(ViewGroup parent) {
				// Uses onCreateView's inflater, which is why that parameter is final.
				return inflater.inflate(R.layout.no_coupon_layout, parent, false);
			}
		};
		new ListRequestHelper<CouponBean>(ptrlayout, recycleview, adapter){

			@Override
			public String getUrl() {
				return "https://api.shop.example/v2/ecapi.cashgift.list";
			}

			@Override
			public RequestParams getParms() {
				RequestParams params = new RequestParams(CouponFragment.this);
				// Sends the same type that styles the rows as the "status" form field.
				params.addFormDataPart("status", type);
				return params;
			}

			@Override
			public List getList(CouponBean respone) {
				return respone.getCashgifts();
			}
		};

		return rootView;
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}
}
