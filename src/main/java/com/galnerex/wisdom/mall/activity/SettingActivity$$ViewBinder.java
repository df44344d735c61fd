/*
 * Connects SettingActivity's annotated view fields and its single click handler to the views of an
 * inflated layout. bind looks up each required id in the given source and casts it into the
 * matching field where one exists. It then attaches a debouncing listener that forwards every tap
 * to target.onClick, so the activity's switch on view id decides what happens. unbind clears only
 * the seven fields and leaves the listeners on the views. bind has to run after the layout is
 * inflated, because findRequiredView fails for any id it cannot find.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is put into the error that findRequiredView raises when the id is
    // absent, so it names both the field and the method that needed the view.
    view = finder.findRequiredView(source, R.id.setting_switch_hd, "field 'settingSwitchHd' and method 'onClick'");
    target.settingSwitchHd = finder.<ImageView>castView(view, R.id.setting_switch_hd, "field 'settingSwitchHd'");
    // DebouncingOnClickListener ignores further clicks from any debouncing listener until the main
    // thread has handled the current one, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_switch_news, "field 'settingSwitchNews' and method 'onClick'");
    target.settingSwitchNews = finder.<ImageView>castView(view, R.id.setting_switch_news, "field 'settingSwitchNews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // settingCache gets no listener; it is a display-only text that the activity fills with the
    // cache size.
    view = finder.findRequiredView(source, R.id.setting_cache, "field 'settingCache'");
    target.settingCache = finder.<TextView>castView(view, R.id.setting_cache, "field 'settingCache'");
    view = finder.findRequiredView(source, R.id.user_exit_btn, "field 'userExitBtn' and method 'onClick'");
    target.userExitBtn = finder.<Button>castView(view, R.id.user_exit_btn, "field 'userExitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.useraccount_ll, "field 'useraccount_ll' and method 'onClick'");
    target.useraccount_ll = finder.<RelativeLayout>castView(view, R.id.useraccount_ll, "field 'useraccount_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.update_name, "field 'updateName'");
    target.updateName = finder.<TextView>castView(view, R.id.update_name, "field 'updateName'");
    view = finder.findRequiredView(source, R.id.phone_name, "field 'phoneName'");
    target.phoneName = finder.<TextView>castView(view, R.id.phone_name, "field 'phoneName'");
    // From here on the ids are bound for clicks only, so the activity holds no field for them and
    // unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.setting_private, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.update_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.complain, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clear_cache, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_ecx, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the seven fields assigned in bind so the activity no longer refers to the views; click
   * listeners set on the views stay attached.
   */
  @Override public void unbind(T target) {
    target.settingSwitchHd = null;
    target.settingSwitchNews = null;
    target.settingCache = null;
    target.userExitBtn = null;
    target.useraccount_ll = null;
    target.updateName = null;
    target.phoneName = null;
  }
}
