/*
 * Holds a page of users from a follow list, each with id, avatar, nickname, signature and sex.
 */
package com.galnerex.wisdom.mall.bean;

import java.util.List;

public class AttentListBean extends BaseRequestBean {

    private List<UsersBean> users;

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    public static class UsersBean {
        /**
         * user_id : 42
         * avatar : http://scrm.shop.example/uploads/avatar.jpg
         * nickname : 小王
         * per_sign : 个性签名
         * sex : 1
         */

        private String user_id;
        /**
         * Image URL; user_id above is a string although the sample value is numeric.
         */
        private String avatar;
        private String nickname;
        private String per_sign;
        /**
         * Sent as an int code, as 1 in the sample.
         */
        private int sex;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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
    }
}
