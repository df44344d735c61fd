/*
 * Connects HomeFragmentNoGoods to the views in its header layout, and later disconnects them. bind
 * looks up each required id in source through ButterKnife's Finder, casts the result to the
 * field's declared type and stores it straight into the target's package-visible field. unbind
 * sets the same 39 fields back to null and touches no view. The fragment calls ButterKnife.bind
 * with its header view in onCreateView and ButterKnife.unbind in onDestroyView, so the fields hold
 * live views only between those two calls.
 */
package com.galnerex.wisdom.mall.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.widget.VerticalTextview;

/**
 * The type parameter is bounded by HomeFragmentNoGoods, so the binder can also serve a subclass of
 * the fragment, since the subclass inherits the same fields. Each field written here must stay
 * non-private and stay in this package, because the assignments below reach the fields directly
 * rather than through reflection.
 */
public class HomeFragmentNoGoods$$ViewBinder<T extends HomeFragmentNoGoods> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each field is handled by a pair of calls: findRequiredView fails when the id is absent from
	 * source, and castView fails when the found view is not of the field's type. The quoted "field
	 * '...'" text names the field in those failure messages. Fields are bound in sequence, so the
	 * first failure leaves every later field untouched.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup, because each found view is needed only until it
		// has been cast and assigned.
		View view;
		// The banner container; the fragment later clears its children or hosts a child pager
		// fragment inside it, so this lookup must find a LinearLayout.
		view = (View) finder.findRequiredView(source, R.id.home_banner_ll,
				"field 'banner_ll'");
		target.banner_ll = (LinearLayout) finder.castView(view, R.id.home_banner_ll,
				"field 'banner_ll'");
		// The scrolling notice line is a custom widget, so the cast checks the view against
		// VerticalTextview rather than a platform class.
		view = (View) finder.findRequiredView(source, R.id.topic_vt,
				"field 'topicVt'");
		target.topicVt = (VerticalTextview) finder.castView(view, R.id.topic_vt, "field 'topicVt'");
		// The grid that the fragment fills from the menu request through its own adapter.
		view = (View) finder
				.findRequiredView(source, R.id.top_gride, "field 'topGride'");
		target.topGride = (GridView) finder.castView(view, R.id.top_gride, "field 'topGride'");
		// Ids head_top_iv_1_1 to head_top_iv_1_5 are the five cell images of floor one, which the
		// fragment groups into its ivs1 array in this same order.
		view = (View) finder.findRequiredView(source, R.id.head_top_iv_1_1,
				"field 'headTopIv11'");
		target.headTopIv11 = (ImageView) finder.castView(view, R.id.head_top_iv_1_1,
				"field 'headTopIv11'");
		view = (View) finder.findRequiredView(source, R.id.head_top_iv_1_2,
				"field 'headTopIv12'");
		target.headTopIv12 = (ImageView) finder.castView(view, R.id.head_top_iv_1_2,
				"field 'headTopIv12'");
		view = (View) finder.findRequiredView(source, R.id.head_top_iv_1_3,
				"field 'headTopIv13'");
		target.headTopIv13 = (ImageView) finder.castView(view, R.id.head_top_iv_1_3,
				"field 'headTopIv13'");
		view = (View) finder.findRequiredView(source, R.id.head_top_iv_1_4,
				"field 'headTopIv14'");
		target.headTopIv14 = (ImageView) finder.castView(view, R.id.head_top_iv_1_4,
				"field 'headTopIv14'");
		view = (View) finder.findRequiredView(source, R.id.head_top_iv_1_5,
				"field 'headTopIv15'");
		target.headTopIv15 = (ImageView) finder.castView(view, R.id.head_top_iv_1_5,
				"field 'headTopIv15'");
		// From here the floors' title image and advertisement image alternate in top-then-bottom
		// pairs for floors one to five, before the per-floor containers and cells follow.
		view = (View) finder.findRequiredView(source, R.id.head_top_iv_1,
				"field 'headTopIv1'");
		target.headTopIv1 = (ImageView) finder.castView(view, R.id.head_top_iv_1,
				"field 'headTopIv1'");
		view = (View) finder.findRequiredView(source, R.id.head_bottom_iv_1,
				"field 'headBottomIv1'");
		target.headBottomIv1 = (ImageView) finder.castView(view, R.id.head_bottom_iv_1,
				"field 'headBottomIv1'");
		view = (View) finder.findRequiredView(source, R.id.head_top_iv_2,
				"field 'headTopIv2'");
		target.headTopIv2 = (ImageView) finder.castView(view, R.id.head_top_iv_2,
				"field 'headTopIv2'");
		view = (View) finder.findRequiredView(source, R.id.head_bottom_iv_2,
				"field 'headBottomIv2'");
		target.headBottomIv2 = (ImageView) finder.castView(view, R.id.head_bottom_iv_2,
				"field 'headBottomIv2'");
		view = (View) finder.findRequiredView(source, R.id.head_top_iv_3,
				"field 'headTopIv3'");
		target.headTopIv3 = (ImageView) finder.castView(view, R.id.head_top_iv_3,
				"field 'headTopIv3'");
		view = (View) finder.findRequiredView(source, R.id.head_bottom_iv_3,
				"field 'headBottomIv3'");
		target.headBottomIv3 = (ImageView) finder.castView(view, R.id.head_bottom_iv_3,
				"field 'headBottomIv3'");
		view = (View) finder.findRequiredView(source, R.id.head_top_iv_4,
				"field 'headTopIv4'");
		target.headTopIv4 = (ImageView) finder.castView(view, R.id.head_top_iv_4,
				"field 'headTopIv4'");
		view = (View) finder.findRequiredView(source, R.id.head_bottom_iv_4,
				"field 'headBottomIv4'");
		target.headBottomIv4 = (ImageView) finder.castView(view, R.id.head_bottom_iv_4,
				"field 'headBottomIv4'");
		view = (View) finder.findRequiredView(source, R.id.head_top_iv_5,
				"field 'headTopIv5'");
		target.headTopIv5 = (ImageView) finder.castView(view, R.id.head_top_iv_5,
				"field 'headTopIv5'");
		view = (View) finder.findRequiredView(source, R.id.head_bottom_iv_5,
				"field 'headBottomIv5'");
		target.headBottomIv5 = (ImageView) finder.castView(view, R.id.head_bottom_iv_5,
				"field 'headBottomIv5'");
		// Floor one's container, which the fragment shows or hides as a whole according to the
		// card data.
		view = (View) finder
				.findRequiredView(source, R.id.head_floor_1, "field 'headFloor1'");
		target.headFloor1 = (LinearLayout) finder.castView(view, R.id.head_floor_1,
				"field 'headFloor1'");
		// Floor two has six cells, head_top_iv_2_1 to head_top_iv_2_6, matching the six-slot ivs2
		// array.
		view = (View) finder.findRequiredView(source, R.id.head_top_iv_2_1,
				"field 'headTopIv21'");
		target.headTopIv21 = (ImageView) finder.castView(view, R.id.head_top_iv_2_1,
				"field 'headTopIv21'");
		view = (View) finder.findRequiredView(source, R.id.head_top_iv_2_2,
				"field 'headTopIv22'");
		target.headTopIv22 = (ImageView) finder.castView(view, R.id.head_top_iv_2_2,
				"field 'headTopIv22'");
		view = (View) finder.findRequiredView(source, R.id.head_top_iv_2_3,
				"field 'headTopIv23'");
		target.headTopIv23 = (ImageView) finder.castView(view, R.id.head_top_iv_2_3,
				"field 'headTopIv23'");
		view = (View) finder.findRequiredView(source, R.id.head_top_iv_2_4,
				"field 'headTopIv24'");
		target.headTopIv24 = (ImageView) finder.castView(view, R.id.head_top_iv_2_4,
				"field 'headTopIv24'");
		view = (View) finder.findRequiredView(source, R.id.head_top_iv_2_5,
				"field 'headTopIv25'");
		target.headTopIv25 = (ImageView) finder.castView(view, R.id.head_top_iv_2_5,
				"field 'headTopIv25'");
		view = (View) finder.findRequiredView(source, R.id.head_top_iv_2_6,
				"field 'headTopIv26'");
		target.headTopIv26 = (ImageView) finder.castView(view, R.id.head_top_iv_2_6,
				"field 'headTopIv26'");
		view = (View) finder
				.findRequiredView(source, R.id.head_floor_2, "field 'headFloor2'");
		target.headFloor2 = (LinearLayout) finder.castView(view, R.id.head_floor_2,
				"field 'headFloor2'");
		// Floor three has three cells, matching ivs3.
		view = (View) finder.findRequiredView(source, R.id.head_top_iv_3_1,
				"field 'headTopIv31'");
		target.headTopIv31 = (ImageView) finder.castView(view, R.id.head_top_iv_3_1,
				"field 'headTopIv31'");
		view = (View) finder.findRequiredView(source, R.id.head_top_iv_3_2,
				"field 'headTopIv32'");
		target.headTopIv32 = (ImageView) finder.castView(view, R.id.head_top_iv_3_2,
				"field 'headTopIv32'");
		view = (View) finder.findRequiredView(source, R.id.head_top_iv_3_3,
				"field 'headTopIv33'");
		target.headTopIv33 = (ImageView) finder.castView(view, R.id.head_top_iv_3_3,
				"field 'headTopIv33'");
		view = (View) finder
				.findRequiredView(source, R.id.head_floor_3, "field 'headFloor3'");
		target.headFloor3 = (LinearLayout) finder.castView(view, R.id.head_floor_3,
				"field 'headFloor3'");
		// Floor four has four cells, matching ivs4.
		view = (View) finder.findRequiredView(source, R.id.head_top_iv_4_1,
				"field 'headTopIv41'");
		target.headTopIv41 = (ImageView) finder.castView(view, R.id.head_top_iv_4_1,
				"field 'headTopIv41'");
		view = (View) finder.findRequiredView(source, R.id.head_top_iv_4_2,
				"field 'headTopIv42'");
		target.headTopIv42 = (ImageView) finder.castView(view, R.id.head_top_iv_4_2,
				"field 'headTopIv42'");
		view = (View) finder.findRequiredView(source, R.id.head_top_iv_4_3,
				"field 'headTopIv43'");
		target.headTopIv43 = (ImageView) finder.castView(view, R.id.head_top_iv_4_3,
				"field 'headTopIv43'");
		view = (View) finder.findRequiredView(source, R.id.head_top_iv_4_4,
				"field 'headTopIv44'");
		target.headTopIv44 = (ImageView) finder.castView(view, R.id.head_top_iv_4_4,
				"field 'headTopIv44'");
		view = (View) finder
				.findRequiredView(source, R.id.head_floor_4, "field 'headFloor4'");
		target.headFloor4 = (LinearLayout) finder.castView(view, R.id.head_floor_4,
				"field 'headFloor4'");
		// Floor five has three cells, matching ivs5; its container is the last field bound.
		view = (View) finder.findRequiredView(source, R.id.head_top_iv_5_1,
				"field 'headTopIv51'");
		target.headTopIv51 = (ImageView) finder.castView(view, R.id.head_top_iv_5_1,
				"field 'headTopIv51'");
		view = (View) finder.findRequiredView(source, R.id.head_top_iv_5_2,
				"field 'headTopIv52'");
		target.headTopIv52 = (ImageView) finder.castView(view, R.id.head_top_iv_5_2,
				"field 'headTopIv52'");
		view = (View) finder.findRequiredView(source, R.id.head_top_iv_5_3,
				"field 'headTopIv53'");
		target.headTopIv53 = (ImageView) finder.castView(view, R.id.head_top_iv_5_3,
				"field 'headTopIv53'");
		view = (View) finder
				.findRequiredView(source, R.id.head_floor_5, "field 'headFloor5'");
		target.headFloor5 = (LinearLayout) finder.castView(view, R.id.head_floor_5,
				"field 'headFloor5'");
	}

	/**
	 * Clears every reference that bind set, in the same order, so the fragment stops holding
	 * header views after its view is destroyed. The views themselves are not changed. Code that
	 * runs afterwards must therefore check these fields for null, as startScrollDailyTopic and
	 * stopScrollDailyTopic do for topicVt.
	 */
	@Override
	public void unbind(T target) {
		target.banner_ll = null;
		target.topicVt = null;
		target.topGride = null;
		target.headTopIv11 = null;
		target.headTopIv12 = null;
		target.headTopIv13 = null;
		target.headTopIv14 = null;
		target.headTopIv15 = null;
		target.headTopIv1 = null;
		target.headBottomIv1 = null;
		target.headTopIv2 = null;
		target.headBottomIv2 = null;
		target.headTopIv3 = null;
		target.headBottomIv3 = null;
		target.headTopIv4 = null;
		target.headBottomIv4 = null;
		target.headTopIv5 = null;
		target.headBottomIv5 = null;
		target.headFloor1 = null;
		target.headTopIv21 = null;
		target.headTopIv22 = null;
		target.headTopIv23 = null;
		target.headTopIv24 = null;
		target.headTopIv25 = null;
		target.headTopIv26 = null;
		target.headFloor2 = null;
		target.headTopIv31 = null;
		target.headTopIv32 = null;
		target.headTopIv33 = null;
		target.headFloor3 = null;
		target.headTopIv41 = null;
		target.headTopIv42 = null;
		target.headTopIv43 = null;
		target.headTopIv44 = null;
		target.headFloor4 = null;
		target.headTopIv51 = null;
		target.headTopIv52 = null;
		target.headTopIv53 = null;
		target.headFloor5 = null;
	}
}
