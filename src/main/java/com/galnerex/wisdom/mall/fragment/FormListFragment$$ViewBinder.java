/*
 * Binds the views of FormListFragment's layout to its fields, and connects the top-right view's
 * click to the fragment's onClick method. bind looks up each view by id as a required view and
 * casts it to the field's type, passing the field name along for error messages. unbind nulls the
 * same fields afterwards.
 */
package com.galnerex.wisdom.mall.fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.library.refresh.CoustomPtrFrameLayout;

/**
 * ButterKnife locates this binder from the target class name plus the $$ViewBinder suffix when the
 * fragment calls ButterKnife.bind, and calls unbind when the fragment calls ButterKnife.unbind.
 */
public class FormListFragment$$ViewBinder<T extends FormListFragment> implements  ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source view, and the description
        // string names the field so the failure points at the layout mismatch.
        view = (View) finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
        target.recycleview = (RecyclerView) finder.castView(view, R.id.recycleview, "field 'recycleview'");
        view = (View) finder.findRequiredView(source, R.id.ptrlayout, "field 'ptrlayout'");
        target.ptrlayout = (CoustomPtrFrameLayout) finder.castView(view, R.id.ptrlayout, "field 'ptrlayout'");
        view = (View) finder.findRequiredView(source, R.id.un_read_msg, "field 'un_read_msg'");
        target.un_read_msg = (TextView) finder.castView(view, R.id.un_read_msg, "field 'un_read_msg'");
        view = (View) finder.findRequiredView(source, R.id.fab_up_slide, "field 'fab'");
        target.fab = (FloatingActionButton) finder.castView(view, R.id.fab_up_slide, "field 'fab'");
        view = (View) finder.findRequiredView(source, R.id.fab_push, "field 'fab_push'");
        target.fab_push = (FloatingActionButton) finder.castView(view, R.id.fab_push, "field 'fab_push'");
        // The description mentions both the field and the method because this view also receives a
        // click listener below.
        view = (View) finder.findRequiredView(source, R.id.top_iv_right, "field 'topIvRight' and method 'onClick'");
        target.topIvRight = (LinearLayout) finder.castView(view, R.id.top_iv_right, "field 'topIvRight'");
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.top_iv_right_icon, "field 'top_iv_right_icon'");
        target.top_iv_right_icon = (ImageView) finder.castView(view, R.id.top_iv_right_icon, "field 'top_iv_right_icon'");
        view = (View) finder.findRequiredView(source, R.id.top_left, "field 'topLeft'");
        target.topLeft = (ImageView) finder.castView(view, R.id.top_left, "field 'topLeft'");
        view = (View) finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
        target.topTitle = (TextView) finder.castView(view, R.id.top_title, "field 'topTitle'");
        view = (View) finder.findRequiredView(source, R.id.top_left_msg, "field 'top_left_msg'");
        target.top_left_msg = (LinearLayout) finder.castView(view, R.id.top_left_msg, "field 'top_left_msg'");
        view = (View) finder.findRequiredView(source, R.id.top_view, "field 'top_view'");
        target.top_view = (FrameLayout) finder.castView(view, R.id.top_view, "field 'top_view'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared, so after onDestroyView the fragment holds no view
        // references. The click listener stays attached to the view itself.
        target.recycleview = null;
        target.ptrlayout = null;
        target.un_read_msg = null;
        target.fab = null;
        target.fab_push = null;
        target.topIvRight = null;
        target.top_iv_right_icon = null;
        target.topLeft = null;
        target.topTitle = null;
        target.top_left_msg = null;
        target.top_view = null;
    }
}
