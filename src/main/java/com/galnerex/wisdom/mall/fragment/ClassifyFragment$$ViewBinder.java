/*
 * Binds ClassifyFragment's back arrow, title and search-icon fields to layout views through
 * ButterKnife and routes search-icon taps to its onClick. unbind clears the three fields.
 */
package com.galnerex.wisdom.mall.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;

public class ClassifyFragment$$ViewBinder<T extends ClassifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_left, "field 'topLeft'");
    target.topLeft = finder.castView(view, R.id.top_left, "field 'topLeft'");
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.top_iv_right, "field 'top_iv_right' and method 'onClick'");
    target.top_iv_right = finder.castView(view, R.id.top_iv_right, "field 'top_iv_right'");
    // DebouncingOnClickListener filters repeated rapid clicks, so a quick double tap starts the
    // search screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The fields are nulled so the fragment holds no views after its view is destroyed.
    target.topLeft = null;
    target.topTitle = null;
    target.top_iv_right = null;
  }
}
