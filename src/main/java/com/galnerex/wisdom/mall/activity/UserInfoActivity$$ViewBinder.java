/*
 * Connects UserInfoActivity to its layout for ButterKnife. bind looks up each required view in the
 * source by resource id and stores eight of them in the activity's fields. It also attaches a
 * debouncing click listener to ten views, and all ten forward to the single target.onClick, which
 * tells them apart by view id. unbind clears only the stored fields and leaves the listeners on
 * their views. bind has to run after the layout is set, because every lookup is required.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;

/**
 * T is bounded by UserInfoActivity so that the activity's package-private fields can be written
 * directly from the same package.
 */
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For an activity binding, source is the activity itself. Each findRequiredView call passes a
   * description naming the field or method, and that description appears in the error when the id
   * is absent from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_photo, "field 'userPhoto'");
    target.userPhoto = finder.castView(view, R.id.user_photo, "field 'userPhoto'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.nick_name, "field 'nickName'");
    // nick_name_layout is both stored in a field and clickable, so the same view is cast and also
    // gets a listener; its description names both uses.
    view = finder.findRequiredView(source, R.id.nick_name_layout, "field 'nickNameLayout' and method 'onClick'");
    target.nickNameLayout = finder.castView(view, R.id.nick_name_layout, "field 'nickNameLayout'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been posted
    // through, so a quick double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_sex, "field 'userSex'");
    target.userSex = finder.castView(view, R.id.user_sex, "field 'userSex'");
    view = finder.findRequiredView(source, R.id.sign_name, "field 'signName'");
    target.signName = finder.castView(view, R.id.sign_name, "field 'signName'");
    view = finder.findRequiredView(source, R.id.city_name, "field 'cityName'");
    target.cityName = finder.castView(view, R.id.city_name, "field 'cityName'");
    view = finder.findRequiredView(source, R.id.mobile_tv, "field 'mobileTv'");
    target.mobileTv = finder.castView(view, R.id.mobile_tv, "field 'mobileTv'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    // The views from here on are only click targets. No field keeps them, so their descriptions
    // name just the method.
    view = finder.findRequiredView(source, R.id.date_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_phone_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.people_photo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_sex_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_modify_password, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.city_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the eight fields so the activity no longer references its views. The listeners attached
   * in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.userPhoto = null;
    target.nickName = null;
    target.nickNameLayout = null;
    target.userSex = null;
    target.signName = null;
    target.cityName = null;
    target.mobileTv = null;
    target.dateTv = null;
  }
}
