/*
 * Holds the shake-draw win records as parsed from a response; the outer bean carries the list and
 * the nested WinlistBean carries one winner's fields, all as strings.
 */
package com.galnerex.wisdom.mall.bean;

import java.util.List;

public class WinListBean extends BaseRequestBean {

    /**
     * Null until set, so readers should expect null as well as an empty list.
     */
    private List<WinlistBean> winlist;

    public List<WinlistBean> getWinlist() {
        return winlist;
    }

    public void setWinlist(List<WinlistBean> winlist) {
        this.winlist = winlist;
    }

    /**
     * 摇一摇中奖记录
     */
    public static class WinlistBean {
        /**
         * nickname : 小王
         * mobile : 13800000000
         * company : 城市商城
         * price : 100元
         * prize : 电影票
         */

        private String nickname;
        private String mobile;
        private String company;
        /**
         * Kept as text, so a value with its unit attached stays unparsed; nothing here converts it
         * to a number.
         */
        private String price;
        private String prize;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrize() {
            return prize;
        }

        public void setPrize(String prize) {
            this.prize = prize;
        }
    }
}
