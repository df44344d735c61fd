/*
 * Wraps the one order returned when an order is checked, as an OrderDetailBean. Its goods entries
 * have the OrderDetailBean.GoodsBean type that OrderGoodsAdpater binds; in the sample each entry
 * nests a full product, and the order amount comes as a string while the product's price is a
 * number.
 */
package com.galnerex.wisdom.mall.bean;

public class CheckOrderResultBean extends BaseRequestBean {

    /**
     * order : {"order_id":168,"user_id":3,"order_no":"19809840823478991","order_bill":"","order_type":2,"order_consignee":12,"order_amount":"7499.00","order_state":10,"created_at":1498208013,"updated_at":1498208013,"process_at":1498208013,"display":0,"goods":[{"id":1,"order_id":168,"product_id":5,"total_amount":1,"sent_amount":1,"cancelled_amount":0,"property":"","amount":"7499.00","product":{"id":5,"name":"索尼7.3升大彩电","slug":"","sn":"SNAP_5","description":"http://mall.example/uploads/editor/sample.jpg\" title=\"\" alt=\"","content":"","summary":"","price":7499,"old_price":10000,"cost_price":5000,"stock":1046,"cash_back_percentage":0,"days_can_return":0,"is_active":1,"is_featured":0,"meta":{"title":"","description":"","keywords":""},"gross_weight":0,"net_weight":0,"warranty_period":0,"photos":"586|","available_time":0,"created_at":"2016-10-21 13:48:52","updated_at":"2016-10-22 15:59:06","available_time_boundary":0}}],"subprice":"0.00","subtotal":"0.00","order_comment":""}
     */

    private OrderDetailBean order;

    public OrderDetailBean getOrder() {
        return order;
    }

    public void setOrder(OrderDetailBean order) {
        this.order = order;
    }



}
