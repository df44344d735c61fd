/*
 * Finds each of the seven header and pager views of a VideoFragment in the given source by id,
 * casts it and stores it in the matching field; unbind sets those same fields back to null. The
 * quoted field names are the descriptions ButterKnife reports if a lookup or cast fails.
 */
package com.galnerex.wisdom.infomation.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.library.skin.widget.SkinMaterialTabLayout;

public class VideoFragment$$ViewBinder<T extends VideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup, because each view is stored in its field right after
    // it is found.
    View view;
    // findRequiredView fails instead of returning null, so a layout that lacks any one of these
    // ids cannot be bound at all.
    view = finder.findRequiredView(source, R.id.top_left, "field 'topLeft'");
    target.topLeft = (ImageView) finder.castView(view, R.id.top_left, "field 'topLeft'");
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = (TextView) finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.top_iv_right, "field 'topIvRight'");
    target.topIvRight = (ImageView) finder.castView(view, R.id.top_iv_right, "field 'topIvRight'");
    view = finder.findRequiredView(source, R.id.top_right, "field 'topRight'");
    target.topRight = (TextView) finder.castView(view, R.id.top_right, "field 'topRight'");
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = (FrameLayout) finder.castView(view, R.id.top_view, "field 'topView'");
    view = finder.findRequiredView(source, R.id.mTabLayout, "field 'mTabLayout'");
    target.mTabLayout = (SkinMaterialTabLayout) finder.castView(view, R.id.mTabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the destroyed view hierarchy be released while the fragment object
    // itself lives on.
    target.topLeft = null;
    target.topTitle = null;
    target.topIvRight = null;
    target.topRight = null;
    target.topView = null;
    target.mTabLayout = null;
    target.viewpager = null;
  }
}
