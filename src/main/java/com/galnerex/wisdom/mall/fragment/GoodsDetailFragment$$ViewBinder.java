/*
 * Connects the goods-detail fragment to its inflated layout. bind looks up each required view by
 * resource id inside source, casts it to the field's declared type and stores it on the target.
 * For six ids it also attaches a click listener that forwards to target.onClick. unbind reverses
 * only the field part, setting those 23 fields back to null. bind must run after the layout exists
 * and before the fragment reads any bound field.
 */
package com.galnerex.wisdom.mall.fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.widget.ItemWebView;
import com.galnerex.wisdom.mall.widget.SlideDetailsLayout;
import com.solrebex.mytoolslibrary.widget.ListViewForScrollView;

/**
 * The type parameter lets one binder serve GoodsDetailFragment or a subclass. Every field it
 * writes is declared on GoodsDetailFragment without a modifier, so it is reached through package
 * access from this same package.
 */
public class GoodsDetailFragment$$ViewBinder<T extends GoodsDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reusable local: each id is looked up into view, cast and stored before the next lookup
    // overwrites it. Ids that also take a click listener use view before it is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.product_detail_header_goods_name, "field 'productDetailHeaderGoodsName'");
    target.productDetailHeaderGoodsName = finder.castView(view, R.id.product_detail_header_goods_name, "field 'productDetailHeaderGoodsName'");
    // The heart icon is both a field and a click source; its listener goes on the same view object
    // that was just cast into the field.
    view = finder.findRequiredView(source, R.id.product_detail_header_collect_img, "field 'productDetailHeaderCollectImg' and method 'onClick'");
    target.productDetailHeaderCollectImg = finder.castView(view, R.id.product_detail_header_collect_img, "field 'productDetailHeaderCollectImg'");
    // DebouncingOnClickListener ignores taps that land before its posted re-enable has run, so a
    // quick double tap on like or unlike reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener hands the clicked view to the single onClick, which tells the sources
        // apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_detail_header_goods_sp_price_sign, "field 'productDetailHeaderGoodsSpPriceSign'");
    target.productDetailHeaderGoodsSpPriceSign = finder.castView(view, R.id.product_detail_header_goods_sp_price_sign, "field 'productDetailHeaderGoodsSpPriceSign'");
    view = finder.findRequiredView(source, R.id.product_detail_header_goods_sp_price, "field 'productDetailHeaderGoodsSpPrice'");
    target.productDetailHeaderGoodsSpPrice = finder.castView(view, R.id.product_detail_header_goods_sp_price, "field 'productDetailHeaderGoodsSpPrice'");
    view = finder.findRequiredView(source, R.id.product_detail_header_goods_price, "field 'productDetailHeaderGoodsPrice'");
    target.productDetailHeaderGoodsPrice = finder.castView(view, R.id.product_detail_header_goods_price, "field 'productDetailHeaderGoodsPrice'");
    view = finder.findRequiredView(source, R.id.product_detail_header_promos, "field 'productDetailHeaderPromos'");
    target.productDetailHeaderPromos = finder.castView(view, R.id.product_detail_header_promos, "field 'productDetailHeaderPromos'");
    view = finder.findRequiredView(source, R.id.product_detail_header_select_goods_attr_text, "field 'productDetailHeaderSelectGoodsAttrText'");
    target.productDetailHeaderSelectGoodsAttrText = finder.castView(view, R.id.product_detail_header_select_goods_attr_text, "field 'productDetailHeaderSelectGoodsAttrText'");
    view = finder.findRequiredView(source, R.id.product_detail_header_select_goods_attr, "field 'productDetailHeaderSelectGoodsAttr' and method 'onClick'");
    target.productDetailHeaderSelectGoodsAttr = finder.castView(view, R.id.product_detail_header_select_goods_attr, "field 'productDetailHeaderSelectGoodsAttr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_detail_header_comment_title, "field 'productDetailHeaderCommentTitle'");
    target.productDetailHeaderCommentTitle = finder.castView(view, R.id.product_detail_header_comment_title, "field 'productDetailHeaderCommentTitle'");
    view = finder.findRequiredView(source, R.id.product_detail_header_comment_layout, "field 'productDetailHeaderCommentLayout' and method 'onClick'");
    target.productDetailHeaderCommentLayout = finder.castView(view, R.id.product_detail_header_comment_layout, "field 'productDetailHeaderCommentLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.guess_iv, "field 'guessIv'");
    target.guessIv = finder.castView(view, R.id.guess_iv, "field 'guessIv'");
    view = finder.findRequiredView(source, R.id.ll_pull_up, "field 'llPullUp' and method 'onClick'");
    target.llPullUp = finder.castView(view, R.id.ll_pull_up, "field 'llPullUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_detail_header_scroll_viewpager, "field 'productDetailHeaderScrollViewpager'");
    target.productDetailHeaderScrollViewpager = finder.castView(view, R.id.product_detail_header_scroll_viewpager, "field 'productDetailHeaderScrollViewpager'");
    view = finder.findRequiredView(source, R.id.related_products_view, "field 'relatedProductsView'");
    target.relatedProductsView = finder.castView(view, R.id.related_products_view, "field 'relatedProductsView'");
    view = finder.findRequiredView(source, R.id.related_products_viewpager, "field 'related_products_viewpager'");
    target.related_products_viewpager = finder.castView(view, R.id.related_products_viewpager, "field 'related_products_viewpager'");
    view = finder.findRequiredView(source, R.id.related_products_inndicator, "field 'related_products_inndicator'");
    target.related_products_inndicator = finder.castView(view, R.id.related_products_inndicator, "field 'related_products_inndicator'");
    view = finder.findRequiredView(source, R.id.viewpager_image, "field 'viewpager_image'");
    target.viewpager_image = finder.castView(view, R.id.viewpager_image, "field 'viewpager_image'");
    view = finder.findRequiredView(source, R.id.bt_layout, "field 'bt_layout'");
    target.bt_layout = finder.castView(view, R.id.bt_layout, "field 'bt_layout'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.sv_switch, "field 'svSwitch'");
    target.svSwitch = finder.castView(view, R.id.sv_switch, "field 'svSwitch'");
    view = finder.findRequiredView(source, R.id.fab_up_slide, "field 'fabUpSlide' and method 'onClick'");
    target.fabUpSlide = finder.castView(view, R.id.fab_up_slide, "field 'fabUpSlide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name does not follow the id here. Only the id locates the view; the field name
    // appears just in the error text.
    view = finder.findRequiredView(source, R.id.product_detail_header_comment_listview, "field 'listViewForScrollView'");
    target.listViewForScrollView = finder.castView(view, R.id.product_detail_header_comment_listview, "field 'listViewForScrollView'");
    view = finder.findRequiredView(source, R.id.guess_tv, "field 'guess_tv'");
    target.guess_tv = finder.castView(view, R.id.guess_tv, "field 'guess_tv'");
    // Bound only for its click: no field receives this view, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.product_detail_header_related_products_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.productDetailHeaderGoodsName = null;
    target.productDetailHeaderCollectImg = null;
    target.productDetailHeaderGoodsSpPriceSign = null;
    target.productDetailHeaderGoodsSpPrice = null;
    target.productDetailHeaderGoodsPrice = null;
    target.productDetailHeaderPromos = null;
    target.productDetailHeaderSelectGoodsAttrText = null;
    target.productDetailHeaderSelectGoodsAttr = null;
    target.productDetailHeaderCommentTitle = null;
    target.productDetailHeaderCommentLayout = null;
    target.guessIv = null;
    target.llPullUp = null;
    target.productDetailHeaderScrollViewpager = null;
    target.relatedProductsView = null;
    target.related_products_viewpager = null;
    target.related_products_inndicator = null;
    target.viewpager_image = null;
    target.bt_layout = null;
    target.webView = null;
    target.svSwitch = null;
    target.fabUpSlide = null;
    target.listViewForScrollView = null;
    target.guess_tv = null;
  }
}
