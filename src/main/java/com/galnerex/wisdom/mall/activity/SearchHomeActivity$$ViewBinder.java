/*
 * Connects SearchHomeActivity's search bar, history section and hot keyword tags to its fields,
 * and routes clicks on the cancel text and the clear-history icon to the activity's onClick. bind
 * expects every listed id in source and fails otherwise. unbind nulls all nine fields but leaves
 * the two click listeners on their views.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.widget.ClearEditText;
import com.solrebex.mytoolslibrary.library.flowlayout.TagFlowLayout;

public class SearchHomeActivity$$ViewBinder<T extends SearchHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description is used only in the error raised when the view is absent or of the wrong
    // type.
    view = finder.findRequiredView(source, R.id.search_back, "field 'searchBack'");
    target.searchBack = finder.castView(view, R.id.search_back, "field 'searchBack'");
    view = finder.findRequiredView(source, R.id.search_keyword, "field 'searchKeyword'");
    target.searchKeyword = finder.castView(view, R.id.search_keyword, "field 'searchKeyword'");
    view = finder.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onClick'");
    target.cancle = finder.castView(view, R.id.cancle, "field 'cancle'");
    // Debouncing listener: once a click is handled, further clicks on such listeners are dropped
    // until the main thread re-enables them, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.his_img, "field 'hisImg'");
    target.hisImg = finder.castView(view, R.id.his_img, "field 'hisImg'");
    view = finder.findRequiredView(source, R.id.historygoods_layout_title, "field 'historygoodsLayoutTitle'");
    target.historygoodsLayoutTitle = finder.castView(view, R.id.historygoods_layout_title, "field 'historygoodsLayoutTitle'");
    view = finder.findRequiredView(source, R.id.clear_record, "field 'clearRecord' and method 'onClick'");
    target.clearRecord = finder.castView(view, R.id.clear_record, "field 'clearRecord'");
    // Same handler as cancel; onClick picks the action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history_tag, "field 'historyTag'");
    target.historyTag = finder.castView(view, R.id.history_tag, "field 'historyTag'");
    view = finder.findRequiredView(source, R.id.search_record_layout, "field 'searchRecordLayout'");
    target.searchRecordLayout = finder.castView(view, R.id.search_record_layout, "field 'searchRecordLayout'");
    view = finder.findRequiredView(source, R.id.hot_tag, "field 'hotTag'");
    target.hotTag = finder.castView(view, R.id.hot_tag, "field 'hotTag'");
  }

  /**
   * After this the fields are null, so any code that touches them must run between bind and
   * unbind.
   */
  @Override public void unbind(T target) {
    target.searchBack = null;
    target.searchKeyword = null;
    target.cancle = null;
    target.hisImg = null;
    target.historygoodsLayoutTitle = null;
    target.clearRecord = null;
    target.historyTag = null;
    target.searchRecordLayout = null;
    target.hotTag = null;
  }
}
