/*
 * Wraps a list of OrderDetailBean entries under the orders key; the list is null until setOrders
 * is called.
 */
package com.galnerex.wisdom.mall.bean;

import java.util.List;

public class OrdersBean extends BaseRequestBean {

    private List<OrderDetailBean> orders;

    public List<OrderDetailBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderDetailBean> orders) {
        this.orders = orders;
    }
}
