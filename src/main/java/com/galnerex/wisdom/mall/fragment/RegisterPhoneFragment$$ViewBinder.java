/*
 * Connects RegisterPhoneFragment to its inflated layout. bind looks up eight views by id in source
 * and casts each into the matching package-visible field of the fragment. For the code-request
 * text, the confirm button and the protocol link it also installs a click listener that forwards
 * to the fragment's single onClick. unbind clears the same eight fields so the fragment stops
 * holding those views, and bind must run before any of the fields is read.
 */
package com.galnerex.wisdom.mall.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.widget.ClearEditText;

public class RegisterPhoneFragment$$ViewBinder<T extends RegisterPhoneFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its description string if the layout has no view with
   * that id, so a renamed id breaks binding at once instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_register_phonenumber, "field 'userRegisterPhonenumber'");
    target.userRegisterPhonenumber = finder.castView(view, R.id.user_register_phonenumber, "field 'userRegisterPhonenumber'");
    view = finder.findRequiredView(source, R.id.user_register_verifica_code_phone, "field 'userRegisterVerificaCodePhone'");
    target.userRegisterVerificaCodePhone = finder.castView(view, R.id.user_register_verifica_code_phone, "field 'userRegisterVerificaCodePhone'");
    view = finder.findRequiredView(source, R.id.user_register_verifica_code_get_phone, "field 'userRegisterVerificaCodeGetPhone' and method 'onClick'");
    target.userRegisterVerificaCodeGetPhone = finder.castView(view, R.id.user_register_verifica_code_get_phone, "field 'userRegisterVerificaCodeGetPhone'");
    // ButterKnife's debouncing listener filters rapid repeat clicks, and doClick hands the tapped
    // view to onClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_register_password_phone, "field 'userRegisterPasswordPhone'");
    target.userRegisterPasswordPhone = finder.castView(view, R.id.user_register_password_phone, "field 'userRegisterPasswordPhone'");
    view = finder.findRequiredView(source, R.id.user_register_password_confirm_phone, "field 'userRegisterPasswordConfirmPhone'");
    target.userRegisterPasswordConfirmPhone = finder.castView(view, R.id.user_register_password_confirm_phone, "field 'userRegisterPasswordConfirmPhone'");
    view = finder.findRequiredView(source, R.id.user_register_name, "field 'user_register_name'");
    target.user_register_name = finder.castView(view, R.id.user_register_name, "field 'user_register_name'");
    // The description names both the field and the method, so a failed lookup reports every
    // binding that depends on this id.
    view = finder.findRequiredView(source, R.id.user_register_confirm_phone, "field 'userRegisterConfirmPhone' and method 'onClick'");
    target.userRegisterConfirmPhone = finder.castView(view, R.id.user_register_confirm_phone, "field 'userRegisterConfirmPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_register_protocol_phone, "field 'userRegisterProtocolPhone' and method 'onClick'");
    target.userRegisterProtocolPhone = finder.castView(view, R.id.user_register_protocol_phone, "field 'userRegisterProtocolPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets to null exactly the fields that bind assigned, so any binding added in bind needs a
   * matching line here.
   */
  @Override public void unbind(T target) {
    target.userRegisterPhonenumber = null;
    target.userRegisterVerificaCodePhone = null;
    target.userRegisterVerificaCodeGetPhone = null;
    target.userRegisterPasswordPhone = null;
    target.userRegisterPasswordConfirmPhone = null;
    target.user_register_name = null;
    target.userRegisterConfirmPhone = null;
    target.userRegisterProtocolPhone = null;
  }
}
