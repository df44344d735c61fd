/*
 * Wraps a list of product reviews, each with a nested author that holds only a nickname; every
 * field is stored exactly as set, with nothing derived.
 */
package com.galnerex.wisdom.mall.bean;

import java.util.List;

public class EvaBean extends BaseRequestBean {

    private List<ReviewsBean> reviews;

    public List<ReviewsBean> getReviews() {
        return reviews;
    }

    public void setReviews(List<ReviewsBean> reviews) {
        this.reviews = reviews;
    }

    /**
     * 商品评价, grade 1差评 2中评 3好评, created_at 是秒。
     */
    public static class ReviewsBean {
        /**
         * content : 很好用
         * grade : 3
         * is_anonymous : 0
         * created_at : 1498208013
         * author : {"nickname":"小王"}
         */

        private String content;
        private int grade;
        /**
         * is_anonymous is an int flag rather than a boolean, 0 in the sample, so compare it with 0
         * instead of treating it as true or false.
         */
        private int is_anonymous;
        /**
         * created_at is in seconds, so multiply by 1000 before passing it to millisecond APIs such
         * as Date; for example, 1498208013 becomes 1498208013000.
         */
        private long created_at;
        /**
         * author stays null if it is never set, so guard it before reading the nickname.
         */
        private AuthorBean author;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public int getIs_anonymous() {
            return is_anonymous;
        }

        public void setIs_anonymous(int is_anonymous) {
            this.is_anonymous = is_anonymous;
        }

        public long getCreated_at() {
            return created_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public AuthorBean getAuthor() {
            return author;
        }

        public void setAuthor(AuthorBean author) {
            this.author = author;
        }

        /**
         * Only nickname is carried, with no id or avatar, so a review row cannot link to a profile
         * from this data.
         */
        public static class AuthorBean {

            private String nickname;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
