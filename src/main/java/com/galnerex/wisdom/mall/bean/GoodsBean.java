/*
 * Holds one product list entry exactly as set. Prices and the review rate are text, stock and
 * counts are ints, and default_photo is a nested PhotoBean.
 */
package com.galnerex.wisdom.mall.bean;

/**
 * 商品列表里的一件商品, cart_goods_number 是已在购物车里的数量。
 */
public class GoodsBean {

    /**
     * id : 5
     * name : 大彩电
     * default_photo : {"thumb":"http://api.shop.example/uploads/5_s.jpg","large":"http://api.shop.example/uploads/5.jpg"}
     * current_price : 7499.00
     * good_stock : 100
     * review_rate : 98%
     * sales_count : 12
     * cart_goods_number : 0
     * danwei : 台
     */

    private String id;
    private String name;
    private PhotoBean default_photo;
    /**
     * current_price is a string such as 7499.00. Parse it with BigDecimal to keep the two decimals
     * exact; for example, 2 items give 14998.00.
     */
    private String current_price;
    /**
     * good_stock and cart_goods_number are not checked against each other here. With the sample
     * values of 100 and 0, up to 100 more could fit within stock.
     */
    private int good_stock;
    /**
     * review_rate includes the percent sign, as in 98%, so strip it before any numeric parse.
     */
    private String review_rate;
    private int sales_count;
    /**
     * cart_goods_number is 0 when it is unset and also when none is in the cart, so the two cases
     * cannot be told apart.
     */
    private int cart_goods_number;
    private String danwei;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PhotoBean getDefault_photo() {
        return default_photo;
    }

    public void setDefault_photo(PhotoBean default_photo) {
        this.default_photo = default_photo;
    }

    public String getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(String current_price) {
        this.current_price = current_price;
    }

    public int getGood_stock() {
        return good_stock;
    }

    public void setGood_stock(int good_stock) {
        this.good_stock = good_stock;
    }

    public String getReview_rate() {
        return review_rate;
    }

    public void setReview_rate(String review_rate) {
        this.review_rate = review_rate;
    }

    public int getSales_count() {
        return sales_count;
    }

    public void setSales_count(int sales_count) {
        this.sales_count = sales_count;
    }

    public int getCart_goods_number() {
        return cart_goods_number;
    }

    public void setCart_goods_number(int cart_goods_number) {
        this.cart_goods_number = cart_goods_number;
    }

    public String getDanwei() {
        return danwei;
    }

    public void setDanwei(String danwei) {
        this.danwei = danwei;
    }
}
