/*
 * Response model for a list of nearby or searched users, filled by a JSON mapper. The underscored
 * field names match the JSON keys one to one.
 */
package com.galnerex.wisdom.infomation.bean;

import com.galnerex.wisdom.mall.bean.BaseRequestBean;

import java.util.List;

public class NearByBean extends BaseRequestBean {

    /**
     * Null when the response has no "users" key.
     */
    private List<UsersBean> users;

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    /**
     * 附近或搜到的用户, distance 单位是米, sex 1男 2女。
     */
    public static class UsersBean {
        /**
         * user_id : 42
         * nickname : 小王
         * avatar : http://service.example/uploads/avatar.jpg
         * per_sign : 个性签名
         * sex : 1
         * distance : 350.5
         */

        private String user_id;
        /**
         * Shown as sent by the server; the JSON mapper can leave it null.
         */
        private String nickname;
        private String avatar;
        private String per_sign;
        /**
         * 1 means male and 2 female; a missing key gives 0, which is neither.
         */
        private int sex;
        /**
         * A distance in meters that can have a fraction, for example 350.5 is 350.5 meters;
         * callers convert it when they show kilometers.
         */
        private double distance;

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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPer_sign() {
            return per_sign;
        }

        public void setPer_sign(String per_sign) {
            this.per_sign = per_sign;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }
    }
}
