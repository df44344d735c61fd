/*
 * Holds a shipment's carrier name, tracking code and status history; the entries are kept in the
 * order received.
 */
package com.galnerex.wisdom.mall.bean;

import java.util.List;

public class LogisticsBean extends BaseRequestBean {

    /**
     * vendor_name : 顺丰速运
     * code : SF1000000001
     * status : [{"datetime":"2017-06-21 10:00","content":"已签收"},{"datetime":"2017-06-20 18:00","content":"已发货"}]
     */

    private String vendor_name;
    private String code;
    /**
     * 新的在前
     */
    private List<StatusBean> status;

    public String getVendor_name() {
        return vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Because the newest entry comes first, status.get(0) is the current state whenever the list
     * is non-empty. Reverse a copy to show the history oldest first.
     */
    public List<StatusBean> getStatus() {
        return status;
    }

    public void setStatus(List<StatusBean> status) {
        this.status = status;
    }

    public static class StatusBean {

        /**
         * datetime is text in the sample's yyyy-MM-dd HH:mm shape, which sorts correctly as a
         * plain string if the order ever has to be rebuilt.
         */
        private String datetime;
        private String content;

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
