/*
 * Attaches the private settings screen's layout views to the activity's four fields and sends taps
 * on the location and news switch icons to its onViewClicked handler. bind must run after the
 * layout is inflated, because findRequiredView throws when an id is missing and uses the quoted
 * description in that error. unbind clears the same four fields so the activity stops holding the
 * views.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;

public class PrivateSettingActivity$$ViewBinder<T extends PrivateSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This divider is kept as a plain View, so it needs no castView step.
    view = finder.findRequiredView(source, R.id.setting_private_msg_spite, "field 'settingPrivateMsgSpite'");
    target.settingPrivateMsgSpite = view;
    view = finder.findRequiredView(source, R.id.setting_private_msg, "field 'settingPrivateMsg'");
    target.settingPrivateMsg = (RelativeLayout) finder.castView(view, R.id.setting_private_msg, "field 'settingPrivateMsg'");
    view = finder.findRequiredView(source, R.id.setting_switch_location, "field 'settingSwitchLocation' and method 'onViewClicked'");
    target.settingSwitchLocation = (ImageView) finder.castView(view, R.id.setting_switch_location, "field 'settingSwitchLocation'");
    // The debouncing listener collapses rapid repeat taps into one call, so one tap toggles the
    // switch only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both switch icons share one handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.setting_switch_news, "field 'settingSwitchNews' and method 'onViewClicked'");
    target.settingSwitchNews = (ImageView) finder.castView(view, R.id.setting_switch_news, "field 'settingSwitchNews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.settingPrivateMsgSpite = null;
    target.settingPrivateMsg = null;
    target.settingSwitchLocation = null;
    target.settingSwitchNews = null;
  }
}
