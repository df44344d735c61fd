/*
 * Connects ForumDetailActivity's view fields and its click handler to views found inside a given
 * source object; the activity passes its inflated post header as that source. bind looks up each
 * id, casts the view to the field's declared type and stores it on the target. It also routes taps
 * on three of the views to target.onClick through debouncing listeners, and unbind nulls every
 * field that bind filled. The quoted strings name the field or method each lookup serves, and they
 * appear in the exception thrown when an id is missing or a view has the wrong type.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;

/**
 * ButterKnife finds this class by the target's class name plus the $$ViewBinder suffix. The bound
 * type T may be ForumDetailActivity or any subclass of it.
 */
public class ForumDetailActivity$$ViewBinder<T extends ForumDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. A click listener must therefore be attached
    // right after its view is found, before the next lookup overwrites the variable.
    View view;
    // findRequiredView throws instead of returning null, so a source layout that lacks any of
    // these ids fails here at bind time instead of failing later inside the activity.
    view = finder.findRequiredView(source, R.id.post_detail_user_avatar, "field 'postDetailUserAvatar'");
    // castView's return type is inferred from the field it is assigned to. If the found view has a
    // different class, castView throws and quotes the description.
    target.postDetailUserAvatar = finder.castView(view, R.id.post_detail_user_avatar, "field 'postDetailUserAvatar'");
    view = finder.findRequiredView(source, R.id.post_detail_user_name, "field 'postDetailUserName'");
    target.postDetailUserName = finder.castView(view, R.id.post_detail_user_name, "field 'postDetailUserName'");
    // These fields keep the snake_case names declared on the activity, because the binder must
    // write to exactly those names.
    view = finder.findRequiredView(source, R.id.post_detail_user_level, "field 'post_detail_user_level'");
    target.post_detail_user_level = finder.castView(view, R.id.post_detail_user_level, "field 'post_detail_user_level'");
    view = finder.findRequiredView(source, R.id.sex_iv, "field 'sex_iv'");
    target.sex_iv = finder.castView(view, R.id.sex_iv, "field 'sex_iv'");
    view = finder.findRequiredView(source, R.id.post_detail_user_signature, "field 'postDetailUserSignature'");
    target.postDetailUserSignature = finder.castView(view, R.id.post_detail_user_signature, "field 'postDetailUserSignature'");
    view = finder.findRequiredView(source, R.id.post_detail_user_layout, "field 'postDetailUserLayout'");
    target.postDetailUserLayout = finder.castView(view, R.id.post_detail_user_layout, "field 'postDetailUserLayout'");
    view = finder.findRequiredView(source, R.id.post_detail_content_view, "field 'postDetailContentView'");
    target.postDetailContentView = finder.castView(view, R.id.post_detail_content_view, "field 'postDetailContentView'");
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'videoplayer'");
    target.videoplayer = finder.castView(view, R.id.videoplayer, "field 'videoplayer'");
    view = finder.findRequiredView(source, R.id.post_video_play_size, "field 'postVideoPlaySize'");
    target.postVideoPlaySize = finder.castView(view, R.id.post_video_play_size, "field 'postVideoPlaySize'");
    view = finder.findRequiredView(source, R.id.post_video_play_time, "field 'postVideoPlayTime'");
    target.postVideoPlayTime = finder.castView(view, R.id.post_video_play_time, "field 'postVideoPlayTime'");
    view = finder.findRequiredView(source, R.id.video_rl, "field 'videoRl'");
    target.videoRl = finder.castView(view, R.id.video_rl, "field 'videoRl'");
    view = finder.findRequiredView(source, R.id.image_show_listview, "field 'imageShowLayout'");
    target.imageShowLayout = finder.castView(view, R.id.image_show_listview, "field 'imageShowLayout'");
    view = finder.findRequiredView(source, R.id.comment_item_ad_image, "field 'commentItemAdImage'");
    target.commentItemAdImage = finder.castView(view, R.id.comment_item_ad_image, "field 'commentItemAdImage'");
    view = finder.findRequiredView(source, R.id.post_detail_time_view, "field 'postDetailTimeView'");
    target.postDetailTimeView = finder.castView(view, R.id.post_detail_time_view, "field 'postDetailTimeView'");
    view = finder.findRequiredView(source, R.id.post_detail_location_view, "field 'postDetailLocationView'");
    target.postDetailLocationView = finder.castView(view, R.id.post_detail_location_view, "field 'postDetailLocationView'");
    view = finder.findRequiredView(source, R.id.post_detail_comment_count_icon, "field 'postDetailCommentCountIcon'");
    target.postDetailCommentCountIcon = finder.castView(view, R.id.post_detail_comment_count_icon, "field 'postDetailCommentCountIcon'");
    view = finder.findRequiredView(source, R.id.post_detail_comment_count, "field 'postDetailCommentCount'");
    target.postDetailCommentCount = finder.castView(view, R.id.post_detail_comment_count, "field 'postDetailCommentCount'");
    // The description names both the field and the method, because this one view fills
    // postDetailBtnDelete and also receives the onClick handler.
    view = finder.findRequiredView(source, R.id.post_detail_btn_delete, "field 'postDetailBtnDelete' and method 'onClick'");
    target.postDetailBtnDelete = finder.castView(view, R.id.post_detail_btn_delete, "field 'postDetailBtnDelete'");
    // DebouncingOnClickListener drops a repeat tap that lands before the main thread re-enables
    // clicks after the previous tap. This keeps a double tap from opening two delete dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The tapped view is forwarded unchanged, so target.onClick can tell the three sources
        // apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.post_detail_praise_icon, "field 'postDetailPraiseIcon'");
    target.postDetailPraiseIcon = finder.castView(view, R.id.post_detail_praise_icon, "field 'postDetailPraiseIcon'");
    view = finder.findRequiredView(source, R.id.post_detail_praise_count, "field 'postDetailPraiseCount'");
    target.postDetailPraiseCount = finder.castView(view, R.id.post_detail_praise_count, "field 'postDetailPraiseCount'");
    view = finder.findRequiredView(source, R.id.post_detail_praise_user_container, "field 'postDetailPraiseUserContainer'");
    target.postDetailPraiseUserContainer = finder.castView(view, R.id.post_detail_praise_user_container, "field 'postDetailPraiseUserContainer'");
    view = finder.findRequiredView(source, R.id.voice_ll, "field 'voice_ll'");
    target.voice_ll = finder.castView(view, R.id.voice_ll, "field 'voice_ll'");
    view = finder.findRequiredView(source, R.id.voice_iv, "field 'voice_iv'");
    target.voice_iv = finder.castView(view, R.id.voice_iv, "field 'voice_iv'");
    view = finder.findRequiredView(source, R.id.voice_time_tv, "field 'voice_time_tv'");
    target.voice_time_tv = finder.castView(view, R.id.voice_time_tv, "field 'voice_time_tv'");
    // praise_ll has no matching field; it is looked up only to attach the click handler, so its
    // description mentions just the method.
    view = finder.findRequiredView(source, R.id.praise_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // message_ll is handled the same way as praise_ll: it is still required, and a header without
    // this id fails at bind.
    view = finder.findRequiredView(source, R.id.message_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind clears only the fields. The click listeners stay on their views, and each one still
   * holds target through the captured final parameter.
   */
  @Override
  public void unbind(T target) {
    target.postDetailUserAvatar = null;
    target.postDetailUserName = null;
    target.post_detail_user_level = null;
    target.sex_iv = null;
    target.postDetailUserSignature = null;
    target.postDetailUserLayout = null;
    target.postDetailContentView = null;
    target.videoplayer = null;
    target.postVideoPlaySize = null;
    target.postVideoPlayTime = null;
    target.videoRl = null;
    target.imageShowLayout = null;
    target.commentItemAdImage = null;
    target.postDetailTimeView = null;
    target.postDetailLocationView = null;
    target.postDetailCommentCountIcon = null;
    target.postDetailCommentCount = null;
    target.postDetailBtnDelete = null;
    target.postDetailPraiseIcon = null;
    target.postDetailPraiseCount = null;
    target.postDetailPraiseUserContainer = null;
    target.voice_ll = null;
    target.voice_iv = null;
    target.voice_time_tv = null;
  }
}
