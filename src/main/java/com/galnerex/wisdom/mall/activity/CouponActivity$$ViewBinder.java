/*
 * Fills CouponActivity's ViewPager and tab layout fields from the inflated layout and nulls them
 * on unbind. findRequiredView and castView fail with the quoted field description when an id is
 * missing or the view has another type, so both ids must exist in the bound layout.
 */
package com.galnerex.wisdom.mall.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.library.skin.widget.SkinMaterialTabLayout;

public class CouponActivity$$ViewBinder<T extends com.galnerex.wisdom.mall.activity.CouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cashgift_view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.cashgift_view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.mTabLayout, "field 'mTabLayout'");
    target.mTabLayout = (SkinMaterialTabLayout) finder.castView(view, R.id.mTabLayout, "field 'mTabLayout'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.mTabLayout = null;
  }
}
