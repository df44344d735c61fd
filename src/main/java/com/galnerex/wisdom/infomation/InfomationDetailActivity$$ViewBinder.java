/*
 * Binds the views of InfomationDetailActivity's layout into the activity's fields and wires click
 * handling for part of them. bind looks up each view by id in source through the Finder, casts it
 * to the field's declared type and stores it on the target. Eight of the views also get a
 * debouncing click listener that forwards the clicked view to target.onViewClicked, which then
 * switches on the view id. unbind reverses the field assignments so the target stops holding its
 * views; it assumes bind ran first on the same target.
 */
package com.galnerex.wisdom.infomation;

import android.view.View;

import com.galnerex.wisdom.R;

/**
 * Implements ButterKnife's ViewBinder for any subclass of InfomationDetailActivity, so a subclass
 * reuses the same field bindings without its own binder.
 */
public class InfomationDetailActivity$$ViewBinder<T extends com.galnerex.wisdom.infomation.InfomationDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id fails bind immediately with an exception
   * whose message includes the quoted description string. castView fails in the same way if the
   * found view's class does not match the field type. The order of lookups has no effect on the
   * result; each field is set independently.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_detail_head_tab_return_img, "field 'goodsDetailHeadTabReturnImg'");
    target.goodsDetailHeadTabReturnImg = finder.castView(view, R.id.goods_detail_head_tab_return_img, "field 'goodsDetailHeadTabReturnImg'");
    // The description names both the field and the method because this view is also a click source
    // bound through the onViewClicked annotation.
    view = finder.findRequiredView(source, R.id.user_top_view_back_ll, "field 'userTopViewBackLl' and method 'onViewClicked'");
    target.userTopViewBackLl = finder.castView(view, R.id.user_top_view_back_ll, "field 'userTopViewBackLl'");
    // The DebouncingOnClickListener from ButterKnife suppresses rapid repeat clicks, and that
    // suppression is shared by all such listeners, so a double tap on one button does not run
    // onViewClicked twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // All eight listeners pass the view through unchanged, so onViewClicked tells the
          // buttons apart only by view.getId().
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_close_ll, "field 'userCloseLl' and method 'onViewClicked'");
    target.userCloseLl = finder.castView(view, R.id.user_close_ll, "field 'userCloseLl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_top_view_right, "field 'userTopViewRight' and method 'onViewClicked'");
    target.userTopViewRight = finder.castView(view, R.id.user_top_view_right, "field 'userTopViewRight'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_top_view_title, "field 'userTopViewTitle'");
    target.userTopViewTitle = finder.castView(view, R.id.user_top_view_title, "field 'userTopViewTitle'");
    view = finder.findRequiredView(source, R.id.top_ll, "field 'topLl'");
    target.topLl = finder.castView(view, R.id.top_ll, "field 'topLl'");
    // The field is typed BridgeWebView, so castView requires the layout's view with this id to be
    // a BridgeWebView or a subclass.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.not_network_reload, "field 'notNetworkReload' and method 'onViewClicked'");
    target.notNetworkReload = finder.castView(view, R.id.not_network_reload, "field 'notNetworkReload'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.no_network, "field 'noNetwork'");
    target.noNetwork = finder.castView(view, R.id.no_network, "field 'noNetwork'");
    view = finder.findRequiredView(source, R.id.error_ll, "field 'errorLl'");
    target.errorLl = finder.castView(view, R.id.error_ll, "field 'errorLl'");
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
    target.myProgressBar = finder.castView(view, R.id.myProgressBar, "field 'myProgressBar'");
    view = finder.findRequiredView(source, R.id.push_ll, "field 'pushLl' and method 'onViewClicked'");
    target.pushLl = finder.castView(view, R.id.push_ll, "field 'pushLl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.comment_icon, "field 'commentIcon'");
    target.commentIcon = finder.castView(view, R.id.comment_icon, "field 'commentIcon'");
    view = finder.findRequiredView(source, R.id.comment_count, "field 'commentCount'");
    target.commentCount = finder.castView(view, R.id.comment_count, "field 'commentCount'");
    view = finder.findRequiredView(source, R.id.comment_rl, "field 'commentRl' and method 'onViewClicked'");
    target.commentRl = finder.castView(view, R.id.comment_rl, "field 'commentRl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.collection_iv, "field 'collectionIv'");
    target.collectionIv = finder.castView(view, R.id.collection_iv, "field 'collectionIv'");
    view = finder.findRequiredView(source, R.id.collection_ll, "field 'collectionLl' and method 'onViewClicked'");
    target.collectionLl = finder.castView(view, R.id.collection_ll, "field 'collectionLl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share_bottom_ll, "field 'shareBottomLl' and method 'onViewClicked'");
    target.shareBottomLl = finder.castView(view, R.id.share_bottom_ll, "field 'shareBottomLl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // to_top gets no listener here; the activity attaches its own scroll-to-top listener in
    // processLogic.
    view = finder.findRequiredView(source, R.id.to_top, "field 'to_top'");
    target.to_top = finder.castView(view, R.id.to_top, "field 'to_top'");
  }

  /**
   * Sets all 21 bound fields to null, the same set that bind assigns, so any later access through
   * these fields on the target sees null.
   */
  @Override public void unbind(T target) {
    target.goodsDetailHeadTabReturnImg = null;
    target.userTopViewBackLl = null;
    target.userCloseLl = null;
    target.userTopViewRight = null;
    target.userTopViewTitle = null;
    target.topLl = null;
    target.webView = null;
    target.iv = null;
    target.tv = null;
    target.notNetworkReload = null;
    target.noNetwork = null;
    target.errorLl = null;
    target.myProgressBar = null;
    target.pushLl = null;
    target.commentIcon = null;
    target.commentCount = null;
    target.commentRl = null;
    target.collectionIv = null;
    target.collectionLl = null;
    target.shareBottomLl = null;
    target.to_top = null;
  }
}
