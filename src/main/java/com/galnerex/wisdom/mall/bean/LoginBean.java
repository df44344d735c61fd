/*
 * Pairs a UserBean in data with a followed flag. The sample data carries profile fields plus
 * several tokens, and both values are returned exactly as set.
 */
package com.galnerex.wisdom.mall.bean;

public class LoginBean extends BaseRequestBean {

    /**
     * followed : false
     * data : {"member_id":"298","username":"小王","avatar":"http://scrm.mall.example/uploads/avatar.jpg","signature":"个性签名","sex":1,"rank":3,"city":"上海市","phone":"13800000000","birthday":"1990-01-01","token":"<token>","ectoken":"<ec-token>","rongcloudtoken":"<im-token>"}
     */

    private UserBean data;
    /**
     * 当前用户是否已关注 data 这个用户
     */
    private boolean followed;

    public UserBean getData() {
        return data;
    }

    public void setData(UserBean data) {
        this.data = data;
    }

    /**
     * followed defaults to false, so an absent value reads as not following.
     */
    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}
