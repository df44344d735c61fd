/*
 * Connects SearchFriendActivity's five view fields to their views by id, wires the back and search
 * views to onViewClicked, and in unbind nulls the fields.
 */
package com.galnerex.wisdom.infomation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;

public class SearchFriendActivity$$ViewBinder<T extends com.galnerex.wisdom.infomation.SearchFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so each of these
    // ids must be in the layout passed as source.
    view = finder.findRequiredView(source, R.id.top_left, "field 'topLeft' and method 'onViewClicked'");
    target.topLeft = (ImageView) finder.castView(view, R.id.top_left, "field 'topLeft'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap on
    // back or search reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.home_search_des, "field 'homeSearchDes'");
    target.homeSearchDes = (EditText) finder.castView(view, R.id.home_search_des, "field 'homeSearchDes'");
    view = finder.findRequiredView(source, R.id.search_text, "field 'searchText' and method 'onViewClicked'");
    target.searchText = (TextView) finder.castView(view, R.id.search_text, "field 'searchText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // recyclerView and ptrlayout only get their fields set here; the activity sets up their
    // behaviour in setListener.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ptrlayout, "field 'ptrlayout'");
    target.ptrlayout = (PtrClassicFrameLayout) finder.castView(view, R.id.ptrlayout, "field 'ptrlayout'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.topLeft = null;
    target.homeSearchDes = null;
    target.searchText = null;
    target.recyclerView = null;
    target.ptrlayout = null;
  }
}
