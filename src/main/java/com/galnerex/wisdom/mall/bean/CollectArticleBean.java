/*
 * Holds a user's saved items under the key "listdlist", each with title, source, view count,
 * publish date, link, id and type.
 */
package com.galnerex.wisdom.mall.bean;

import java.util.List;

public class CollectArticleBean extends BaseRequestBean {

    private List<ListdlistBean> listdlist;

    public List<ListdlistBean> getListdlist() {
        return listdlist;
    }

    public void setListdlist(List<ListdlistBean> listdlist) {
        this.listdlist = listdlist;
    }

    public static class ListdlistBean {
        /**
         * title : 城市新闻
         * source : 本地资讯
         * click_count : 12
         * pubdate : 2017-06-20
         * link : http://scrm.shop.example/article/8
         * realid : 8
         * type : article
         */

        private String title;
        /**
         * Source label shown with the title.
         */
        private String source;
        /**
         * View count as an int.
         */
        private int click_count;
        /**
         * Kept as the string the server sends, e.g. "2017-06-20"; it is not parsed into a date
         * here.
         */
        private String pubdate;
        private String link;
        /**
         * A string id of the saved item, read together with type.
         */
        private String realid;
        /**
         * Kind of item, "article" in the sample; it is a plain string, not an enum.
         */
        private String type;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public int getClick_count() {
            return click_count;
        }

        public void setClick_count(int click_count) {
            this.click_count = click_count;
        }

        public String getPubdate() {
            return pubdate;
        }

        public void setPubdate(String pubdate) {
            this.pubdate = pubdate;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getRealid() {
            return realid;
        }

        public void setRealid(String realid) {
            this.realid = realid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
