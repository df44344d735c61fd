/*
 * Generated ButterKnife binder that fills the three view fields of LogisticsDetailActivity.
 * findRequiredView looks up each id in source, and castView stores the view in the matching field.
 */
package com.galnerex.wisdom.mall.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnerex.wisdom.R;

public class LogisticsDetailActivity$$ViewBinder<T extends LogisticsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logistics_information_sources, "field 'logisticsInformationSources'");
    target.logisticsInformationSources = finder.castView(view, R.id.logistics_information_sources, "field 'logisticsInformationSources'");
    view = finder.findRequiredView(source, R.id.logistics_order_sn, "field 'logisticsOrderSn'");
    target.logisticsOrderSn = finder.castView(view, R.id.logistics_order_sn, "field 'logisticsOrderSn'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  /**
   * Sets the same three fields back to null, so the target no longer holds those views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.logisticsInformationSources = null;
    target.logisticsOrderSn = null;
    target.recyclerView = null;
  }
}
