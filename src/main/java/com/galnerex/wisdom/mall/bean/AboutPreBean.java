/*
 * Adds the About data under "data" to the common status fields.
 */
package com.galnerex.wisdom.mall.bean;

public class AboutPreBean extends BaseRequestBean {

    private AboutBean data;

    public AboutBean getData() {
        return data;
    }

    public void setData(AboutBean data) {
        this.data = data;
    }
}
