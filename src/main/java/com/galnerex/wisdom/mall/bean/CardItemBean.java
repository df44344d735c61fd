/*
 * One card item: an image URL and the URL opened on tap, which may be a deep link as in the
 * sample.
 */
package com.galnerex.wisdom.mall.bean;

public class CardItemBean {

    /**
     * img : http://scrm.shop.example/uploads/card.jpg
     * url : deeplink://goto/product/5
     */

    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
