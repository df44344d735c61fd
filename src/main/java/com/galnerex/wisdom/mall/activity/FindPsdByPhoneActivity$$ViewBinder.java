/*
 * Wires the views of the phone-based password reset screen into the activity's fields and sends
 * two of their clicks to the activity's onClick. bind finds each view by resource id through the
 * ButterKnife Finder, casts it to the field's type and stores it on the target. The string passed
 * with each lookup names the field, or the field and method, and is used in the error raised when
 * a view is missing or has the wrong type. unbind clears the same fields, so the activity must not
 * touch them after unbinding.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.widget.ClearEditText;

public class FindPsdByPhoneActivity$$ViewBinder<T extends FindPsdByPhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each lookup overwrites it. Each listener is
        // attached right after its own lookup, before the variable is reassigned.
        View view;
        view = (View) finder.findRequiredView(source, R.id.user_register_phonenumber, "field 'userRegisterPhonenumber'");
        target.userRegisterPhonenumber = (ClearEditText) finder.castView(view, R.id.user_register_phonenumber, "field 'userRegisterPhonenumber'");
        view = (View) finder.findRequiredView(source, R.id.user_register_verifica_code_phone, "field 'userRegisterVerificaCodePhone'");
        target.userRegisterVerificaCodePhone = (ClearEditText) finder.castView(view, R.id.user_register_verifica_code_phone, "field 'userRegisterVerificaCodePhone'");
        // The description names both the field and onClick because this view gets a click listener
        // as well as a field.
        view = (View) finder.findRequiredView(source, R.id.user_register_verifica_code_get_phone, "field 'userRegisterVerificaCodeGetPhone' and method 'onClick'");
        target.userRegisterVerificaCodeGetPhone = (TextView) finder.castView(view, R.id.user_register_verifica_code_get_phone, "field 'userRegisterVerificaCodeGetPhone'");
        // The debouncing listener drops a repeated click that arrives before it re-enables itself
        // on the main thread. A quick double tap therefore calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.user_register_password_phone, "field 'userRegisterPasswordPhone'");
        target.userRegisterPasswordPhone = (ClearEditText) finder.castView(view, R.id.user_register_password_phone, "field 'userRegisterPasswordPhone'");
        view = (View) finder.findRequiredView(source, R.id.user_register_password_confirm_phone, "field 'userRegisterPasswordConfirmPhone'");
        target.userRegisterPasswordConfirmPhone = (ClearEditText) finder.castView(view, R.id.user_register_password_confirm_phone, "field 'userRegisterPasswordConfirmPhone'");
        // This text view is bound only as a field and gets no click listener.
        view = (View) finder.findRequiredView(source, R.id.user_register_password_des_phone, "field 'userRegisterPasswordDesPhone'");
        target.userRegisterPasswordDesPhone = (TextView) finder.castView(view, R.id.user_register_password_des_phone, "field 'userRegisterPasswordDesPhone'");
        // The confirm button shares the same onClick as the code button, and the activity tells
        // the two apart by view id.
        view = (View) finder.findRequiredView(source, R.id.user_register_confirm_phone, "field 'userRegisterConfirmPhone' and method 'onClick'");
        target.userRegisterConfirmPhone = (Button) finder.castView(view, R.id.user_register_confirm_phone, "field 'userRegisterConfirmPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here. Listeners set in bind stay on the views.
        target.userRegisterPhonenumber = null;
        target.userRegisterVerificaCodePhone = null;
        target.userRegisterVerificaCodeGetPhone = null;
        target.userRegisterPasswordPhone = null;
        target.userRegisterPasswordConfirmPhone = null;
        target.userRegisterPasswordDesPhone = null;
        target.userRegisterConfirmPhone = null;
    }
}
