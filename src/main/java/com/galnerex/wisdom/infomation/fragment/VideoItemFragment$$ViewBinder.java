/*
 * Looks up a VideoItemFragment's pull-to-refresh container and its RecyclerView in the source by
 * id and stores both in the fragment; unbind sets them back to null. Both lookups are required, so
 * a layout missing either id fails to bind.
 */
package com.galnerex.wisdom.infomation.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;

public class VideoItemFragment$$ViewBinder<T extends VideoItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrlayout, "field 'ptrlayout'");
    target.ptrlayout = (PtrClassicFrameLayout) finder.castView(view, R.id.ptrlayout, "field 'ptrlayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.ptrlayout = null;
    target.recyclerView = null;
  }
}
