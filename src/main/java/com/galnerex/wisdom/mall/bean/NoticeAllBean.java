/*
 * Carries three notices in a nested data object: a cart notice, a registration phone number and
 * registration introduction text, which the sample shows as HTML markup.
 */
package com.galnerex.wisdom.mall.bean;

public class NoticeAllBean extends BaseRequestBean {


    /**
     * data : {"cart_notice":"购物车公告","reg_callphone":"12312341234","reg_intro":"<div>注册协议内容<\/div>"}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * cart_notice : 购物车公告
         * reg_callphone : 12312341234
         * reg_intro : <div>注册协议内容</div>
         */

        private String cart_notice;
        /**
         * Kept as a String, so leading zeros or separators in the number are not lost.
         */
        private String reg_callphone;
        /**
         * Stored as the raw markup string; nothing in this class parses or strips the tags.
         */
        private String reg_intro;

        public String getReg_intro() {
            return reg_intro;
        }

        public void setReg_intro(String reg_intro) {
            this.reg_intro = reg_intro;
        }

        public String getReg_callphone() {
            return reg_callphone;
        }

        public void setReg_callphone(String reg_callphone) {
            this.reg_callphone = reg_callphone;
        }

        public String getCart_notice() {
            return cart_notice;
        }

        public void setCart_notice(String cart_notice) {
            this.cart_notice = cart_notice;
        }
    }
}
