/*
 * Copies the order list view and its pull-to-refresh container from an inflated layout into the
 * fragment's fields. Unbind clears them again, so the fragment stops holding the views.
 */
package com.galnerex.wisdom.mall.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;

public class OrdersFragment$$ViewBinder<T extends com.galnerex.wisdom.mall.fragment.OrdersFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here, naming the field in the error, instead of leaving the field null.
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
