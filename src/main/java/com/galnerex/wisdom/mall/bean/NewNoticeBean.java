/*
 * Carries a list of announcement entries, each with a title, a link and a publish date, all kept
 * as plain strings.
 */
package com.galnerex.wisdom.mall.bean;

import java.util.List;

public class NewNoticeBean extends BaseRequestBean {

    /**
     * Null until set, so a null list and an empty list are different states for callers.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * title : 端午节放假通知
         * link : http://scrm.shop.example/notice/1
         * pubdate : 2017-05-26
         */

        private String title;
        private String link;
        /**
         * Kept as text in year-month-day form; nothing here parses or validates it.
         */
        private String pubdate;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getPubdate() {
            return pubdate;
        }

        public void setPubdate(String pubdate) {
            this.pubdate = pubdate;
        }
    }
}
