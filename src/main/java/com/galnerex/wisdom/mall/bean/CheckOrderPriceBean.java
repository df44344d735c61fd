/*
 * Holds the order price check: total, discount, shipping and product prices.
 */
package com.galnerex.wisdom.mall.bean;

public class CheckOrderPriceBean extends BaseRequestBean {

    /**
     * order_price : {"total_price":7499.0,"discount_price":0.0,"shipping_price":"10.00","product_price":7489.0}
     */

    private OrderPriceBean order_price;

    public OrderPriceBean getOrder_price() {
        return order_price;
    }

    public void setOrder_price(OrderPriceBean order_price) {
        this.order_price = order_price;
    }

    /**
     * In the sample, total_price 7499.0 equals product_price 7489.0 plus shipping 10.00 with no
     * discount.
     */
    public static class OrderPriceBean {

        private double total_price;
        private double discount_price;
        /**
         * Unlike the other prices this is a string, so it must be parsed before any sum with the
         * doubles.
         */
        private String shipping_price;
        private double product_price;

        public double getTotal_price() {
            return total_price;
        }

        public void setTotal_price(double total_price) {
            this.total_price = total_price;
        }

        public double getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(double discount_price) {
            this.discount_price = discount_price;
        }

        public String getShipping_price() {
            return shipping_price;
        }

        public void setShipping_price(String shipping_price) {
            this.shipping_price = shipping_price;
        }

        public double getProduct_price() {
            return product_price;
        }

        public void setProduct_price(double product_price) {
            this.product_price = product_price;
        }
    }
}
