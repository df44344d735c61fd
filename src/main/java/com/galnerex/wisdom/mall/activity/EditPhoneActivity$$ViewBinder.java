/*
 * Wires the edit-phone screen's views into an EditPhoneActivity. bind looks up four required views
 * by resource id and casts each into its matching target field. It also gives the get-code text
 * and the confirm button debounced click listeners that both forward to the one
 * target.onClick(View). unbind clears the four fields so the activity no longer holds the views,
 * but it leaves the click listeners in place.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;

public class EditPhoneActivity$$ViewBinder<T extends EditPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_register_phonenumber, "field 'userRegisterPhonenumber'");
    target.userRegisterPhonenumber = finder.castView(view, R.id.user_register_phonenumber, "field 'userRegisterPhonenumber'");
    view = finder.findRequiredView(source, R.id.user_register_verifica_code_phone, "field 'userRegisterVerificaCodePhone'");
    target.userRegisterVerificaCodePhone = finder.castView(view, R.id.user_register_verifica_code_phone, "field 'userRegisterVerificaCodePhone'");
    // The description names both the field and the method because it goes into the error that
    // findRequiredView raises when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.user_register_verifica_code_get_phone, "field 'userRegisterVerificaCodeGetPhone' and method 'onClick'");
    target.userRegisterVerificaCodeGetPhone = finder.castView(view, R.id.user_register_verifica_code_get_phone, "field 'userRegisterVerificaCodeGetPhone'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap forwards only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_register_confirm_phone, "field 'userRegisterConfirmPhone' and method 'onClick'");
    target.userRegisterConfirmPhone = finder.castView(view, R.id.user_register_confirm_phone, "field 'userRegisterConfirmPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.userRegisterPhonenumber = null;
    target.userRegisterVerificaCodePhone = null;
    target.userRegisterVerificaCodeGetPhone = null;
    target.userRegisterConfirmPhone = null;
  }
}
