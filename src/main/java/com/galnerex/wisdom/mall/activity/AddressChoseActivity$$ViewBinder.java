/*
 * Binds the RecyclerView with id recycleview into an AddressChoseActivity, failing if the layout
 * lacks that id, and clears the field on unbind.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galnerex.wisdom.R;

public class AddressChoseActivity$$ViewBinder<T extends AddressChoseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
    target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
  }

  @Override public void unbind(T target) {
    target.recycleview = null;
  }
}
