/*
 * Binds RegisterActivity's header views and pager to the activity's fields, and sends clicks on
 * the phone and email tab layouts to its onClick. bind must run after the activity's content view
 * is set, because each lookup searches source for a view that has to exist. unbind later clears
 * the same fields.
 */
package com.galnerex.wisdom.mall.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, and castView does
    // the same when the view does not match the field's type.
    view = finder.findRequiredView(source, R.id.user_register_phone_title, "field 'userRegisterPhoneTitle'");
    target.userRegisterPhoneTitle = finder.castView(view, R.id.user_register_phone_title, "field 'userRegisterPhoneTitle'");
    view = finder.findRequiredView(source, R.id.user_register_phone_line, "field 'userRegisterPhoneLine'");
    // The underline field is declared as a plain View, so it is assigned without a cast.
    target.userRegisterPhoneLine = view;
    view = finder.findRequiredView(source, R.id.user_register_email_title, "field 'userRegisterEmailTitle'");
    target.userRegisterEmailTitle = finder.castView(view, R.id.user_register_email_title, "field 'userRegisterEmailTitle'");
    view = finder.findRequiredView(source, R.id.user_register_email_line, "field 'userRegisterEmailLine'");
    target.userRegisterEmailLine = view;
    view = finder.findRequiredView(source, R.id.user_register_view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.user_register_view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.user_register_phone_layout, "method 'onClick'");
    // The two layouts get listeners but no fields. Both feed the same onClick, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_register_email_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.userRegisterPhoneTitle = null;
    target.userRegisterPhoneLine = null;
    target.userRegisterEmailTitle = null;
    target.userRegisterEmailLine = null;
    target.viewPager = null;
  }
}
