/*
 * Bundles the order just placed with payment parameters for two channels, held in the wxpay and
 * alipay fields. Each part is a separate holder, and nothing in this class picks a channel or
 * checks which part is filled, so callers must test each part for null.
 */
package com.galnerex.wisdom.mall.bean;

public class PaySucessResultBean extends BaseRequestBean {

    /**
     * Reuses OrderDetailBean, so all its status and timestamp rules apply to this order too.
     */
    private OrderDetailBean order;
    private WxpayBean wxpay;
    private AlipayBean alipay;

    public OrderDetailBean getOrder() {
        return order;
    }

    public void setOrder(OrderDetailBean order) {
        this.order = order;
    }

    public WxpayBean getWxpay() {
        return wxpay;
    }

    public void setWxpay(WxpayBean wxpay) {
        this.wxpay = wxpay;
    }

    public AlipayBean getAlipay() {
        return alipay;
    }

    public void setAlipay(AlipayBean alipay) {
        this.alipay = alipay;
    }

    /**
     * 微信支付参数
     */
    public static class WxpayBean {

        /**
         * All seven fields are strings, timestamp included, so numeric values arrive as text and
         * nothing here converts them.
         */
        private String appid;
        private String mch_id;
        private String prepay_id;
        private String nonce_str;
        private String timestamp;
        /**
         * Named packages, not package, because package is a Java keyword and cannot be used as a
         * field name.
         */
        private String packages;
        /**
         * Passed on as received; this class computes nothing from the other fields.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getMch_id() {
            return mch_id;
        }

        public void setMch_id(String mch_id) {
            this.mch_id = mch_id;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public void setPrepay_id(String prepay_id) {
            this.prepay_id = prepay_id;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public void setNonce_str(String nonce_str) {
            this.nonce_str = nonce_str;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getPackages() {
            return packages;
        }

        public void setPackages(String packages) {
            this.packages = packages;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }

    /**
     * 支付宝支付参数, order_string 原样交给支付宝
     */
    public static class AlipayBean {

        /**
         * A single string, unlike the seven-field wxpay block, so only this one value needs a null
         * check before use.
         */
        private String order_string;

        public String getOrder_string() {
            return order_string;
        }

        public void setOrder_string(String order_string) {
            this.order_string = order_string;
        }
    }
}
