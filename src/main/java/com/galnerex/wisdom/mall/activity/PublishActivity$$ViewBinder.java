/*
 * Connects the publish screen's views to PublishActivity's fields and sends their clicks to its
 * one onClick method. bind finds each view by resource id inside source, casts it to the field's
 * declared type and stores it on the target. For clickable views it also adds a listener that
 * passes the clicked view on to target.onClick. unbind clears the same fields, so the target no
 * longer refers to the view tree. The activity must not use any bound field before bind has run;
 * PublishActivity calls ButterKnife.bind right after setContentView.
 */
package com.galnerex.wisdom.mall.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.widget.CirclePageIndicator;
import com.galnerex.wisdom.mall.widget.MyProgessLinearLayout;
import com.galnerex.wisdom.mall.widget.VoiceRecorderLayout;
import com.solrebex.mytoolslibrary.widget.SquareItemLayout;

/**
 * T can be PublishActivity or a subclass of it. The binder writes the fields directly, so in the
 * activity they must keep package or wider access, not private.
 */
public class PublishActivity$$ViewBinder<T extends PublishActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes bind throw
   * right away instead of leaving a field null. The error names the missing field or method using
   * the quoted description string.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears only in the error message, either when the id is missing or
    // when the cast below fails.
    view = finder.findRequiredView(source, R.id.progess, "field 'progess'");
    // castView converts the view to the field's declared type, for example MyProgessLinearLayout
    // for progess. If the layout holds a different widget type under this id, binding fails here.
    target.progess = finder.castView(view, R.id.progess, "field 'progess'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootview'");
    target.rootview = finder.castView(view, R.id.root_view, "field 'rootview'");
    view = finder.findRequiredView(source, R.id.rich_input_editor, "field 'richInputEditor'");
    target.richInputEditor = finder.castView(view, R.id.rich_input_editor, "field 'richInputEditor'");
    view = finder.findRequiredView(source, R.id.rich_input_text_length_hint, "field 'richInputTextLengthHint'");
    target.richInputTextLengthHint = finder.castView(view, R.id.rich_input_text_length_hint, "field 'richInputTextLengthHint'");
    // The description names both the field and 'onClick' because this one view is stored as a
    // field and is also a click source.
    view = finder.findRequiredView(source, R.id.rich_input_btn_emotion, "field 'richInputBtnEmotion' and method 'onClick'");
    target.richInputBtnEmotion = finder.castView(view, R.id.rich_input_btn_emotion, "field 'richInputBtnEmotion'");
    // DebouncingOnClickListener drops clicks that come too close after one already being handled,
    // so a fast double tap leads to one onClick call instead of two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All the wired buttons share the same handler. PublishActivity.onClick tells them apart
          // with p0.getId(), so any id added here also needs a case in that switch to have an
          // effect.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rich_input_btn_image, "field 'richInputBtnImage' and method 'onClick'");
    target.richInputBtnImage = finder.castView(view, R.id.rich_input_btn_image, "field 'richInputBtnImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rich_input_btn_video, "field 'richInputBtnVideo' and method 'onClick'");
    target.richInputBtnVideo = finder.castView(view, R.id.rich_input_btn_video, "field 'richInputBtnVideo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rich_input_btn_voice, "field 'richInputBtnVoice' and method 'onClick'");
    target.richInputBtnVoice = finder.castView(view, R.id.rich_input_btn_voice, "field 'richInputBtnVoice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rich_input_btn_addr, "field 'richInputBtnAddr' and method 'onClick'");
    target.richInputBtnAddr = finder.castView(view, R.id.rich_input_btn_addr, "field 'richInputBtnAddr'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // From here to the voice panel, views are only stored as fields, with no listener. The
    // activity uses them to show, hide and fill the attachment panels.
    view = finder.findRequiredView(source, R.id.inner_view_pager, "field 'innerViewPager'");
    target.innerViewPager = finder.castView(view, R.id.inner_view_pager, "field 'innerViewPager'");
    view = finder.findRequiredView(source, R.id.inner_pager_indicator, "field 'innerPagerIndicator'");
    target.innerPagerIndicator = finder.castView(view, R.id.inner_pager_indicator, "field 'innerPagerIndicator'");
    view = finder.findRequiredView(source, R.id.inner_pager_layout, "field 'innerPagerLayout'");
    target.innerPagerLayout = finder.castView(view, R.id.inner_pager_layout, "field 'innerPagerLayout'");
    view = finder.findRequiredView(source, R.id.emoj_ll, "field 'emojLl'");
    target.emojLl = finder.castView(view, R.id.emoj_ll, "field 'emojLl'");
    view = finder.findRequiredView(source, R.id.image_cam_tv, "field 'image_cam_tv'");
    target.image_cam_tv = finder.castView(view, R.id.image_cam_tv, "field 'image_cam_tv'");
    view = finder.findRequiredView(source, R.id.image_photo_tv, "field 'image_photo_tv'");
    target.image_photo_tv = finder.castView(view, R.id.image_photo_tv, "field 'image_photo_tv'");
    view = finder.findRequiredView(source, R.id.rich_input_image_edit_hint, "field 'richInputImageEditHint'");
    target.richInputImageEditHint = finder.castView(view, R.id.rich_input_image_edit_hint, "field 'richInputImageEditHint'");
    view = finder.findRequiredView(source, R.id.pic_ll, "field 'picLl'");
    target.picLl = finder.castView(view, R.id.pic_ll, "field 'picLl'");
    view = finder.findRequiredView(source, R.id.video_ll, "field 'videoLl'");
    target.videoLl = finder.castView(view, R.id.video_ll, "field 'videoLl'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rich_input_video_btn_record, "field 'richInputVideoBtnRecord' and method 'onClick'");
    target.richInputVideoBtnRecord = finder.castView(view, R.id.rich_input_video_btn_record, "field 'richInputVideoBtnRecord'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rich_input_video_view, "field 'richInputVideoView'");
    target.richInputVideoView = finder.castView(view, R.id.rich_input_video_view, "field 'richInputVideoView'");
    view = finder.findRequiredView(source, R.id.rich_input_video_thumb, "field 'richInputVideoThumb'");
    target.richInputVideoThumb = finder.castView(view, R.id.rich_input_video_thumb, "field 'richInputVideoThumb'");
    view = finder.findRequiredView(source, R.id.rich_input_video_icon_play, "field 'richInputVideoIconPlay' and method 'onClick'");
    target.richInputVideoIconPlay = finder.castView(view, R.id.rich_input_video_icon_play, "field 'richInputVideoIconPlay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rich_input_video_size, "field 'richInputVideoSize'");
    target.richInputVideoSize = finder.castView(view, R.id.rich_input_video_size, "field 'richInputVideoSize'");
    view = finder.findRequiredView(source, R.id.rich_input_video_btn_delete, "field 'richInputVideoBtnDelete' and method 'onClick'");
    target.richInputVideoBtnDelete = finder.castView(view, R.id.rich_input_video_btn_delete, "field 'richInputVideoBtnDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rich_input_video_container, "field 'richInputVideoContainer'");
    target.richInputVideoContainer = finder.castView(view, R.id.rich_input_video_container, "field 'richInputVideoContainer'");
    view = finder.findRequiredView(source, R.id.rich_input_addr_layout, "field 'rich_input_addr_layout'");
    target.rich_input_addr_layout = finder.castView(view, R.id.rich_input_addr_layout, "field 'rich_input_addr_layout'");
    view = finder.findRequiredView(source, R.id.rich_input_addr_text, "field 'richInputAddrText'");
    target.richInputAddrText = finder.castView(view, R.id.rich_input_addr_text, "field 'richInputAddrText'");
    view = finder.findRequiredView(source, R.id.address_ll, "field 'addressLl'");
    target.addressLl = finder.castView(view, R.id.address_ll, "field 'addressLl'");
    view = finder.findRequiredView(source, R.id.rich_input_selector_container, "field 'richInputSelectorContainer'");
    target.richInputSelectorContainer = finder.castView(view, R.id.rich_input_selector_container, "field 'richInputSelectorContainer'");
    view = finder.findRequiredView(source, R.id.pic_number_tv, "field 'pic_number_tv'");
    target.pic_number_tv = finder.castView(view, R.id.pic_number_tv, "field 'pic_number_tv'");
    view = finder.findRequiredView(source, R.id.vido_number_tv, "field 'vido_number_tv'");
    target.vido_number_tv = finder.castView(view, R.id.vido_number_tv, "field 'vido_number_tv'");
    view = finder.findRequiredView(source, R.id.voice_number_tv, "field 'voiceNumberTv'");
    target.voiceNumberTv = finder.castView(view, R.id.voice_number_tv, "field 'voiceNumberTv'");
    view = finder.findRequiredView(source, R.id.voicerecorderlayout, "field 'voicerecorderlayout'");
    target.voicerecorderlayout = finder.castView(view, R.id.voicerecorderlayout, "field 'voicerecorderlayout'");
    view = finder.findRequiredView(source, R.id.voice_ll, "field 'voiceLl'");
    target.voiceLl = finder.castView(view, R.id.voice_ll, "field 'voiceLl'");
    // This view and the four after it get a click listener but no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.rich_input_bkg, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rich_input_btn_cancel, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rich_input_btn_submit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rich_input_image_from_gallery, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rich_input_image_from_camera, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * unbind sets to null, in bind's order, every field that bind assigned. The click listeners stay
   * on the views and still capture target, so they last as long as those views do.
   */
  @Override
  public void unbind(T target) {
    target.progess = null;
    target.rootview = null;
    target.richInputEditor = null;
    target.richInputTextLengthHint = null;
    target.richInputBtnEmotion = null;
    target.richInputBtnImage = null;
    target.richInputBtnVideo = null;
    target.richInputBtnVoice = null;
    target.richInputBtnAddr = null;
    target.innerViewPager = null;
    target.innerPagerIndicator = null;
    target.innerPagerLayout = null;
    target.emojLl = null;
    target.image_cam_tv = null;
    target.image_photo_tv = null;
    target.richInputImageEditHint = null;
    target.picLl = null;
    target.videoLl = null;
    target.recyclerView = null;
    target.richInputVideoBtnRecord = null;
    target.richInputVideoView = null;
    target.richInputVideoThumb = null;
    target.richInputVideoIconPlay = null;
    target.richInputVideoSize = null;
    target.richInputVideoBtnDelete = null;
    target.richInputVideoContainer = null;
    target.rich_input_addr_layout = null;
    target.richInputAddrText = null;
    target.addressLl = null;
    target.richInputSelectorContainer = null;
    target.pic_number_tv = null;
    target.vido_number_tv = null;
    target.voiceNumberTv = null;
    target.voicerecorderlayout = null;
    target.voiceLl = null;
  }
}
