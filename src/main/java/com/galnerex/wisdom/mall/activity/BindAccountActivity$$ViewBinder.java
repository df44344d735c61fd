/*
 * Connects the account-binding screen to its layout. bind looks up each required view by id in
 * source and stores it in the matching field of target. The get-code button and the confirm button
 * also get a click listener that forwards to target.onClick. unbind nulls the seven fields again.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;

public class BindAccountActivity$$ViewBinder<T extends com.galnerex.wisdom.mall.activity.BindAccountActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_register_phonenumber, "field 'userRegisterPhonenumber'");
    target.userRegisterPhonenumber = finder.castView(view, R.id.user_register_phonenumber, "field 'userRegisterPhonenumber'");
    view = finder.findRequiredView(source, R.id.user_register_verifica_code_phone, "field 'userRegisterVerificaCodePhone'");
    target.userRegisterVerificaCodePhone = finder.castView(view, R.id.user_register_verifica_code_phone, "field 'userRegisterVerificaCodePhone'");
    // This view is both stored and wired for clicks, so the same lookup serves the field cast and
    // the listener below.
    view = finder.findRequiredView(source, R.id.user_register_verifica_code_get_phone, "field 'userRegisterVerificaCodeGetPhone' and method 'onClick'");
    target.userRegisterVerificaCodeGetPhone = finder.castView(view, R.id.user_register_verifica_code_get_phone, "field 'userRegisterVerificaCodeGetPhone'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_register_password_phone, "field 'userRegisterPasswordPhone'");
    target.userRegisterPasswordPhone = finder.castView(view, R.id.user_register_password_phone, "field 'userRegisterPasswordPhone'");
    view = finder.findRequiredView(source, R.id.user_register_password_confirm_phone, "field 'userRegisterPasswordConfirmPhone'");
    target.userRegisterPasswordConfirmPhone = finder.castView(view, R.id.user_register_password_confirm_phone, "field 'userRegisterPasswordConfirmPhone'");
    // The confirm button is likewise stored and given a listener that forwards to onClick.
    view = finder.findRequiredView(source, R.id.user_register_confirm_phone, "field 'userRegisterConfirmPhone' and method 'onClick'");
    target.userRegisterConfirmPhone = finder.castView(view, R.id.user_register_confirm_phone, "field 'userRegisterConfirmPhone'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The password section is only stored; the activity shows or hides it and reads its visibility
    // before binding.
    view = finder.findRequiredView(source, R.id.password_ll, "field 'password_ll'");
    target.password_ll = finder.castView(view, R.id.password_ll, "field 'password_ll'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears only the fields; the click listeners set in bind stay on the views.
    target.userRegisterPhonenumber = null;
    target.userRegisterVerificaCodePhone = null;
    target.userRegisterVerificaCodeGetPhone = null;
    target.userRegisterPasswordPhone = null;
    target.userRegisterPasswordConfirmPhone = null;
    target.userRegisterConfirmPhone = null;
    target.password_ll = null;
  }
}
