/*
 * Holds two image URLs for one picture, a small one and a large one, and is shared by products in
 * OrderDetailBean, ProductsBean and ShopCarBean.
 */
package com.galnerex.wisdom.mall.bean;

/**
 * 商品图片的小图和大图
 */
public class PhotoBean {

    /**
     * thumb : http://api.shop.example/uploads/5_s.jpg
     * large : http://api.shop.example/uploads/5.jpg
     */

    private String thumb;
    private String large;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getLarge() {
        return large;
    }

    public void setLarge(String large) {
        this.large = large;
    }
}
