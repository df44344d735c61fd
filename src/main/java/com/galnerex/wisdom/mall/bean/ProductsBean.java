/*
 * Describes one saved product with an id, a name, a current price and a default picture.
 */
package com.galnerex.wisdom.mall.bean;

/**
 * 收藏的商品
 */
public class ProductsBean {

    /**
     * id : 5
     * name : 大彩电
     * current_price : 7499.00
     * default_photo : {"thumb":"http://api.shop.example/uploads/5_s.jpg","large":"http://api.shop.example/uploads/5.jpg"}
     */

    private String id;
    private String name;
    /**
     * Kept as text such as "7499.00" so that trailing zeros survive for display; parse it before
     * doing any math.
     */
    private String current_price;
    /**
     * A single PhotoBean, not a list; it is null until set, so guard it before reading thumb or
     * large.
     */
    private PhotoBean default_photo;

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

    public String getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(String current_price) {
        this.current_price = current_price;
    }

    public PhotoBean getDefault_photo() {
        return default_photo;
    }

    public void setDefault_photo(PhotoBean default_photo) {
        this.default_photo = default_photo;
    }
}
