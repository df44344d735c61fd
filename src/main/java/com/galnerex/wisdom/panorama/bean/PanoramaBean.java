/*
 * Response bean whose vrlist holds panorama works, each carrying its author as a nested UserBean.
 * The field names follow the keys of the sample in the class comment, snake case included, so a
 * name-based JSON mapper can fill them. Renaming a field would leave it unfilled under such a
 * mapper.
 */
package com.galnerex.wisdom.panorama.bean;

import com.galnerex.wisdom.mall.bean.BaseRequestBean;

import java.util.List;

public class PanoramaBean extends BaseRequestBean {

    /**
     * Null when the response carries no list, so callers check before iterating.
     */
    private List<Vrlistbean> vrlist;

    public List<Vrlistbean> getVrlist() {
        return vrlist;
    }

    public void setVrlist(List<Vrlistbean> vrlist) {
        this.vrlist = vrlist;
    }

    /**
     * 一个全景作品, htis 是浏览次数, zan 是点赞数, hasPrise 表示当前用户已点赞。
     */
    public static class Vrlistbean {
        /**
         * id : 9
         * title : 外滩夜景
         * url : http://scrm.shop.example/pano/9
         * pano_thumb : http://scrm.shop.example/uploads/pano/9.jpg
         * share_img : http://scrm.shop.example/uploads/pano/9_s.jpg
         * htis : 120
         * zan : 8
         * hasPrise : false
         * user : {"user_id":"42","nickname":"小王","headimg":"http://scrm.shop.example/uploads/avatar.jpg"}
         */

        private String id;
        /**
         * id is a String here, while CatlistBean uses an int id.
         */
        private String title;
        private String url;
        private String pano_thumb;
        private String share_img;
        /**
         * Primitive counts default to 0 when a key is absent, so a missing value looks like zero.
         */
        private int htis;
        private int zan;
        /**
         * Defaults to false when absent, the same as not yet liked.
         */
        private boolean hasPrise;
        /**
         * Null when the response has no user object.
         */
        private UserBean user;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPano_thumb() {
            return pano_thumb;
        }

        public void setPano_thumb(String pano_thumb) {
            this.pano_thumb = pano_thumb;
        }

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }

        public int getHtis() {
            return htis;
        }

        public void setHtis(int htis) {
            this.htis = htis;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        public boolean isHasPrise() {
            return hasPrise;
        }

        public void setHasPrise(boolean hasPrise) {
            this.hasPrise = hasPrise;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * The author of a work: id as a String, display name, and avatar image address.
         */
        public static class UserBean {

            private String user_id;
            private String nickname;
            private String headimg;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }
        }
    }
}
