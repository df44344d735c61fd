/*
 * Connects CheckOrderActivity's annotated view fields to the views of its inflated layout and
 * routes taps on seven of those views to the activity's single onClick method. bind looks up each
 * view by resource id through the ButterKnife Finder, casts it to the field's declared type and
 * stores it on the target; unbind sets the same fields back to null. The two methods must stay in
 * step: every field assigned in bind is cleared in unbind, so adding a bound view means changing
 * both. The quoted strings only feed error messages when a lookup or cast fails.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;

/**
 * Generic over T so the same binder serves subclasses of CheckOrderActivity; it writes the
 * target's package-private fields directly, which is why it sits in the activity's package.
 */
public class CheckOrderActivity$$ViewBinder<T extends CheckOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the Finder searches (for an activity bind, the activity itself); views are
   * resolved in the order written, and the first missing id or wrong view type stops binding with
   * an exception naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so the layout must contain every id listed
    // here; the description string is what appears in that failure.
    view = finder.findRequiredView(source, R.id.order_confirm_name, "field 'orderConfirmName'");
    // castView checks the found view against the field type (here a TextView), so changing a
    // field's type in the activity needs a matching view class in the layout.
    target.orderConfirmName = finder.castView(view, R.id.order_confirm_name, "field 'orderConfirmName'");
    view = finder.findRequiredView(source, R.id.order_confirm_mobile, "field 'orderConfirmMobile'");
    target.orderConfirmMobile = finder.castView(view, R.id.order_confirm_mobile, "field 'orderConfirmMobile'");
    view = finder.findRequiredView(source, R.id.order_confirm_address, "field 'orderConfirmAddress'");
    target.orderConfirmAddress = finder.castView(view, R.id.order_confirm_address, "field 'orderConfirmAddress'");
    // The description names both the field and onClick because this one view serves both, so its
    // absence breaks the field and the click handler together.
    view = finder.findRequiredView(source, R.id.order_confirm_address_view, "field 'orderConfirmAddressView' and method 'onClick'");
    target.orderConfirmAddressView = finder.castView(view, R.id.order_confirm_address_view, "field 'orderConfirmAddressView'");
    // DebouncingOnClickListener drops a tap that arrives before the main thread has finished with
    // the previous one, which keeps a double tap from opening two screens or sending two requests;
    // doClick just forwards the tapped view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Shown when the account has no consignee; its tap goes through the same onClick, which opens
    // the address-add screen.
    view = finder.findRequiredView(source, R.id.order_confirm_no_address, "field 'orderConfirmNoAddress' and method 'onClick'");
    target.orderConfirmNoAddress = finder.castView(view, R.id.order_confirm_no_address, "field 'orderConfirmNoAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is a ListViewForScrollView, so castView fails at bind time if the layout puts a
    // plain ListView under this id.
    view = finder.findRequiredView(source, R.id.order_confirm_goods_list, "field 'orderConfirmGoodsList'");
    target.orderConfirmGoodsList = finder.castView(view, R.id.order_confirm_goods_list, "field 'orderConfirmGoodsList'");
    view = finder.findRequiredView(source, R.id.order_confirm_shipping_type, "field 'orderConfirmShippingType'");
    target.orderConfirmShippingType = finder.castView(view, R.id.order_confirm_shipping_type, "field 'orderConfirmShippingType'");
    view = finder.findRequiredView(source, R.id.order_confirm_shipping_view, "field 'orderConfirmShippingView' and method 'onClick'");
    target.orderConfirmShippingView = finder.castView(view, R.id.order_confirm_shipping_view, "field 'orderConfirmShippingView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_confirm_invoice_type, "field 'orderConfirmInvoiceType'");
    target.orderConfirmInvoiceType = finder.castView(view, R.id.order_confirm_invoice_type, "field 'orderConfirmInvoiceType'");
    view = finder.findRequiredView(source, R.id.order_confirm_invoice_return_icon, "field 'orderConfirmInvoiceReturnIcon'");
    target.orderConfirmInvoiceReturnIcon = finder.castView(view, R.id.order_confirm_invoice_return_icon, "field 'orderConfirmInvoiceReturnIcon'");
    // Invoice and cashgift rows get listeners too, but onClick has no case for their ids, so their
    // taps end in its default branch and do nothing.
    view = finder.findRequiredView(source, R.id.order_confirm_invoice_view, "field 'orderConfirmInvoiceView' and method 'onClick'");
    target.orderConfirmInvoiceView = finder.castView(view, R.id.order_confirm_invoice_view, "field 'orderConfirmInvoiceView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Coupon row: its type text shows the chosen cashgift name after a result comes back, and a
    // tap on the coupon view below first requests a price quote before the coupon list opens.
    view = finder.findRequiredView(source, R.id.order_confirm_coupon_type, "field 'orderConfirmCouponType'");
    target.orderConfirmCouponType = finder.castView(view, R.id.order_confirm_coupon_type, "field 'orderConfirmCouponType'");
    view = finder.findRequiredView(source, R.id.order_confirm_coupon_return_icon, "field 'orderConfirmCouponReturnIcon'");
    target.orderConfirmCouponReturnIcon = finder.castView(view, R.id.order_confirm_coupon_return_icon, "field 'orderConfirmCouponReturnIcon'");
    view = finder.findRequiredView(source, R.id.order_confirm_coupon_view, "field 'orderConfirmCouponView' and method 'onClick'");
    target.orderConfirmCouponView = finder.castView(view, R.id.order_confirm_coupon_view, "field 'orderConfirmCouponView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name keeps the layout id's spelling (cahgift), while the row view after it uses
    // cashgift; both ids must exist in the layout exactly as written.
    view = finder.findRequiredView(source, R.id.order_confirm_cahgift_type, "field 'orderConfirmCahgiftType'");
    target.orderConfirmCahgiftType = finder.castView(view, R.id.order_confirm_cahgift_type, "field 'orderConfirmCahgiftType'");
    view = finder.findRequiredView(source, R.id.order_confirm_cashgift_view, "field 'orderConfirmCashgiftView' and method 'onClick'");
    target.orderConfirmCashgiftView = finder.castView(view, R.id.order_confirm_cashgift_view, "field 'orderConfirmCashgiftView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The point-number field is bound as a ClearEditText, so the layout must use that widget class
    // here.
    view = finder.findRequiredView(source, R.id.order_confirm_point_num, "field 'orderConfirmPointNum'");
    target.orderConfirmPointNum = finder.castView(view, R.id.order_confirm_point_num, "field 'orderConfirmPointNum'");
    view = finder.findRequiredView(source, R.id.order_confirm_point_total, "field 'orderConfirmPointTotal'");
    target.orderConfirmPointTotal = finder.castView(view, R.id.order_confirm_point_total, "field 'orderConfirmPointTotal'");
    view = finder.findRequiredView(source, R.id.order_confirm_point_view, "field 'orderConfirmPointView'");
    target.orderConfirmPointView = finder.castView(view, R.id.order_confirm_point_view, "field 'orderConfirmPointView'");
    view = finder.findRequiredView(source, R.id.order_confirm_message_title, "field 'orderConfirmMessageTitle'");
    target.orderConfirmMessageTitle = finder.castView(view, R.id.order_confirm_message_title, "field 'orderConfirmMessageTitle'");
    view = finder.findRequiredView(source, R.id.order_confirm_message_content, "field 'orderConfirmMessageContent'");
    target.orderConfirmMessageContent = finder.castView(view, R.id.order_confirm_message_content, "field 'orderConfirmMessageContent'");
    view = finder.findRequiredView(source, R.id.order_confirm_message_view, "field 'orderConfirmMessageView'");
    target.orderConfirmMessageView = finder.castView(view, R.id.order_confirm_message_view, "field 'orderConfirmMessageView'");
    view = finder.findRequiredView(source, R.id.order_confirm_order_total, "field 'orderConfirmOrderTotal'");
    target.orderConfirmOrderTotal = finder.castView(view, R.id.order_confirm_order_total, "field 'orderConfirmOrderTotal'");
    view = finder.findRequiredView(source, R.id.order_confirm_goods_total, "field 'orderConfirmGoodsTotal'");
    target.orderConfirmGoodsTotal = finder.castView(view, R.id.order_confirm_goods_total, "field 'orderConfirmGoodsTotal'");
    view = finder.findRequiredView(source, R.id.order_confirm_shipping_fee, "field 'orderConfirmShippingFee'");
    target.orderConfirmShippingFee = finder.castView(view, R.id.order_confirm_shipping_fee, "field 'orderConfirmShippingFee'");
    view = finder.findRequiredView(source, R.id.order_confirm_goods_discount_mark, "field 'orderConfirmGoodsDiscountMark'");
    target.orderConfirmGoodsDiscountMark = finder.castView(view, R.id.order_confirm_goods_discount_mark, "field 'orderConfirmGoodsDiscountMark'");
    view = finder.findRequiredView(source, R.id.order_confirm_goods_discount, "field 'orderConfirmGoodsDiscount'");
    target.orderConfirmGoodsDiscount = finder.castView(view, R.id.order_confirm_goods_discount, "field 'orderConfirmGoodsDiscount'");
    view = finder.findRequiredView(source, R.id.order_confirm_goods_discount_layout, "field 'orderConfirmGoodsDiscountLayout'");
    target.orderConfirmGoodsDiscountLayout = finder.castView(view, R.id.order_confirm_goods_discount_layout, "field 'orderConfirmGoodsDiscountLayout'");
    // Bound like the others even though its id lacks the order_confirm prefix.
    view = finder.findRequiredView(source, R.id.promos_listview, "field 'promosListview'");
    target.promosListview = finder.castView(view, R.id.promos_listview, "field 'promosListview'");
    view = finder.findRequiredView(source, R.id.order_confirm_scroll, "field 'orderConfirmScroll'");
    target.orderConfirmScroll = finder.castView(view, R.id.order_confirm_scroll, "field 'orderConfirmScroll'");
    view = finder.findRequiredView(source, R.id.order_confirm_total, "field 'orderConfirmTotal'");
    target.orderConfirmTotal = finder.castView(view, R.id.order_confirm_total, "field 'orderConfirmTotal'");
    view = finder.findRequiredView(source, R.id.order_confirm_discount, "field 'orderConfirmDiscount'");
    target.orderConfirmDiscount = finder.castView(view, R.id.order_confirm_discount, "field 'orderConfirmDiscount'");
    // Submit is the last binding; its tap reaches checkOrder through onClick.
    view = finder.findRequiredView(source, R.id.order_confirm_submit, "field 'orderConfirmSubmit' and method 'onClick'");
    target.orderConfirmSubmit = finder.castView(view, R.id.order_confirm_submit, "field 'orderConfirmSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops every view reference held by the target so a destroyed activity's view tree is no longer
   * reachable through these fields; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.orderConfirmName = null;
    target.orderConfirmMobile = null;
    target.orderConfirmAddress = null;
    target.orderConfirmAddressView = null;
    target.orderConfirmNoAddress = null;
    target.orderConfirmGoodsList = null;
    target.orderConfirmShippingType = null;
    target.orderConfirmShippingView = null;
    target.orderConfirmInvoiceType = null;
    target.orderConfirmInvoiceReturnIcon = null;
    target.orderConfirmInvoiceView = null;
    target.orderConfirmCouponType = null;
    target.orderConfirmCouponReturnIcon = null;
    target.orderConfirmCouponView = null;
    target.orderConfirmCahgiftType = null;
    target.orderConfirmCashgiftView = null;
    target.orderConfirmPointNum = null;
    target.orderConfirmPointTotal = null;
    target.orderConfirmPointView = null;
    target.orderConfirmMessageTitle = null;
    target.orderConfirmMessageContent = null;
    target.orderConfirmMessageView = null;
    target.orderConfirmOrderTotal = null;
    target.orderConfirmGoodsTotal = null;
    target.orderConfirmShippingFee = null;
    target.orderConfirmGoodsDiscountMark = null;
    target.orderConfirmGoodsDiscount = null;
    target.orderConfirmGoodsDiscountLayout = null;
    target.promosListview = null;
    target.orderConfirmScroll = null;
    target.orderConfirmTotal = null;
    target.orderConfirmDiscount = null;
    target.orderConfirmSubmit = null;
  }
}
