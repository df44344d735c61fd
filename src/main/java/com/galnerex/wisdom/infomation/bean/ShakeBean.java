/*
 * Response model for a shake draw: show_msg is the text shown to the user, and prize is filled
 * only when the user won.
 */
package com.galnerex.wisdom.infomation.bean;

import com.galnerex.wisdom.mall.bean.BaseRequestBean;

public class ShakeBean extends BaseRequestBean {

    /**
     * show_msg : 很遗憾, 没有摇中
     * prize : {"thumb":"http://scrm.app.example/uploads/prize.jpg","info":"电影票一张"}
     */

    private String show_msg;
    /**
     * 不为空表示中奖
     */
    private PrizeBean prize;

    public String getShow_msg() {
        return show_msg;
    }

    public void setShow_msg(String show_msg) {
        this.show_msg = show_msg;
    }

    public PrizeBean getPrize() {
        return prize;
    }

    public void setPrize(PrizeBean prize) {
        this.prize = prize;
    }

    /**
     * Prize details: a thumbnail image URL and a text description.
     */
    public static class PrizeBean {

        private String thumb;
        private String info;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
