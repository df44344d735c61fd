/*
 * Attaches the comment input screen's twelve views to PushCommentActivity's fields. It sends taps
 * on three of them to onClick: the dimmed background, the keyboard/emoji switch and the confirm
 * button. The other views are only assigned: the editor, prefix text, length hint, emoji pager
 * with its indicator, the pager and emoji containers, the selector container and the root. bind
 * must follow layout inflation, since each findRequiredView throws when its id is absent. unbind
 * nulls every field that bind set.
 */
package com.galnerex.wisdom.mall.activity;

import android.support.v4.view.ViewPager;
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

public class PushCommentActivity$$ViewBinder<T extends PushCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The background is stored as a plain View without a cast. Its click listener lets a tap
    // outside the input close the screen.
    view = finder.findRequiredView(source, R.id.simple_input_bkg, "field 'simpleInputBkg' and method 'onClick'");
    target.simpleInputBkg = view;
    // Each debounced listener passes a burst of taps on to the handler once, so a double tap on
    // confirm does not send two comments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switch icon is both a field and a click target. The activity changes its selected state
    // to show whether the keyboard is up.
    view = finder.findRequiredView(source, R.id.simple_input_btn_switch, "field 'simpleInputBtnSwitch' and method 'onClick'");
    target.simpleInputBtnSwitch = (ImageView) finder.castView(view, R.id.simple_input_btn_switch, "field 'simpleInputBtnSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.simple_input_pre_text, "field 'simpleInputPreText'");
    target.simpleInputPreText = (TextView) finder.castView(view, R.id.simple_input_pre_text, "field 'simpleInputPreText'");
    view = finder.findRequiredView(source, R.id.simple_input_editor, "field 'simpleInputEditor'");
    target.simpleInputEditor = (EditText) finder.castView(view, R.id.simple_input_editor, "field 'simpleInputEditor'");
    // The length hint is a TextView whose text the activity rewrites with the number of characters
    // left.
    view = finder.findRequiredView(source, R.id.simple_input_length_hint, "field 'simpleInputLengthHint'");
    target.simpleInputLengthHint = (TextView) finder.castView(view, R.id.simple_input_length_hint, "field 'simpleInputLengthHint'");
    // Confirm is both a field and a click target. Its selected state tells whether the editor
    // holds text.
    view = finder.findRequiredView(source, R.id.simple_input_btn_confirm, "field 'simpleInputBtnConfirm' and method 'onClick'");
    target.simpleInputBtnConfirm = (ImageView) finder.castView(view, R.id.simple_input_btn_confirm, "field 'simpleInputBtnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager and its indicator are only assigned here. The activity gives the pager its adapter
    // and links the indicator to it later.
    view = finder.findRequiredView(source, R.id.inner_view_pager, "field 'innerViewPager'");
    target.innerViewPager = (ViewPager) finder.castView(view, R.id.inner_view_pager, "field 'innerViewPager'");
    view = finder.findRequiredView(source, R.id.inner_pager_indicator, "field 'innerPagerIndicator'");
    target.innerPagerIndicator = (CirclePageIndicator) finder.castView(view, R.id.inner_pager_indicator, "field 'innerPagerIndicator'");
    view = finder.findRequiredView(source, R.id.inner_pager_layout, "field 'innerPagerLayout'");
    target.innerPagerLayout = (RelativeLayout) finder.castView(view, R.id.inner_pager_layout, "field 'innerPagerLayout'");
    view = finder.findRequiredView(source, R.id.emoj_ll, "field 'emojLl'");
    target.emojLl = (LinearLayout) finder.castView(view, R.id.emoj_ll, "field 'emojLl'");
    // The selector container is the view the activity resizes to match the measured keyboard
    // height.
    view = finder.findRequiredView(source, R.id.simple_input_selector_container, "field 'simpleInputSelectorContainer'");
    target.simpleInputSelectorContainer = (FrameLayout) finder.castView(view, R.id.simple_input_selector_container, "field 'simpleInputSelectorContainer'");
    // The root view is the one the activity watches for layout changes to detect the keyboard.
    view = finder.findRequiredView(source, R.id.simple_input_root, "field 'simpleInputRoot'");
    target.simpleInputRoot = (RelativeLayout) finder.castView(view, R.id.simple_input_root, "field 'simpleInputRoot'");
  }

  @Override
  public void unbind(T target) {
    // These nulls match the assignments in bind one for one, so no field outlives the view tree it
    // came from.
    target.simpleInputBkg = null;
    target.simpleInputBtnSwitch = null;
    target.simpleInputPreText = null;
    target.simpleInputEditor = null;
    target.simpleInputLengthHint = null;
    target.simpleInputBtnConfirm = null;
    target.innerViewPager = null;
    target.innerPagerIndicator = null;
    target.innerPagerLayout = null;
    target.emojLl = null;
    target.simpleInputSelectorContainer = null;
    target.simpleInputRoot = null;
  }
}
