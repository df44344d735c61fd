/*
 * Attaches ScoreActivity's score text, rules layout, pager and tab layout to its fields, and sends
 * clicks on the rules layout to the activity's onClick. unbind nulls the same four fields.
 */
package com.galnerex.wisdom.mall.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.library.skin.widget.SkinMaterialTabLayout;

public class ScoreActivity$$ViewBinder<T extends ScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.current_sources, "field 'currentSources'");
    target.currentSources = finder.castView(view, R.id.current_sources, "field 'currentSources'");
    // This view is both stored in a field and given a click listener, so a single lookup serves
    // both uses, and the description names both.
    view = finder.findRequiredView(source, R.id.soure_rules, "field 'soureRules' and method 'onClick'");
    target.soureRules = finder.castView(view, R.id.soure_rules, "field 'soureRules'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewPager_source, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager_source, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.mTabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.mTabLayout, "field 'mTabLayout'");
  }

  /**
   * The listener on the rules layout is left in place; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.currentSources = null;
    target.soureRules = null;
    target.viewPager = null;
    target.mTabLayout = null;
  }
}
