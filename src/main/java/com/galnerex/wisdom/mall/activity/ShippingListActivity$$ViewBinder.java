/*
 * Attaches ShippingListActivity's list and add-button fields to the views of its inflated layout
 * by id, adding no click listeners; unbind clears both fields again.
 */
package com.galnerex.wisdom.mall.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.galnerex.wisdom.R;

public class ShippingListActivity$$ViewBinder<T extends ShippingListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_list, "field 'addressList'");
    target.addressList = finder.<RecyclerView>castView(view, R.id.address_list, "field 'addressList'");
    view = finder.findRequiredView(source, R.id.user_add_btn, "field 'user_add_btn'");
    target.user_add_btn = finder.<Button>castView(view, R.id.user_add_btn, "field 'user_add_btn'");
  }

  /**
   * Nulls the two fields so the activity no longer refers to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.addressList = null;
    target.user_add_btn = null;
  }
}
