/*
 * Holds one image address, url, stored and returned exactly as set.
 */
package com.galnerex.wisdom.mall.bean;

public class ImagesBean {

    /**
     * url : http://api.example/uploads/news/1.jpg
     */

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
