/*
 * Binds the review list and the anonymous checkbox into an EvaluationActivity. It makes the
 * anonymous row clickable and forwards debounced clicks to the no-argument target.onClick(). The
 * row itself is not stored in a field, so unbind has only the list and checkbox to clear.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;

public class EvaluationActivity$$ViewBinder<T extends EvaluationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.evaluate_list, "field 'evaluateList'");
    target.evaluateList = finder.castView(view, R.id.evaluate_list, "field 'evaluateList'");
    view = finder.findRequiredView(source, R.id.is_anonymous_icon, "field 'isAnonymousIcon'");
    target.isAnonymousIcon = finder.castView(view, R.id.is_anonymous_icon, "field 'isAnonymousIcon'");
    // This view is looked up only to attach the click listener, which is why the description names
    // just the method.
    view = finder.findRequiredView(source, R.id.is_anonymous_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.evaluateList = null;
    target.isAnonymousIcon = null;
  }
}
