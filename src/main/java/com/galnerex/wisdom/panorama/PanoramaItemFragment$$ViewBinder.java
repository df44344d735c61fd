/*
 * Binds the pull-to-refresh layout and the RecyclerView of a PanoramaItemFragment from its layout
 * by id, failing when either one is missing. unbind clears both fields again, so the fragment no
 * longer holds its views after they are destroyed.
 */
package com.galnerex.wisdom.panorama;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;

public class PanoramaItemFragment$$ViewBinder<T extends PanoramaItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrlayout, "field 'ptrlayout'");
    target.ptrlayout = finder.castView(view, R.id.ptrlayout, "field 'ptrlayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.ptrlayout = null;
    target.recyclerView = null;
  }
}
