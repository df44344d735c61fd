/*
 * Binds the header bar views of the user activity screen and a separate spite_view into the
 * activity's fields. Each lookup is required and cast to the field's type, except spite_view,
 * which is stored as a plain View. unbind nulls all six fields.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnerex.wisdom.R;

public class ForumActivity$$ViewBinder<T extends ForumActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.top_left, "field 'topLeft'");
        target.topLeft = (ImageView) finder.castView(view, R.id.top_left, "field 'topLeft'");
        view = (View) finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
        target.topTitle = (TextView) finder.castView(view, R.id.top_title, "field 'topTitle'");
        view = (View) finder.findRequiredView(source, R.id.top_iv_right, "field 'topIvRight'");
        target.topIvRight = (ImageView) finder.castView(view, R.id.top_iv_right, "field 'topIvRight'");
        view = (View) finder.findRequiredView(source, R.id.top_right, "field 'topRight'");
        target.topRight = (TextView) finder.castView(view, R.id.top_right, "field 'topRight'");
        view = (View) finder.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.topView = (FrameLayout) finder.castView(view, R.id.top_view, "field 'topView'");
        // No cast is needed here because the field's type is View itself.
        view = (View) finder.findRequiredView(source, R.id.spite_view, "field 'spite_view'");
        target.spite_view = view;
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared, and the views themselves are untouched.
        target.topLeft = null;
        target.topTitle = null;
        target.topIvRight = null;
        target.topRight = null;
        target.topView = null;
        target.spite_view = null;
    }
}
