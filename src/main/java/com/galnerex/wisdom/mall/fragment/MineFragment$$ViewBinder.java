/*
 * Wires the MineFragment header views to the fragment's fields and routes their clicks to its
 * single onClick handler. bind looks up each id in the source view, casts it to the field's
 * declared type, and for clickable ids attaches a DebouncingOnClickListener that forwards the
 * clicked view to target.onClick, which then switches on the view id. unbind clears the same
 * fields, so bind must run before any field is read and the fields stay null after unbind. Views
 * that are only clickable, and not stored in a field, get a listener but are never touched by
 * unbind.
 */
package com.galnerex.wisdom.mall.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.widget.LevelLinearLayout;

/**
 * The generic bound lets this binder serve MineFragment or any subclass of it, because each access
 * goes through the target's package-visible fields.
 */
public class MineFragment$$ViewBinder<T extends com.galnerex.wisdom.mall.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder hides where views come from. In MineFragment the source is the inflated header view
   * passed to ButterKnife.bind, so every id below must exist in that header layout, not in the
   * fragment's root layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source. The description string names
    // both the field and the click method, so the error says which binding failed.
    view = finder.findRequiredView(source, R.id.user_photo_setting, "field 'userPhotoSetting' and method 'onClick'");
    // castView converts the found View to the field's type, such as ImageView here. If the layout
    // uses an incompatible widget for this id, binding fails at this point instead of later when
    // the field is used.
    target.userPhotoSetting = finder.castView(view, R.id.user_photo_setting, "field 'userPhotoSetting'");
    // DebouncingOnClickListener shares one enabled flag across all such listeners, so a second
    // click on any bound view is dropped until the first one has been handed to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views such as the photo, name and rank texts get a field but no listener.
    view = finder.findRequiredView(source, R.id.user_photo, "field 'userPhoto'");
    target.userPhoto = finder.castView(view, R.id.user_photo, "field 'userPhoto'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_rank_title, "field 'userRankTitle'");
    target.userRankTitle = finder.castView(view, R.id.user_rank_title, "field 'userRankTitle'");
    view = finder.findRequiredView(source, R.id.user_rank, "field 'userRank'");
    target.userRank = finder.castView(view, R.id.user_rank, "field 'userRank'");
    view = finder.findRequiredView(source, R.id.user_info_title_layout, "field 'userInfoTitleLayout'");
    target.userInfoTitleLayout = finder.castView(view, R.id.user_info_title_layout, "field 'userInfoTitleLayout'");
    view = finder.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onClick'");
    target.loginTv = finder.castView(view, R.id.login_tv, "field 'loginTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_all_orders, "field 'toAllOrders' and method 'onClick'");
    target.toAllOrders = finder.castView(view, R.id.to_all_orders, "field 'toAllOrders'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each order-count TextView is bound next to its clickable container. The fragment's setNumber
    // writes to the count views, while a tap on the container opens the matching order list.
    view = finder.findRequiredView(source, R.id.paid_num, "field 'paidNum'");
    target.paidNum = finder.castView(view, R.id.paid_num, "field 'paidNum'");
    view = finder.findRequiredView(source, R.id.to_be_paid, "field 'toBePaid' and method 'onClick'");
    target.toBePaid = finder.castView(view, R.id.to_be_paid, "field 'toBePaid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_num, "field 'sendNum'");
    target.sendNum = finder.castView(view, R.id.send_num, "field 'sendNum'");
    view = finder.findRequiredView(source, R.id.to_be_send, "field 'toBeSend' and method 'onClick'");
    target.toBeSend = finder.castView(view, R.id.to_be_send, "field 'toBeSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shipped_num, "field 'shippedNum'");
    target.shippedNum = finder.castView(view, R.id.shipped_num, "field 'shippedNum'");
    view = finder.findRequiredView(source, R.id.to_be_shipped, "field 'toBeShipped' and method 'onClick'");
    target.toBeShipped = finder.castView(view, R.id.to_be_shipped, "field 'toBeShipped'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.evaluated_num, "field 'evaluatedNum'");
    target.evaluatedNum = finder.castView(view, R.id.evaluated_num, "field 'evaluatedNum'");
    view = finder.findRequiredView(source, R.id.to_be_evaluated, "field 'toBeEvaluated' and method 'onClick'");
    target.toBeEvaluated = finder.castView(view, R.id.to_be_evaluated, "field 'toBeEvaluated'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collection_ll, "field 'collectionLl' and method 'onClick'");
    target.collectionLl = finder.castView(view, R.id.collection_ll, "field 'collectionLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.help_ll, "field 'helpLl' and method 'onClick'");
    target.helpLl = finder.castView(view, R.id.help_ll, "field 'helpLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_ll, "field 'addressLl' and method 'onClick'");
    target.addressLl = finder.castView(view, R.id.address_ll, "field 'addressLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_ll, "field 'msgLl' and method 'onClick'");
    target.msgLl = finder.castView(view, R.id.msg_ll, "field 'msgLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.coupon_ll, "field 'couponLl' and method 'onClick'");
    target.couponLl = finder.castView(view, R.id.coupon_ll, "field 'couponLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.source_ll, "field 'sourceLl' and method 'onClick'");
    target.sourceLl = finder.castView(view, R.id.source_ll, "field 'sourceLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // level_ll keeps the underscore name used by the fragment field, and it is cast to the custom
    // LevelLinearLayout that the fragment later calls initView on.
    view = finder.findRequiredView(source, R.id.level_ll, "field 'level_ll'");
    target.level_ll = finder.castView(view, R.id.level_ll, "field 'level_ll'");
    // messageUnread has no listener. It is only shown or hidden by the fragment's setUnredNumber.
    view = finder.findRequiredView(source, R.id.message_unread, "field 'messageUnread'");
    target.messageUnread = finder.castView(view, R.id.message_unread, "field 'messageUnread'");
    view = finder.findRequiredView(source, R.id.news_ll, "field 'news_ll' and method 'onClick'");
    target.news_ll = finder.castView(view, R.id.news_ll, "field 'news_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // user_photo_layout and forum_ll have a click listener but no field, so the fragment can react
    // to their clicks but cannot reach the views themselves.
    view = finder.findRequiredView(source, R.id.user_photo_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forum_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled. Listeners stay attached to the views, and code that reads these
   * fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.userPhotoSetting = null;
    target.userPhoto = null;
    target.userName = null;
    target.userRankTitle = null;
    target.userRank = null;
    target.userInfoTitleLayout = null;
    target.loginTv = null;
    target.toAllOrders = null;
    target.paidNum = null;
    target.toBePaid = null;
    target.sendNum = null;
    target.toBeSend = null;
    target.shippedNum = null;
    target.toBeShipped = null;
    target.evaluatedNum = null;
    target.toBeEvaluated = null;
    target.collectionLl = null;
    target.helpLl = null;
    target.addressLl = null;
    target.msgLl = null;
    target.couponLl = null;
    target.sourceLl = null;
    target.level_ll = null;
    target.messageUnread = null;
    target.news_ll = null;
  }
}
