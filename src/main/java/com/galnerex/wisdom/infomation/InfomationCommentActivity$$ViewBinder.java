/*
 * Butter Knife binder for InfomationCommentActivity. bind looks up the header, list and
 * pull-to-refresh views by id, stores them in the activity's fields and routes push_ll clicks to
 * onViewClicked. unbind clears those three fields.
 */
package com.galnerex.wisdom.infomation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;

public class InfomationCommentActivity$$ViewBinder<T extends InfomationCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.topView = finder.castView(view, R.id.top_view, "field 'topView'");
        view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
        target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
        view = finder.findRequiredView(source, R.id.ptrlayout, "field 'ptrlayout'");
        target.ptrlayout = finder.castView(view, R.id.ptrlayout, "field 'ptrlayout'");
        // If push_ll is missing from the layout, findRequiredView fails. The debouncing listener
        // collapses a quick double tap into a single onViewClicked call.
        view = finder.findRequiredView(source, R.id.push_ll, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared; the click listener stays set on push_ll.
        target.topView = null;
        target.recycleview = null;
        target.ptrlayout = null;
    }
}
