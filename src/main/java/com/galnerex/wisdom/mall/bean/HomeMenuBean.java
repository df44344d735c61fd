/*
 * Wraps the home menu items, each an image, a title and a link, stored exactly as set.
 */
package com.galnerex.wisdom.mall.bean;

import java.util.List;

public class HomeMenuBean extends BaseRequestBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 首页菜单项, link 是网址或 deeplink://goto/...
     */
    public static class DataBean {
        /**
         * img : http://scrm.mall.example/uploads/menu/1.png
         * title : 商城
         * link : deeplink://goto/mall
         */

        private String img;
        private String title;
        private String link;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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
    }
}
