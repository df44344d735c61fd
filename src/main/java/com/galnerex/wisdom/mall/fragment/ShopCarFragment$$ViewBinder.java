/*
 * Wires ShopCarFragment's annotated view fields and click handlers to the views of an inflated
 * layout, and clears them again. bind looks up each required id in source, casts the view into the
 * matching target field, and attaches debounced listeners that forward clicks to target.onClick.
 * unbind nulls the same fields, which is why the fragment checks those fields for null before
 * touching them once its view is destroyed.
 */
package com.galnerex.wisdom.mall.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;

public class ShopCarFragment$$ViewBinder<T extends com.galnerex.wisdom.mall.fragment.ShopCarFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout without one of these ids fails here instead
     * of leaving a null field. The quoted text names the field or method in that failure's
     * message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_left, "field 'topLeft'");
        target.topLeft = finder.castView(view, R.id.top_left, "field 'topLeft'");
        view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
        target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
        view = finder.findRequiredView(source, R.id.ptrlayout, "field 'ptrlayout'");
        target.ptrlayout = finder.castView(view, R.id.ptrlayout, "field 'ptrlayout'");
        view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
        target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
        view = finder.findRequiredView(source, R.id.shop_cart_view_price, "field 'shopCartViewPrice'");
        target.shopCartViewPrice = finder.castView(view, R.id.shop_cart_view_price, "field 'shopCartViewPrice'");
        // This view is both a field and a click target, so one lookup feeds the cast and the
        // listener.
        view = finder.findRequiredView(source, R.id.shop_cart_view_balance, "field 'shopCartViewBalance' and method 'onClick'");
        target.shopCartViewBalance = finder.castView(view, R.id.shop_cart_view_balance, "field 'shopCartViewBalance'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.shop_cart_view_balance_view, "field 'shopCartViewBalanceView'");
        target.shopCartViewBalanceView = finder.castView(view, R.id.shop_cart_view_balance_view, "field 'shopCartViewBalanceView'");
        view = finder.findRequiredView(source, R.id.check_all_cb, "field 'checkAllCb'");
        target.checkAllCb = finder.castView(view, R.id.check_all_cb, "field 'checkAllCb'");
        // check_all_ll gets only a listener and has no field, so unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.check_all_ll, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared here; the listeners set in bind are not removed.
     */
    @Override public void unbind(T target) {
        target.topLeft = null;
        target.recycleview = null;
        target.ptrlayout = null;
        target.topTitle = null;
        target.shopCartViewPrice = null;
        target.shopCartViewBalance = null;
        target.shopCartViewBalanceView = null;
        target.checkAllCb = null;
    }
}
