/*
 * Binds the signature screen's text field and length label into an EditSignActivity by resource
 * id, failing if either is missing. unbind nulls both fields, and no click handlers are attached
 * here.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galnerex.wisdom.R;

public class EditSignActivity$$ViewBinder<T extends EditSignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.length_tv, "field 'lengthTv'");
    target.lengthTv = finder.castView(view, R.id.length_tv, "field 'lengthTv'");
  }

  @Override
  public void unbind(T target) {
    target.editText = null;
    target.lengthTv = null;
  }
}
