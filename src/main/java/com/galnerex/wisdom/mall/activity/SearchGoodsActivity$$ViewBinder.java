/*
 * Connects the views of the inflated SearchGoodsActivity layout to the activity's fields and sends
 * their clicks back to it. bind looks up each id through the Finder, casts the view to the field's
 * type when needed and stores it on the target. Ten of the views also get a listener that forwards
 * the click to target.onClick, which then switches on the view id. unbind sets the same fields
 * back to null. bind has to run after the layout is set on the source, because every lookup is
 * required to succeed.
 */
package com.galnerex.wisdom.mall.activity;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.widget.ClearEditText;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;

/**
 * T is bounded by SearchGoodsActivity, so a subclass of the activity can reuse these bindings. The
 * fields are written directly, so they must stay non-private and visible from this package.
 */
public class SearchGoodsActivity$$ViewBinder<T extends SearchGoodsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how source is searched for views. One local view variable is reused for every
   * lookup. The string passed with each id only goes into the error raised when that id is missing
   * or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent. A layout without
    // search_back therefore fails here, when binding, rather than later inside onClick.
    view = finder.findRequiredView(source, R.id.search_back, "field 'searchBack' and method 'onClick'");
    target.searchBack = finder.castView(view, R.id.search_back, "field 'searchBack'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap reaches onClick once. Each listener captures the final
    // target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cancle gets a field but no listener, and its description names only the field. The activity
    // only hides this view and never handles a click on it.
    view = finder.findRequiredView(source, R.id.cancle, "field 'cancle'");
    target.cancle = finder.castView(view, R.id.cancle, "field 'cancle'");
    // search_keyword is cast to ClearEditText. If the layout has a view of another class under
    // this id, castView fails and reports the description text.
    view = finder.findRequiredView(source, R.id.search_keyword, "field 'search_keyword'");
    target.search_keyword = finder.castView(view, R.id.search_keyword, "field 'search_keyword'");
    view = finder.findRequiredView(source, R.id.trans_view, "field 'transView' and method 'onClick'");
    target.transView = finder.castView(view, R.id.trans_view, "field 'transView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tabone_context, "field 'taboneContext'");
    target.taboneContext = finder.castView(view, R.id.tabone_context, "field 'taboneContext'");
    view = finder.findRequiredView(source, R.id.sortways_point1, "field 'sortwaysPoint1'");
    target.sortwaysPoint1 = finder.castView(view, R.id.sortways_point1, "field 'sortwaysPoint1'");
    view = finder.findRequiredView(source, R.id.sortways_point2, "field 'sortwaysPoint2'");
    target.sortwaysPoint2 = finder.castView(view, R.id.sortways_point2, "field 'sortwaysPoint2'");
    view = finder.findRequiredView(source, R.id.tabone_layout, "field 'taboneLayout' and method 'onClick'");
    target.taboneLayout = finder.castView(view, R.id.tabone_layout, "field 'taboneLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tabtwo_content, "field 'tabtwoContent'");
    target.tabtwoContent = finder.castView(view, R.id.tabtwo_content, "field 'tabtwoContent'");
    view = finder.findRequiredView(source, R.id.tabtwo_layout, "field 'tabtwoLayout' and method 'onClick'");
    target.tabtwoLayout = finder.castView(view, R.id.tabtwo_layout, "field 'tabtwoLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tabthree_content, "field 'tabthreeContent'");
    target.tabthreeContent = finder.castView(view, R.id.tabthree_content, "field 'tabthreeContent'");
    view = finder.findRequiredView(source, R.id.tabthree_layout, "field 'tabthreeLayout' and method 'onClick'");
    target.tabthreeLayout = finder.castView(view, R.id.tabthree_layout, "field 'tabthreeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // recycleview and ptrlayout are only stored here. The activity attaches the layout manager,
    // the scroll listener and the list helper to them later.
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
    target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
    view = finder.findRequiredView(source, R.id.ptrlayout, "field 'ptrlayout'");
    target.ptrlayout = finder.castView(view, R.id.ptrlayout, "field 'ptrlayout'");
    // Each popup sort option adds three bindings in a fixed pattern: a label, a selection mark and
    // a clickable row. Only the row forwards clicks.
    view = finder.findRequiredView(source, R.id.default_sort_way, "field 'defaultSortWay'");
    target.defaultSortWay = finder.castView(view, R.id.default_sort_way, "field 'defaultSortWay'");
    view = finder.findRequiredView(source, R.id.way_select1, "field 'waySelect1'");
    target.waySelect1 = finder.castView(view, R.id.way_select1, "field 'waySelect1'");
    view = finder.findRequiredView(source, R.id.default_sort_layout, "field 'defaultSortLayout' and method 'onClick'");
    target.defaultSortLayout = finder.castView(view, R.id.default_sort_layout, "field 'defaultSortLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.downup_sort_way, "field 'downupSortWay'");
    target.downupSortWay = finder.castView(view, R.id.downup_sort_way, "field 'downupSortWay'");
    view = finder.findRequiredView(source, R.id.way_select2, "field 'waySelect2'");
    target.waySelect2 = finder.castView(view, R.id.way_select2, "field 'waySelect2'");
    view = finder.findRequiredView(source, R.id.downup_sort_layout, "field 'downupSortLayout' and method 'onClick'");
    target.downupSortLayout = finder.castView(view, R.id.downup_sort_layout, "field 'downupSortLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.updown_sort_way, "field 'updownSortWay'");
    target.updownSortWay = finder.castView(view, R.id.updown_sort_way, "field 'updownSortWay'");
    view = finder.findRequiredView(source, R.id.way_select3, "field 'waySelect3'");
    target.waySelect3 = finder.castView(view, R.id.way_select3, "field 'waySelect3'");
    view = finder.findRequiredView(source, R.id.updown_sort_layout, "field 'updownSortLayout' and method 'onClick'");
    target.updownSortLayout = finder.castView(view, R.id.updown_sort_layout, "field 'updownSortLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.credit_sort_way, "field 'creditSortWay'");
    target.creditSortWay = finder.castView(view, R.id.credit_sort_way, "field 'creditSortWay'");
    view = finder.findRequiredView(source, R.id.way_select4, "field 'waySelect4'");
    target.waySelect4 = finder.castView(view, R.id.way_select4, "field 'waySelect4'");
    view = finder.findRequiredView(source, R.id.create_sort_layout, "field 'createSortLayout' and method 'onClick'");
    target.createSortLayout = finder.castView(view, R.id.create_sort_layout, "field 'createSortLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.popup_ways_layout, "field 'popupWaysLayout'");
    target.popupWaysLayout = finder.castView(view, R.id.popup_ways_layout, "field 'popupWaysLayout'");
    // bgPopupLayout and the three separators below are declared as plain View, so the found view
    // is stored without calling castView.
    view = finder.findRequiredView(source, R.id.bg_popup_layout, "field 'bgPopupLayout' and method 'onClick'");
    target.bgPopupLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tabone_sep, "field 'taboneSep'");
    target.taboneSep = view;
    view = finder.findRequiredView(source, R.id.tabtwo_sep, "field 'tabtwoSep'");
    target.tabtwoSep = view;
    view = finder.findRequiredView(source, R.id.tabthree_sep, "field 'tabthreeSep'");
    target.tabthreeSep = view;
    // fabUpSlide gets no listener here. The activity sets its own click listener on it when it
    // builds the list.
    view = finder.findRequiredView(source, R.id.fab_up_slide, "field 'fabUpSlide'");
    target.fabUpSlide = finder.castView(view, R.id.fab_up_slide, "field 'fabUpSlide'");
  }

  /**
   * Nulls the same fields that bind assigned, so the activity no longer holds references to these
   * views.
   */
  @Override public void unbind(T target) {
    target.searchBack = null;
    target.cancle = null;
    target.search_keyword = null;
    target.transView = null;
    target.taboneContext = null;
    target.sortwaysPoint1 = null;
    target.sortwaysPoint2 = null;
    target.taboneLayout = null;
    target.tabtwoContent = null;
    target.tabtwoLayout = null;
    target.tabthreeContent = null;
    target.tabthreeLayout = null;
    target.recycleview = null;
    target.ptrlayout = null;
    target.defaultSortWay = null;
    target.waySelect1 = null;
    target.defaultSortLayout = null;
    target.downupSortWay = null;
    target.waySelect2 = null;
    target.downupSortLayout = null;
    target.updownSortWay = null;
    target.waySelect3 = null;
    target.updownSortLayout = null;
    target.creditSortWay = null;
    target.waySelect4 = null;
    target.createSortLayout = null;
    target.popupWaysLayout = null;
    target.bgPopupLayout = null;
    target.taboneSep = null;
    target.tabtwoSep = null;
    target.tabthreeSep = null;
    target.fabUpSlide = null;
  }
}
