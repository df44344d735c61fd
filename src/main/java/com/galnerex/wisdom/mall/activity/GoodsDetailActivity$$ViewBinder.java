/*
 * Looks up each view the goods detail screen needs by its layout id in the given source. It stores
 * each view in the matching field of the target activity and attaches click listeners that all
 * forward to the target's single onClick(View). Every lookup is required, so bind must run after
 * the layout is set; a missing id fails the call instead of leaving a null field. unbind clears
 * the same 22 fields that bind fills. The six views wired only for clicks have no field, so unbind
 * does not touch them.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;

/**
 * The type bound accepts GoodsDetailActivity and any subclass. Every field written here is
 * package-visible in that activity, which is why this binder lives in the same package.
 */
public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The text passed with each lookup names the field or
    // method that needs the id, and the finder uses it to describe a view that cannot be found.
    View view;
    // A view that is both a field and a click source is first cast to the field's declared type
    // and stored, then the listener is set on that same object.
    view = finder.findRequiredView(source, R.id.goods_detail_head_tab_goods_text, "field 'goodsDetailHeadTabGoodsText' and method 'onClick'");
    target.goodsDetailHeadTabGoodsText = finder.castView(view, R.id.goods_detail_head_tab_goods_text, "field 'goodsDetailHeadTabGoodsText'");
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // quick double tap does not run onClick twice. onClick tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_detail_head_tab_detail_view, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.goods_detail_head_tab_detail_view, "field 'mTabLayout'");
    // Indicator fields are declared as plain View, so the looked-up view is stored as is with no
    // cast.
    view = finder.findRequiredView(source, R.id.goods_detail_head_tab_goods_indicator, "field 'goodsDetailHeadTabGoodsIndicator'");
    target.goodsDetailHeadTabGoodsIndicator = view;
    view = finder.findRequiredView(source, R.id.goods_detail_head_tab_detail_text, "field 'goodsDetailHeadTabDetailText' and method 'onClick'");
    target.goodsDetailHeadTabDetailText = finder.castView(view, R.id.goods_detail_head_tab_detail_text, "field 'goodsDetailHeadTabDetailText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_detail_head_tab_detail_indicator, "field 'goodsDetailHeadTabDetailIndicator'");
    target.goodsDetailHeadTabDetailIndicator = view;
    view = finder.findRequiredView(source, R.id.goods_detail_head_tab_evaluate_text, "field 'goodsDetailHeadTabEvaluateText' and method 'onClick'");
    target.goodsDetailHeadTabEvaluateText = finder.castView(view, R.id.goods_detail_head_tab_evaluate_text, "field 'goodsDetailHeadTabEvaluateText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_detail_head_tab_evaluate_indicator, "field 'goodsDetailHeadTabEvaluateIndicator'");
    target.goodsDetailHeadTabEvaluateIndicator = view;
    view = finder.findRequiredView(source, R.id.goods_detail_head_tab_web_title, "field 'goodsDetailHeadTabWebTitle'");
    target.goodsDetailHeadTabWebTitle = finder.castView(view, R.id.goods_detail_head_tab_web_title, "field 'goodsDetailHeadTabWebTitle'");
    view = finder.findRequiredView(source, R.id.goods_detail_view_pager, "field 'goodsDetailViewPager'");
    target.goodsDetailViewPager = finder.castView(view, R.id.goods_detail_view_pager, "field 'goodsDetailViewPager'");
    view = finder.findRequiredView(source, R.id.goods_no_tip, "field 'goodsNoTip'");
    target.goodsNoTip = finder.castView(view, R.id.goods_no_tip, "field 'goodsNoTip'");
    view = finder.findRequiredView(source, R.id.goods_detail_cart_count, "field 'goodsDetailCartCount'");
    target.goodsDetailCartCount = finder.castView(view, R.id.goods_detail_cart_count, "field 'goodsDetailCartCount'");
    view = finder.findRequiredView(source, R.id.goods_detail_cart_ll, "field 'goodsDetailCartLl' and method 'onClick'");
    target.goodsDetailCartLl = finder.castView(view, R.id.goods_detail_cart_ll, "field 'goodsDetailCartLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_detail_add_cart, "field 'goodsDetailAddCart' and method 'onClick'");
    target.goodsDetailAddCart = finder.castView(view, R.id.goods_detail_add_cart, "field 'goodsDetailAddCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_detail_buy, "field 'goodsDetailBuy' and method 'onClick'");
    target.goodsDetailBuy = finder.castView(view, R.id.goods_detail_buy, "field 'goodsDetailBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The properties panel and its controls are bound together with the bottom bar. Their fields
    // are therefore usable as soon as bind returns, even while the panel is hidden.
    view = finder.findRequiredView(source, R.id.properties_ll, "field 'propertiesLl'");
    target.propertiesLl = finder.castView(view, R.id.properties_ll, "field 'propertiesLl'");
    view = finder.findRequiredView(source, R.id.product_properties_total_price, "field 'productPropertiesTotalPrice'");
    target.productPropertiesTotalPrice = finder.castView(view, R.id.product_properties_total_price, "field 'productPropertiesTotalPrice'");
    view = finder.findRequiredView(source, R.id.product_properties_count, "field 'productPropertiesCount'");
    target.productPropertiesCount = finder.castView(view, R.id.product_properties_count, "field 'productPropertiesCount'");
    view = finder.findRequiredView(source, R.id.product_properties_attr, "field 'productPropertiesAttr'");
    target.productPropertiesAttr = finder.castView(view, R.id.product_properties_attr, "field 'productPropertiesAttr'");
    view = finder.findRequiredView(source, R.id.product_properties_image, "field 'productPropertiesImage'");
    target.productPropertiesImage = finder.castView(view, R.id.product_properties_image, "field 'productPropertiesImage'");
    view = finder.findRequiredView(source, R.id.product_properties_list, "field 'productPropertiesList'");
    target.productPropertiesList = finder.castView(view, R.id.product_properties_list, "field 'productPropertiesList'");
    view = finder.findRequiredView(source, R.id.product_properties_done, "field 'productPropertiesDone' and method 'onClick'");
    target.productPropertiesDone = finder.castView(view, R.id.product_properties_done, "field 'productPropertiesDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_properties_buy_layout, "field 'productPropertiesBuyLayout'");
    target.productPropertiesBuyLayout = finder.castView(view, R.id.product_properties_buy_layout, "field 'productPropertiesBuyLayout'");
    // From here on, ids are bound only for clicks. No field receives them, so they are absent from
    // unbind.
    view = finder.findRequiredView(source, R.id.goods_detail_head_tab_return_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_detail_head_tab_share_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_properties_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_properties_add_cart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_properties_buy_now, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field in the order bind set them. After this call the activity must not touch
   * these views, since each one reads null.
   */
  @Override
  public void unbind(T target) {
    target.goodsDetailHeadTabGoodsText = null;
    target.mTabLayout = null;
    target.goodsDetailHeadTabGoodsIndicator = null;
    target.goodsDetailHeadTabDetailText = null;
    target.goodsDetailHeadTabDetailIndicator = null;
    target.goodsDetailHeadTabEvaluateText = null;
    target.goodsDetailHeadTabEvaluateIndicator = null;
    target.goodsDetailHeadTabWebTitle = null;
    target.goodsDetailViewPager = null;
    target.goodsNoTip = null;
    target.goodsDetailCartCount = null;
    target.goodsDetailCartLl = null;
    target.goodsDetailAddCart = null;
    target.goodsDetailBuy = null;
    target.propertiesLl = null;
    target.productPropertiesTotalPrice = null;
    target.productPropertiesCount = null;
    target.productPropertiesAttr = null;
    target.productPropertiesImage = null;
    target.productPropertiesList = null;
    target.productPropertiesDone = null;
    target.productPropertiesBuyLayout = null;
  }
}
