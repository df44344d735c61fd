/*
 * Binds the video detail screen's views into an InfomationVideoActivity. bind looks up each
 * required view by id and casts it into the matching target field. Five of those views (back,
 * post, comment, collect, share) get a debounced listener that forwards to the target's single
 * onViewClicked handler, which tells them apart by view id. unbind clears all eleven fields so the
 * activity no longer refers to its views.
 */
package com.galnerex.wisdom.infomation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * The type parameter lets the same binder fill the fields of InfomationVideoActivity or any
 * subclass of it.
 */
public class InfomationVideoActivity$$ViewBinder<T extends InfomationVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only needed until its field is
    // set and its listener attached.
    View view;
    // findRequiredView fails with an error naming this description when the id is missing from the
    // layout, so every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The player, list and refresh layout get no listener here; the activity configures them
    // itself after binding.
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'videoplayer'");
    target.videoplayer = finder.castView(view, R.id.videoplayer, "field 'videoplayer'");
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
    target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
    view = finder.findRequiredView(source, R.id.ptrlayout, "field 'ptrlayout'");
    target.ptrlayout = finder.castView(view, R.id.ptrlayout, "field 'ptrlayout'");
    view = finder.findRequiredView(source, R.id.push_ll, "field 'pushLl' and method 'onViewClicked'");
    target.pushLl = finder.castView(view, R.id.push_ll, "field 'pushLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The icon and count views are only bound; taps on them are handled by the enclosing
    // comment_rl bound just below.
    view = finder.findRequiredView(source, R.id.comment_icon, "field 'commentIcon'");
    target.commentIcon = finder.castView(view, R.id.comment_icon, "field 'commentIcon'");
    view = finder.findRequiredView(source, R.id.comment_count, "field 'commentCount'");
    target.commentCount = finder.castView(view, R.id.comment_count, "field 'commentCount'");
    view = finder.findRequiredView(source, R.id.comment_rl, "field 'commentRl' and method 'onViewClicked'");
    target.commentRl = finder.castView(view, R.id.comment_rl, "field 'commentRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collection_iv, "field 'collectionIv'");
    target.collectionIv = finder.castView(view, R.id.collection_iv, "field 'collectionIv'");
    view = finder.findRequiredView(source, R.id.collection_ll, "field 'collectionLl' and method 'onViewClicked'");
    target.collectionLl = finder.castView(view, R.id.collection_ll, "field 'collectionLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_bottom_ll, "field 'shareBottomLl' and method 'onViewClicked'");
    target.shareBottomLl = finder.castView(view, R.id.share_bottom_ll, "field 'shareBottomLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to the views.
    target.backIv = null;
    target.videoplayer = null;
    target.recycleview = null;
    target.ptrlayout = null;
    target.pushLl = null;
    target.commentIcon = null;
    target.commentCount = null;
    target.commentRl = null;
    target.collectionIv = null;
    target.collectionLl = null;
    target.shareBottomLl = null;
  }
}
