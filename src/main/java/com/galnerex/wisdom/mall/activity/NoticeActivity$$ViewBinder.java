/*
 * Binds the two view fields of a NoticeActivity to views found in the source by resource id, then
 * sets both fields back to null on unbind.
 */
package com.galnerex.wisdom.mall.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;

public class NoticeActivity$$ViewBinder<T extends com.galnerex.wisdom.mall.activity.NoticeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so a
        // layout without either view stops binding here instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
        target.recycleview = (RecyclerView) finder.castView(view, R.id.recycleview, "field 'recycleview'");
        view = finder.findRequiredView(source, R.id.ptrlayout, "field 'ptrlayout'");
        target.ptrlayout = (PtrClassicFrameLayout) finder.castView(view, R.id.ptrlayout, "field 'ptrlayout'");
    }

    /**
     * Setting both fields to null stops the target from holding on to the views after its layout
     * is gone.
     */
    @Override public void unbind(T target) {
        target.recycleview = null;
        target.ptrlayout = null;
    }
}
