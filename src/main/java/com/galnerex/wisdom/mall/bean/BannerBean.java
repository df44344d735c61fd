/*
 * Holds banner entries of image, link and title under the key "data".
 */
package com.galnerex.wisdom.mall.bean;

import java.util.List;

public class BannerBean extends BaseRequestBean {

    private List<BannersBean> data;

    public List<BannersBean> getData() {
        return data;
    }

    public void setData(List<BannersBean> data) {
        this.data = data;
    }

    public static class BannersBean {
        /**
         * img : http://scrm.mall.example/uploads/banner.jpg
         * link : deeplink://goto/product/5
         * title : 新品上架
         */

        private String img;
        /**
         * Not only web URLs: the sample carries a deep link string, so whoever opens it must
         * handle that form.
         */
        private String link;
        private String title;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
