/*
 * Binds the two views a CollectGoodsFragment uses: bind looks each one up by id in the given
 * source and casts it into the target's field, and unbind clears both fields.
 */
package com.galnerex.wisdom.mall.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;

public class CollectGoodsFragment$$ViewBinder<T extends CollectGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source, and the quoted field name goes
    // into that failure message.
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
    target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
    view = finder.findRequiredView(source, R.id.ptrlayout, "field 'ptrlayout'");
    target.ptrlayout = finder.castView(view, R.id.ptrlayout, "field 'ptrlayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields leaves the fragment holding no view references once its views go away.
    target.recycleview = null;
    target.ptrlayout = null;
  }
}
