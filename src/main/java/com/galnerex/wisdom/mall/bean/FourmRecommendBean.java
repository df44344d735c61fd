/*
 * Wraps the carousel entries shown at the top of the forum. Its nested ForumBean is a smaller
 * class, different from the package-level ForumBean, and inside this file the name resolves to the
 * nested one.
 */
package com.galnerex.wisdom.mall.bean;

import java.util.List;

public class FourmRecommendBean extends BaseRequestBean {

    /**
     * The element type here is the nested class; code outside this file must write
     * FourmRecommendBean.ForumBean to get the same type.
     */
    private List<ForumBean> forum;

    public List<ForumBean> getForum() {
        return forum;
    }

    public void setForum(List<ForumBean> forum) {
        this.forum = forum;
    }

    /**
     * 论坛顶部轮播的推荐帖, live_url 不为空时是直播。
     */
    public static class ForumBean {
        /**
         * id : 101
         * title : 周末活动
         * user_name : 小王
         * forum_pic : http://api.mall.example/uploads/p.jpg
         * live_url :
         */

        private int id;
        private String title;
        private String user_name;
        private String forum_pic;
        /**
         * Test live_url with TextUtils.isEmpty, so that both null and an empty string, as in the
         * sample, count as not live.
         */
        private String live_url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getForum_pic() {
            return forum_pic;
        }

        public void setForum_pic(String forum_pic) {
            this.forum_pic = forum_pic;
        }

        public String getLive_url() {
            return live_url;
        }

        public void setLive_url(String live_url) {
            this.live_url = live_url;
        }
    }
}
