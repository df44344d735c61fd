/*
 * Binds the list's RecyclerView and the pull-to-refresh PtrClassicFrameLayout into an
 * ArticleActivity. Both are looked up as required, so a missing id fails binding, and unbind sets
 * both fields back to null.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galnerex.wisdom.R;

public class ArticleActivity$$ViewBinder<T extends ArticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
    target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
    view = finder.findRequiredView(source, R.id.ptrlayout, "field 'ptrlayout'");
    target.ptrlayout = finder.castView(view, R.id.ptrlayout, "field 'ptrlayout'");
  }

  @Override public void unbind(T target) {
    target.recycleview = null;
    target.ptrlayout = null;
  }
}
