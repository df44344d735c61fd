/*
 * Connects an OrdersActivity to its layout. bind finds the ViewPager and the tab layout by id,
 * casts each to its field type and assigns it to the target. unbind sets both fields back to null.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galnerex.wisdom.R;

public class OrdersActivity$$ViewBinder<T extends OrdersActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail here rather than leave a null field.
    view = finder.findRequiredView(source, R.id.viewPager_show, "field 'viewPagerShow'");
    target.viewPagerShow = finder.castView(view, R.id.viewPager_show, "field 'viewPagerShow'");
    view = finder.findRequiredView(source, R.id.mTabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.mTabLayout, "field 'mTabLayout'");
  }

  @Override
  public void unbind(T target) {
    target.viewPagerShow = null;
    target.mTabLayout = null;
  }
}
