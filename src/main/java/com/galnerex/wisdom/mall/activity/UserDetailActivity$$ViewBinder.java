/*
 * Connects UserDetailActivity's profile views to their layout ids and routes clicks on five of
 * them into the activity's single onClick method. bind looks up each view in source, casts it to
 * the field's type and stores it in the target. The avatar, last-question row, bottom bar, follow
 * button and top-left view also get a listener that calls target.onClick with the clicked view,
 * and onClick then dispatches on its id. unbind resets all seventeen bound fields to null so the
 * activity no longer holds the views, but leaves the click listeners on them.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;

import com.galnerex.wisdom.R;

public class UserDetailActivity$$ViewBinder<T extends com.galnerex.wisdom.mall.activity.UserDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused for each lookup, so every setOnClickListener call must directly
   * follow the findRequiredView of the view it belongs to; moving a lookup between them would
   * attach the listener to the wrong view.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing from source, using the quoted description in the
    // message, so the layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.user_detail_avatar, "field 'userDetailAvatar' and method 'onClick'");
    target.userDetailAvatar = finder.castView(view, R.id.user_detail_avatar, "field 'userDetailAvatar'");
    // DebouncingOnClickListener passes a click on to doClick only when no other click has just
    // been handled, so a fast double tap does not, for example, open the image browser or send the
    // follow request twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_detail_name, "field 'userDetailName'");
    target.userDetailName = finder.castView(view, R.id.user_detail_name, "field 'userDetailName'");
    view = finder.findRequiredView(source, R.id.user_detail_signature, "field 'userDetailSignature'");
    target.userDetailSignature = finder.castView(view, R.id.user_detail_signature, "field 'userDetailSignature'");
    view = finder.findRequiredView(source, R.id.user_detail_position, "field 'userDetailPosition'");
    target.userDetailPosition = finder.castView(view, R.id.user_detail_position, "field 'userDetailPosition'");
    view = finder.findRequiredView(source, R.id.user_last_question_tv, "field 'userLastQuestionTv'");
    target.userLastQuestionTv = finder.castView(view, R.id.user_last_question_tv, "field 'userLastQuestionTv'");
    view = finder.findRequiredView(source, R.id.user_last_question_row, "field 'user_last_question_row' and method 'onClick'");
    target.user_last_question_row = finder.castView(view, R.id.user_last_question_row, "field 'user_last_question_row'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // castView casts to the field's declared type, here LevelLinearLayout, and fails with the
    // description text if the layout's view has another type.
    view = finder.findRequiredView(source, R.id.user_detail_level, "field 'user_detail_level'");
    target.user_detail_level = finder.castView(view, R.id.user_detail_level, "field 'user_detail_level'");
    view = finder.findRequiredView(source, R.id.user_detail_bottom_bar, "field 'userDetailBottomBar' and method 'onClick'");
    target.userDetailBottomBar = finder.castView(view, R.id.user_detail_bottom_bar, "field 'userDetailBottomBar'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_detail_bottom_bar_attend, "field 'user_detail_bottom_bar_attend' and method 'onClick'");
    target.user_detail_bottom_bar_attend = finder.castView(view, R.id.user_detail_bottom_bar_attend, "field 'user_detail_bottom_bar_attend'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_detail_bkg_img, "field 'userDetailBkgImg'");
    target.userDetailBkgImg = finder.castView(view, R.id.user_detail_bkg_img, "field 'userDetailBkgImg'");
    view = finder.findRequiredView(source, R.id.top_left, "field 'topLeft' and method 'onClick'");
    target.topLeft = finder.castView(view, R.id.top_left, "field 'topLeft'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sex_iv, "field 'sexIv'");
    target.sexIv = finder.castView(view, R.id.sex_iv, "field 'sexIv'");
    view = finder.findRequiredView(source, R.id.user_detail_phone, "field 'userDetailPhone'");
    target.userDetailPhone = finder.castView(view, R.id.user_detail_phone, "field 'userDetailPhone'");
    view = finder.findRequiredView(source, R.id.user_detail_age, "field 'userDetailAge'");
    target.userDetailAge = finder.castView(view, R.id.user_detail_age, "field 'userDetailAge'");
    view = finder.findRequiredView(source, R.id.home_scroll, "field 'homeScroll'");
    target.homeScroll = finder.castView(view, R.id.home_scroll, "field 'homeScroll'");
    // The top_title id is stored in the field named myTitle, so the description quotes myTitle
    // rather than the id's name.
    view = finder.findRequiredView(source, R.id.top_title, "field 'myTitle'");
    target.myTitle = finder.castView(view, R.id.top_title, "field 'myTitle'");
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = finder.castView(view, R.id.top_view, "field 'topView'");
  }

  /**
   * Nulling the fields lets the views be released with the layout; the activity must not use these
   * fields after unbind.
   */
  @Override public void unbind(T target) {
    target.userDetailAvatar = null;
    target.userDetailName = null;
    target.userDetailSignature = null;
    target.userDetailPosition = null;
    target.userLastQuestionTv = null;
    target.user_last_question_row = null;
    target.user_detail_level = null;
    target.userDetailBottomBar = null;
    target.user_detail_bottom_bar_attend = null;
    target.userDetailBkgImg = null;
    target.topLeft = null;
    target.sexIv = null;
    target.userDetailPhone = null;
    target.userDetailAge = null;
    target.homeScroll = null;
    target.myTitle = null;
    target.topView = null;
  }
}
