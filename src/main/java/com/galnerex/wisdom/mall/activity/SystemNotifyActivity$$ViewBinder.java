/*
 * Binds a SystemNotifyActivity's list and pull-to-refresh container to their layout ids, storing
 * each found and cast view in the target's package-visible fields; unbind clears the same two
 * fields.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;

import com.galnerex.wisdom.R;

public class SystemNotifyActivity$$ViewBinder<T extends com.galnerex.wisdom.mall.activity.SystemNotifyActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure message.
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
