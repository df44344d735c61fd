/*
 * Holds one comment as plain fields spelled like the snake_case keys of the sample below. Every
 * value except is_me is a String, so ids and times arrive as text and need converting before
 * numeric use. Nothing is validated or derived here: each getter returns exactly what its setter
 * stored.
 */
package com.galnerex.wisdom.mall.bean;

/**
 * 帖子或文章的一条评论, to_user 为空时是直接评论, 否则是回复 to_user。
 */
public class CommentsBean {

    /**
     * id : 31
     * user_id : 42
     * user_name : 小王
     * avatar : http://scrm.shop.example/uploads/avatar.jpg
     * to_user :
     * content : 说得好
     * pubtime : 5分钟前
     * address : 浦东新区
     * is_me : false
     */

    private String id;
    private String user_id;
    private String user_name;
    private String avatar;
    private String to_user;
    private String content;
    /**
     * pubtime is display text, a relative phrase in the sample, not a timestamp, so it cannot be
     * parsed for sorting.
     */
    private String pubtime;
    private String address;
    /**
     * is_me defaults to false when never set, so a missing value reads as someone else's comment.
     */
    private boolean is_me;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTo_user() {
        return to_user;
    }

    public void setTo_user(String to_user) {
        this.to_user = to_user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPubtime() {
        return pubtime;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean getIs_me() {
        return is_me;
    }

    public void setIs_me(boolean is_me) {
        this.is_me = is_me;
    }
}
