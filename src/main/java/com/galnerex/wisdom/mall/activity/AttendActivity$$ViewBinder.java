/*
 * Binds the tab strip and the ViewPager of an AttendActivity into its mTabLayout and viewpager
 * fields, requiring both ids in the layout. unbind sets both fields back to null.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galnerex.wisdom.R;

public class AttendActivity$$ViewBinder<T extends AttendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.mTabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.viewpager = null;
  }
}
