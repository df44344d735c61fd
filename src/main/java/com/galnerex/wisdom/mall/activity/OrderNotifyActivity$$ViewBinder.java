/*
 * Connects an OrderNotifyActivity to its layout. bind looks up the list view and the
 * pull-to-refresh view by id through the finder, casts each to its field type and stores it in the
 * target. unbind clears both fields again.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galnerex.wisdom.R;

public class OrderNotifyActivity$$ViewBinder<T extends OrderNotifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so a layout missing
    // either view stops binding at this point.
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
    target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
    view = finder.findRequiredView(source, R.id.ptrlayout, "field 'ptrlayout'");
    target.ptrlayout = finder.castView(view, R.id.ptrlayout, "field 'ptrlayout'");
  }

  @Override
  public void unbind(T target) {
    target.recycleview = null;
    target.ptrlayout = null;
  }
}
