/*
 * Fills ChoseLocationActivity's list and pull-to-refresh fields from the inflated layout, and
 * unbind clears both fields again. findRequiredView fails with the quoted field description when
 * an id is missing, and castView does the same when the view has another type. Both ids must
 * therefore exist in whatever layout is bound.
 */
package com.galnerex.wisdom.mall.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;

public class ChoseLocationActivity$$ViewBinder<T extends com.galnerex.wisdom.mall.activity.ChoseLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
    target.recycleview = (RecyclerView) finder.castView(view, R.id.recycleview, "field 'recycleview'");
    view = finder.findRequiredView(source, R.id.ptrlayout, "field 'ptrlayout'");
    target.ptrlayout = (PtrClassicFrameLayout) finder.castView(view, R.id.ptrlayout, "field 'ptrlayout'");
  }

  @Override public void unbind(T target) {
    target.recycleview = null;
    target.ptrlayout = null;
  }
}
