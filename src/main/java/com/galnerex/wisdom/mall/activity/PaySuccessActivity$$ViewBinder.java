/*
 * Connects a PaySuccessActivity to its layout. bind finds the success image, the tips text and the
 * order-detail link by id and stores them in the target. It also routes clicks on the link to the
 * target's onClick. unbind clears the three fields.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_pay_success_img, "field 'orderPaySuccessImg'");
    target.orderPaySuccessImg = finder.castView(view, R.id.order_pay_success_img, "field 'orderPaySuccessImg'");
    view = finder.findRequiredView(source, R.id.order_pay_success_tips, "field 'orderPaySuccessTips'");
    target.orderPaySuccessTips = finder.castView(view, R.id.order_pay_success_tips, "field 'orderPaySuccessTips'");
    view = finder.findRequiredView(source, R.id.go_order_detail, "field 'goOrderDetail' and method 'onClick'");
    target.goOrderDetail = finder.castView(view, R.id.go_order_detail, "field 'goOrderDetail'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap opens the detail screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.orderPaySuccessImg = null;
    target.orderPaySuccessTips = null;
    target.goOrderDetail = null;
  }
}
