/*
 * Response model for the information feed, holding a list of items shaped like the sample below. A
 * JSON mapper fills the fields through the getters and setters. The underscored names match the
 * JSON keys, so renaming a field breaks the mapping.
 */
package com.galnerex.wisdom.infomation.bean;

import com.galnerex.wisdom.mall.bean.BaseRequestBean;
import com.galnerex.wisdom.mall.bean.ImagesBean;

import java.util.List;

public class InfomationBean extends BaseRequestBean {

    /**
     * Null when the response has no "list" key.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 首页资讯的一条。type: article/pano/ad/goods/forum, realid 是对应内容的 id;
     * tag: 1广告 2置顶; show_type: 0纯文字 1三图 2大图 3右侧小图。
     */
    public static class ListBean {
        /**
         * id : 12
         * realid : 8
         * type : article
         * title : 城市新闻
         * link : http://api.example/article/8
         * source : 本地资讯
         * click_count : 12
         * pubdate : 2017-06-20
         * tag : 0
         * show_type : 3
         * images : [{"url":"http://api.example/uploads/news/1.jpg"}]
         */

        private String id;
        /**
         * The id of the linked content, read according to type; id is the feed entry's own id.
         */
        private String realid;
        private String type;
        private String title;
        private String link;
        private String source;
        /**
         * Read count as sent by the server; it is 0 when the key is missing.
         */
        private int click_count;
        private String pubdate;
        /**
         * Values are 1 for ad and 2 for pinned; a missing key gives 0, which is neither.
         */
        private int tag;
        /**
         * Chooses the item layout: 0 text, 1 three images, 2 large image, 3 small image on the
         * right. A missing key gives 0, plain text.
         */
        private int show_type;
        /**
         * Image URLs for the chosen layout; the three-image layout uses up to three entries.
         */
        private List<ImagesBean> images;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public int getShow_type() {
            return show_type;
        }

        public void setShow_type(int show_type) {
            this.show_type = show_type;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }
    }
}
