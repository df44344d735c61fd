/*
 * Connects a PanoramaFragment's view fields to the views in its inflated layout, and clears them
 * again. bind looks up each id in source, with findRequiredView failing when an id is missing, and
 * casts the view into the matching field on target. unbind sets the same seven fields back to
 * null, so the fragment holds no views once its view is gone.
 */
package com.galnerex.wisdom.panorama;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.library.skin.widget.SkinMaterialTabLayout;

public class PanoramaFragment$$ViewBinder<T extends PanoramaFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description of the field, which the finder can use in its error message
    // when the id is absent or the cast fails.
    view = finder.findRequiredView(source, R.id.top_left, "field 'topLeft'");
    target.topLeft = finder.castView(view, R.id.top_left, "field 'topLeft'");
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.top_iv_right, "field 'topIvRight'");
    target.topIvRight = finder.castView(view, R.id.top_iv_right, "field 'topIvRight'");
    view = finder.findRequiredView(source, R.id.top_right, "field 'topRight'");
    target.topRight = finder.castView(view, R.id.top_right, "field 'topRight'");
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = finder.castView(view, R.id.top_view, "field 'topView'");
    view = finder.findRequiredView(source, R.id.mTabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.mTabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order they were bound; any later code must check them for
    // null before use.
    target.topLeft = null;
    target.topTitle = null;
    target.topIvRight = null;
    target.topRight = null;
    target.topView = null;
    target.mTabLayout = null;
    target.viewpager = null;
  }
}
