/*
 * Binds SystemNotifyFragment's RecyclerView and pull-to-refresh layout from its root view by id,
 * and nulls both fields when unbound.
 */
package com.galnerex.wisdom.mall.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;

public class SystemNotifyFragment$$ViewBinder<T extends SystemNotifyFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the field-name string labels that
        // error.
        view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
        target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
        view = finder.findRequiredView(source, R.id.ptrlayout, "field 'ptrlayout'");
        target.ptrlayout = finder.castView(view, R.id.ptrlayout, "field 'ptrlayout'");
    }

    @Override public void unbind(T target) {
        target.recycleview = null;
        target.ptrlayout = null;
    }
}
