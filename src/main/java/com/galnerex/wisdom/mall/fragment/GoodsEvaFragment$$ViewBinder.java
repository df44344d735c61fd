/*
 * Copies the views of the inflated goods-review layout into the fragment's bound fields, and
 * clears them again. In bind, each of the six views is looked up by id with findRequiredView and
 * then cast to its field's type with castView. The quoted field name goes into the error that
 * ButterKnife raises when a view is missing or has the wrong type. bind has to run after the
 * layout is inflated. unbind nulls the same six fields.
 */
package com.galnerex.wisdom.mall.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;

public class GoodsEvaFragment$$ViewBinder<T extends com.galnerex.wisdom.mall.fragment.GoodsEvaFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so a layout missing any of these ids
    // breaks binding at once rather than later in click or refresh code.
    view = (View) finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
    target.recycleview = (RecyclerView) finder.castView(view, R.id.recycleview, "field 'recycleview'");
    view = (View) finder.findRequiredView(source, R.id.ptrlayout, "field 'ptrlayout'");
    target.ptrlayout = (PtrClassicFrameLayout) finder.castView(view, R.id.ptrlayout, "field 'ptrlayout'");
    view = (View) finder.findRequiredView(source, R.id.goods_comment_view_all_text, "field 'goodsCommentViewAllText'");
    target.goodsCommentViewAllText = (TextView) finder.castView(view, R.id.goods_comment_view_all_text, "field 'goodsCommentViewAllText'");
    view = (View) finder.findRequiredView(source, R.id.goods_comment_view_good_text, "field 'goodsCommentViewGoodText'");
    target.goodsCommentViewGoodText = (TextView) finder.castView(view, R.id.goods_comment_view_good_text, "field 'goodsCommentViewGoodText'");
    view = (View) finder.findRequiredView(source, R.id.goods_comment_view_mid_text, "field 'goodsCommentViewMidText'");
    target.goodsCommentViewMidText = (TextView) finder.castView(view, R.id.goods_comment_view_mid_text, "field 'goodsCommentViewMidText'");
    view = (View) finder.findRequiredView(source, R.id.goods_comment_view_bad_text, "field 'goodsCommentViewBadText'");
    target.goodsCommentViewBadText = (TextView) finder.castView(view, R.id.goods_comment_view_bad_text, "field 'goodsCommentViewBadText'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the fragment's references to the destroyed view hierarchy; any use
    // of these fields after unbind and before the next bind will hit null.
    target.recycleview = null;
    target.ptrlayout = null;
    target.goodsCommentViewAllText = null;
    target.goodsCommentViewGoodText = null;
    target.goodsCommentViewMidText = null;
    target.goodsCommentViewBadText = null;
  }
}
