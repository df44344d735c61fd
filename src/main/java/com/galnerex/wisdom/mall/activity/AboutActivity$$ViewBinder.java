/*
 * Connects AboutActivity's view fields and its single click handler to the views inside source.
 * bind looks up each view by resource id through the finder, casts it into the matching field on
 * target, and puts listeners on five layout rows that forward clicks to target.onClick. unbind
 * clears the six fields again. Every lookup is required, so bind only works after the activity's
 * layout holds all these ids; a missing id or wrong view type makes the finder throw, with the
 * quoted description in the message.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The text argument only names the member in the error message raised when the id is
        // absent or the cast fails.
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = (ImageView) finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.update_name, "field 'updateName'");
        target.updateName = (TextView) finder.castView(view, R.id.update_name, "field 'updateName'");
        view = finder.findRequiredView(source, R.id.phone_name, "field 'phoneName'");
        target.phoneName = (TextView) finder.castView(view, R.id.phone_name, "field 'phoneName'");
        view = finder.findRequiredView(source, R.id.copyright, "field 'copyright'");
        target.copyright = (TextView) finder.castView(view, R.id.copyright, "field 'copyright'");
        view = finder.findRequiredView(source, R.id.description_tv, "field 'description_tv'");
        target.description_tv = (TextView) finder.castView(view, R.id.description_tv, "field 'description_tv'");
        view = finder.findRequiredView(source, R.id.app_info, "field 'app_info'");
        target.app_info = (TextView) finder.castView(view, R.id.app_info, "field 'app_info'");
        // All five rows call the same target.onClick, which tells them apart by the id of the view
        // p0. These rows get no field, so unbind has nothing to clear for them.
        // DebouncingOnClickListener suppresses rapid repeated taps before doClick runs.
        view = finder.findRequiredView(source, R.id.about_ll, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sign_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.update_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.phone_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.splash, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are nulled; the click listeners stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.image = null;
        target.updateName = null;
        target.phoneName = null;
        target.copyright = null;
        target.description_tv = null;
        target.app_info = null;
    }
}
