/*
 * Binds NearbyActivity's recyclerView and ptrlayout fields to the views with the matching ids in
 * source, and clears them again in unbind.
 */
package com.galnerex.wisdom.infomation;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;

public class NearbyActivity$$ViewBinder<T extends com.galnerex.wisdom.infomation.NearbyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, and castView checks
    // the view against the field's type, so a layout without these ids stops binding here.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ptrlayout, "field 'ptrlayout'");
    target.ptrlayout = (PtrClassicFrameLayout) finder.castView(view, R.id.ptrlayout, "field 'ptrlayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.ptrlayout = null;
  }
}
