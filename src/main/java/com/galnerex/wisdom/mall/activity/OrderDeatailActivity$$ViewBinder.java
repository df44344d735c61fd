/*
 * Connects the order-detail screen's view fields to views in its layout, and later drops those
 * references. bind looks up each of twenty resource ids in the source, casts each view to its
 * field's declared type and stores it on the target. unbind sets the same twenty fields back to
 * null. The screen can only use these fields between the two calls; after unbind every one of them
 * is null again.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galnerex.wisdom.R;

/**
 * Typed on the activity so it can write the activity's package-visible view fields directly.
 * ButterKnife finds this class by name when the activity calls ButterKnife.bind(this).
 */
public class OrderDeatailActivity$$ViewBinder<T extends com.galnerex.wisdom.mall.activity.OrderDeatailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each view is stored on the target before
    // the next lookup overwrites it.
    View view;
    // findRequiredView throws if the id is absent from the source, and its error message names the
    // quoted field description. castView then casts the view to the field's type, so a layout view
    // of another type also fails at this point.
    view = finder.findRequiredView(source, R.id.order_status, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.order_status, "field 'orderStatus'");
    view = finder.findRequiredView(source, R.id.address_header_name, "field 'addressHeaderName'");
    target.addressHeaderName = finder.castView(view, R.id.address_header_name, "field 'addressHeaderName'");
    view = finder.findRequiredView(source, R.id.address_header_mobile, "field 'addressHeaderMobile'");
    target.addressHeaderMobile = finder.castView(view, R.id.address_header_mobile, "field 'addressHeaderMobile'");
    view = finder.findRequiredView(source, R.id.address_header_address, "field 'addressHeaderAddress'");
    target.addressHeaderAddress = finder.castView(view, R.id.address_header_address, "field 'addressHeaderAddress'");
    view = finder.findRequiredView(source, R.id.order_item_shop_name, "field 'orderItemShopName'");
    target.orderItemShopName = finder.castView(view, R.id.order_item_shop_name, "field 'orderItemShopName'");
    view = finder.findRequiredView(source, R.id.orders_item_goods, "field 'ordersItemGoods'");
    target.ordersItemGoods = finder.castView(view, R.id.orders_item_goods, "field 'ordersItemGoods'");
    view = finder.findRequiredView(source, R.id.orders_item_charge, "field 'ordersItemCharge'");
    target.ordersItemCharge = finder.castView(view, R.id.orders_item_charge, "field 'ordersItemCharge'");
    view = finder.findRequiredView(source, R.id.orders_item_total, "field 'ordersItemTotal'");
    target.ordersItemTotal = finder.castView(view, R.id.orders_item_total, "field 'ordersItemTotal'");
    view = finder.findRequiredView(source, R.id.order_info_footer_num, "field 'orderInfoFooterNum'");
    target.orderInfoFooterNum = finder.castView(view, R.id.order_info_footer_num, "field 'orderInfoFooterNum'");
    view = finder.findRequiredView(source, R.id.order_info_footer_shipnum, "field 'orderInfoFooterShipnum'");
    target.orderInfoFooterShipnum = finder.castView(view, R.id.order_info_footer_shipnum, "field 'orderInfoFooterShipnum'");
    view = finder.findRequiredView(source, R.id.order_info_footer_create_time, "field 'orderInfoFooterCreateTime'");
    target.orderInfoFooterCreateTime = finder.castView(view, R.id.order_info_footer_create_time, "field 'orderInfoFooterCreateTime'");
    view = finder.findRequiredView(source, R.id.order_info_footer_pay_time, "field 'orderInfoFooterPayTime'");
    target.orderInfoFooterPayTime = finder.castView(view, R.id.order_info_footer_pay_time, "field 'orderInfoFooterPayTime'");
    view = finder.findRequiredView(source, R.id.order_info_footer_send_time, "field 'orderInfoFooterSendTime'");
    target.orderInfoFooterSendTime = finder.castView(view, R.id.order_info_footer_send_time, "field 'orderInfoFooterSendTime'");
    view = finder.findRequiredView(source, R.id.order_info_footer_sure_time, "field 'orderInfoFooterSureTime'");
    target.orderInfoFooterSureTime = finder.castView(view, R.id.order_info_footer_sure_time, "field 'orderInfoFooterSureTime'");
    view = finder.findRequiredView(source, R.id.order_info_footer_cancel_time, "field 'orderInfoFooterCancelTime'");
    target.orderInfoFooterCancelTime = finder.castView(view, R.id.order_info_footer_cancel_time, "field 'orderInfoFooterCancelTime'");
    // The field name differs from the id here. The orders_detail_cancel button is stored in
    // orders_item_cancel, and the next pair does the same for the pay button.
    view = finder.findRequiredView(source, R.id.orders_detail_cancel, "field 'orders_item_cancel'");
    target.orders_item_cancel = finder.castView(view, R.id.orders_detail_cancel, "field 'orders_item_cancel'");
    view = finder.findRequiredView(source, R.id.orders_detail_pay, "field 'orders_item_pay'");
    target.orders_item_pay = finder.castView(view, R.id.orders_detail_pay, "field 'orders_item_pay'");
    // The button row layout is stored in need_button_item. The activity shows or hides that field
    // according to the order status.
    view = finder.findRequiredView(source, R.id.select_button_layout, "field 'need_button_item'");
    target.need_button_item = finder.castView(view, R.id.select_button_layout, "field 'need_button_item'");
    view = finder.findRequiredView(source, R.id.order_detail_discount_layout, "field 'order_detail_discount_layout'");
    target.order_detail_discount_layout = finder.castView(view, R.id.order_detail_discount_layout, "field 'order_detail_discount_layout'");
    view = finder.findRequiredView(source, R.id.order_detail_discount, "field 'order_detail_discount'");
    target.order_detail_discount = finder.castView(view, R.id.order_detail_discount, "field 'order_detail_discount'");
  }

  @Override
  public void unbind(T target) {
    target.orderStatus = null;
    target.addressHeaderName = null;
    target.addressHeaderMobile = null;
    target.addressHeaderAddress = null;
    target.orderItemShopName = null;
    target.ordersItemGoods = null;
    target.ordersItemCharge = null;
    target.ordersItemTotal = null;
    target.orderInfoFooterNum = null;
    target.orderInfoFooterShipnum = null;
    target.orderInfoFooterCreateTime = null;
    target.orderInfoFooterPayTime = null;
    target.orderInfoFooterSendTime = null;
    target.orderInfoFooterSureTime = null;
    target.orderInfoFooterCancelTime = null;
    target.orders_item_cancel = null;
    target.orders_item_pay = null;
    target.need_button_item = null;
    target.order_detail_discount_layout = null;
    target.order_detail_discount = null;
  }
}
