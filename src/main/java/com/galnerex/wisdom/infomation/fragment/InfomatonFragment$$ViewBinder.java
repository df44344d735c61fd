/*
 * Connects the InfomatonFragment header fields to views: bind looks up each required id in source
 * and casts it to that field's type, and unbind sets the same five fields back to null. The
 * fragment binds with its freshly inflated header view as source, so all five ids must exist in
 * that layout.
 */
package com.galnerex.wisdom.infomation.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.widget.VerticalTextview;
import com.solrebex.mytoolslibrary.widget.GrideForScrollView;
import com.youth.banner.Banner;

public class InfomatonFragment$$ViewBinder<T extends InfomatonFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the quoted text names the field in
    // that failure message.
    view = finder.findRequiredView(source, R.id.grideScrollview, "field 'grideScrollview'");
    target.grideScrollview = finder.castView(view, R.id.grideScrollview, "field 'grideScrollview'");
    view = finder.findRequiredView(source, R.id.notice_ll, "field 'notice_ll'");
    target.notice_ll = finder.castView(view, R.id.notice_ll, "field 'notice_ll'");
    view = finder.findRequiredView(source, R.id.infomain_banner_ll, "field 'infomain_banner_ll'");
    target.infomain_banner_ll = finder.castView(view, R.id.infomain_banner_ll, "field 'infomain_banner_ll'");
    view = finder.findRequiredView(source, R.id.top_gride, "field 'topGride'");
    target.topGride = finder.castView(view, R.id.top_gride, "field 'topGride'");
    view = finder.findRequiredView(source, R.id.topic_vt, "field 'topicVt'");
    target.topicVt = finder.castView(view, R.id.topic_vt, "field 'topicVt'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the fragment detect the unbound state with null checks on topicVt.
    target.grideScrollview = null;
    target.notice_ll = null;
    target.infomain_banner_ll = null;
    target.topGride = null;
    target.topicVt = null;
  }
}
