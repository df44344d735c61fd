/*
 * Connects AccountManageActivity's list, add-account row and logout button to the views in source.
 * The add-account and logout views are both stored in fields and wired to target.onViewClicked
 * through debouncing listeners, and that handler switches on the view id. unbind nulls the three
 * fields.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.widget.ListViewForScrollView;

public class AccountManageActivity$$ViewBinder<T extends AccountManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (ListViewForScrollView) finder.castView(view, R.id.listview, "field 'listview'");
        // The same View serves as both field and click target, so a single lookup is followed by
        // the cast and then the listener.
        view = finder.findRequiredView(source, R.id.add_account, "field 'addAccount' and method 'onViewClicked'");
        target.addAccount = (LinearLayout) finder.castView(view, R.id.add_account, "field 'addAccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_out, "field 'loginOut' and method 'onViewClicked'");
        target.loginOut = (Button) finder.castView(view, R.id.login_out, "field 'loginOut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.listview = null;
        target.addAccount = null;
        target.loginOut = null;
    }
}
