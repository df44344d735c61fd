/*
 * Holds a list of notices from a response, each with an id, a time as text, a read flag and a
 * nested push that carries body text and a link. Every getter returns the stored reference as it
 * is, and nothing is copied or checked.
 */
package com.galnerex.wisdom.mall.bean;

import java.util.List;

public class MessageDetailBean extends BaseRequestBean {

    /**
     * Stays null until setData is called, so callers must check it before iterating.
     */
    private List<NoticesBean> data;

    public List<NoticesBean> getData() {
        return data;
    }

    public void setData(List<NoticesBean> data) {
        this.data = data;
    }

    /**
     * 系统通知
     */
    public static class NoticesBean {
        /**
         * id : 3
         * add_time : 2017-06-20 10:00
         * has_seen : false
         * push : {"body":"您的订单已发货","link":"deeplink://goto/order"}
         */

        private String id;
        private String add_time;
        /**
         * Because it is primitive, a notice whose data never sets it reads as false, meaning
         * unseen.
         */
        private boolean has_seen;
        private PushBean push;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        /**
         * Called isHas_seen rather than getHas_seen because the field is a boolean.
         */
        public boolean isHas_seen() {
            return has_seen;
        }

        public void setHas_seen(boolean has_seen) {
            this.has_seen = has_seen;
        }

        public PushBean getPush() {
            return push;
        }

        public void setPush(PushBean push) {
            this.push = push;
        }

        public static class PushBean {

            private String body;
            private String link;

            public String getBody() {
                return body;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }
    }
}
