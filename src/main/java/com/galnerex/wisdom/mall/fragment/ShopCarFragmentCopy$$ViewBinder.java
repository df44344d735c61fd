/*
 * Binds ShopCarFragmentCopy's back icon, product list, pull-to-refresh layout and title to its
 * fields. bind looks each view up by id in the inflated root and casts it to the field's type.
 * unbind sets those fields back to null, so the fragment no longer refers to a destroyed view
 * hierarchy.
 */
package com.galnerex.wisdom.mall.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;

public class ShopCarFragmentCopy$$ViewBinder<T extends ShopCarFragmentCopy> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so binding fails if the layout lacks any of these ids.
     * The quoted string names the field in that error.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_left, "field 'topLeft'");
        target.topLeft = finder.castView(view, R.id.top_left, "field 'topLeft'");
        view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
        target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
        view = finder.findRequiredView(source, R.id.ptrlayout, "field 'ptrlayout'");
        target.ptrlayout = finder.castView(view, R.id.ptrlayout, "field 'ptrlayout'");
        view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
        target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    }

    @Override public void unbind(T target) {
        target.topLeft = null;
        target.recycleview = null;
        target.ptrlayout = null;
        target.topTitle = null;
    }
}
