/*
 * Reports which third-party accounts are linked, with one string each for wechat, qqopenid and
 * weibo held in a nested item object.
 */
package com.galnerex.wisdom.mall.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class BindAccountStateBean extends BaseRequestBean {

    private BindAccountStateBeanitem bind;

    public BindAccountStateBeanitem getBind() {
        return bind;
    }

    /**
     * fastjson maps the response key data to this setter, so the field name bind differs from the
     * JSON key.
     */
    @JSONField(name = "data")
    public void setBind(BindAccountStateBeanitem bind) {
        this.bind = bind;
    }

    /**
     * A non-static inner class, so every instance holds a reference to an outer
     * BindAccountStateBean.
     */
    public class BindAccountStateBeanitem {

        private String wechat;
        private String qqopenid;
        private String weibo;


        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getQqopenid() {
            return qqopenid;
        }

        public void setQqopenid(String qqopenid) {
            this.qqopenid = qqopenid;
        }

        public String getWeibo() {
            return weibo;
        }

        public void setWeibo(String weibo) {
            this.weibo = weibo;
        }
    }
}
