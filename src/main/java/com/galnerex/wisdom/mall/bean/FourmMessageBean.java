/*
 * Wraps a history list of forum interaction messages. Each FourmMessageItem names the acting user,
 * holds the comment text and the post text, and points at its post through forum_id. Items are
 * held exactly as set.
 */
package com.galnerex.wisdom.mall.bean;

import java.util.List;

public class FourmMessageBean extends BaseRequestBean {

    private List<FourmMessageItem> history;

    public List<FourmMessageItem> getHistory() {
        return history;
    }

    public void setHistory(List<FourmMessageItem> history) {
        this.history = history;
    }

    /**
     * 论坛互动消息, who 是操作人的 id; type 为 4 的消息不能点开。
     */
    public static class FourmMessageItem {
        /**
         * who : 42
         * who_name : 小王
         * who_avatar : http://scrm.shop.example/uploads/avatar.jpg
         * create_time : 2017-06-20 10:00
         * comment : 说得好
         * forum_content : 今天天气不错
         * forum_id : 101
         * type : 1
         */

        private String who;
        /**
         * who is a String id, unlike the int forum_id, so the two kinds of id need different
         * comparisons.
         */
        private String who_name;
        private String who_avatar;
        /**
         * create_time is preformatted text in the sample's yyyy-MM-dd HH:mm shape. That
         * fixed-width shape sorts correctly as a plain string.
         */
        private String create_time;
        private String comment;
        private String forum_content;
        /**
         * forum_id is an int while ForumBean.id is a String, so convert before matching; for
         * example, String.valueOf(101) equals "101".
         */
        private int forum_id;
        /**
         * type is an int, so compare it with == 4 before opening forum_id.
         */
        private int type;

        public String getWho() {
            return who;
        }

        public void setWho(String who) {
            this.who = who;
        }

        public String getWho_name() {
            return who_name;
        }

        public void setWho_name(String who_name) {
            this.who_name = who_name;
        }

        public String getWho_avatar() {
            return who_avatar;
        }

        public void setWho_avatar(String who_avatar) {
            this.who_avatar = who_avatar;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getForum_content() {
            return forum_content;
        }

        public void setForum_content(String forum_content) {
            this.forum_content = forum_content;
        }

        public int getForum_id() {
            return forum_id;
        }

        public void setForum_id(int forum_id) {
            this.forum_id = forum_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
