/*
 * Connects the coupon list screen to its layout. bind looks up each required view by id in source,
 * casts it and stores it in the matching field of target. It also forwards clicks on the done and
 * no-coupon views to target.onClick. unbind clears the three stored fields.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;

public class AvaliableCouponsActivity$$ViewBinder<T extends com.galnerex.wisdom.mall.activity.AvaliableCouponsActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so a layout missing
    // any of these views fails here rather than later on a null field.
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
    target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
    view = finder.findRequiredView(source, R.id.ptrlayout, "field 'ptrlayout'");
    target.ptrlayout = finder.castView(view, R.id.ptrlayout, "field 'ptrlayout'");
    view = finder.findRequiredView(source, R.id.botton_ll, "field 'bottonLl'");
    target.bottonLl = finder.castView(view, R.id.botton_ll, "field 'bottonLl'");
    // This view is not stored in a field; only its clicks are forwarded. The debouncing listener
    // drops a repeat click that arrives while one is still being handled.
    view = finder.findRequiredView(source, R.id.activity_discounts_done, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_conpon, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on their views.
    target.recycleview = null;
    target.ptrlayout = null;
    target.bottonLl = null;
  }
}
