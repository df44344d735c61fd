/*
 * Connects CloudCityFragment's view fields to the views in its inflated layout, and clears them
 * again. bind looks up each id in source through the Finder, casts the view to the field's type
 * and stores it on the target. The error_ll view also gets a click listener that forwards to
 * target.onViewClicked. unbind sets the same thirteen fields back to null, so it belongs after
 * bind, once those views are no longer in use.
 */
package com.galnerex.wisdom.cloudcity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.widget.MyLinearLayout;

public class CloudCityFragment$$ViewBinder<T extends CloudCityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView raises an error that names the quoted
    // field when an id is absent from source, so each of these ids must exist in the layout.
    View view;
    view = finder.findRequiredView(source, R.id.home_scan_ll, "field 'homeScanLl'");
    target.homeScanLl = finder.castView(view, R.id.home_scan_ll, "field 'homeScanLl'");
    view = finder.findRequiredView(source, R.id.to_top, "field 'toTop'");
    target.toTop = finder.castView(view, R.id.to_top, "field 'toTop'");
    view = finder.findRequiredView(source, R.id.home_search_des, "field 'homeSearchDes'");
    target.homeSearchDes = finder.castView(view, R.id.home_search_des, "field 'homeSearchDes'");
    view = finder.findRequiredView(source, R.id.home_message_unread, "field 'homeMessageUnread'");
    target.homeMessageUnread = finder.castView(view, R.id.home_message_unread, "field 'homeMessageUnread'");
    view = finder.findRequiredView(source, R.id.home_news_ll, "field 'homeNewsLl'");
    target.homeNewsLl = finder.castView(view, R.id.home_news_ll, "field 'homeNewsLl'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.not_network_reload, "field 'notNetworkReload'");
    target.notNetworkReload = finder.castView(view, R.id.not_network_reload, "field 'notNetworkReload'");
    view = finder.findRequiredView(source, R.id.no_network, "field 'noNetwork'");
    target.noNetwork = finder.castView(view, R.id.no_network, "field 'noNetwork'");
    // The description names both the field and the click method because this one view serves both.
    view = finder.findRequiredView(source, R.id.error_ll, "field 'errorLl' and method 'onViewClicked'");
    target.errorLl = finder.castView(view, R.id.error_ll, "field 'errorLl'");
    // The debouncing listener collapses rapid repeat taps into a single doClick, so a burst of
    // taps on the error panel asks for one reload rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
    target.myProgressBar = finder.castView(view, R.id.myProgressBar, "field 'myProgressBar'");
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'");
    target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
  }

  /**
   * Nulls each field bound above so the fragment keeps no references into a discarded view
   * hierarchy. The click listener set on error_ll is not removed here.
   */
  @Override
  public void unbind(T target) {
    target.homeScanLl = null;
    target.toTop = null;
    target.homeSearchDes = null;
    target.homeMessageUnread = null;
    target.homeNewsLl = null;
    target.webView = null;
    target.iv = null;
    target.tv = null;
    target.notNetworkReload = null;
    target.noNetwork = null;
    target.errorLl = null;
    target.myProgressBar = null;
    target.searchLl = null;
  }
}
