/*
 * Holds the payment methods a response offers, each with a code, a display name and a description.
 */
package com.galnerex.wisdom.mall.bean;

import java.util.List;

public class PayBean extends BaseRequestBean {

    private List<PaymentTypesBean> payment_types;

    public List<PaymentTypesBean> getPayment_types() {
        return payment_types;
    }

    public void setPayment_types(List<PaymentTypesBean> payment_types) {
        this.payment_types = payment_types;
    }

    /**
     * 支付方式, code 为 wxpay.app 或 alipay.app
     */
    public static class PaymentTypesBean {
        /**
         * code : alipay.app
         * name : 支付宝
         * desc : 推荐支付宝用户使用
         */

        private String code;
        private String name;
        /**
         * Free text shown beside the name; no logic here depends on it.
         */
        private String desc;

        /**
         * The code is a String, so compare it with equals rather than ==, e.g.
         * "alipay.app".equals(getCode()).
         */
        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
