/*
 * Connects a PayListActivity to its layout. bind looks up the total-price text and the
 * payment-method list by id, casts each view and stores it in the target. unbind nulls both
 * fields.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galnerex.wisdom.R;

public class PayListActivity$$ViewBinder<T extends PayListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing from the layout, so binding cannot leave either
    // field null.
    view = finder.findRequiredView(source, R.id.pay_total_price, "field 'payTotalPrice'");
    target.payTotalPrice = finder.castView(view, R.id.pay_total_price, "field 'payTotalPrice'");
    view = finder.findRequiredView(source, R.id.pay_list, "field 'payList'");
    target.payList = finder.castView(view, R.id.pay_list, "field 'payList'");
  }

  @Override
  public void unbind(T target) {
    target.payTotalPrice = null;
    target.payList = null;
  }
}
