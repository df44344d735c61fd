/*
 * Holds a points history, with one entry per change giving a reason, a time in seconds and a
 * signed amount.
 */
package com.galnerex.wisdom.mall.bean;

import java.util.List;

public class ScoreBean extends BaseRequestBean {

    private List<HistoryBean> history;

    public List<HistoryBean> getHistory() {
        return history;
    }

    public void setHistory(List<HistoryBean> history) {
        this.history = history;
    }

    /**
     * 积分变动, change 为正是获得, 为负是使用; created_at 是秒。
     */
    public static class HistoryBean {
        /**
         * reason : 购物赠送
         * created_at : 1498208013
         * change : 10
         */

        private String reason;
        /**
         * A primitive long, unlike OrderDetailBean's boxed timestamps, so it is never null and
         * reads as 0 when unset.
         */
        private long created_at;
        /**
         * Keep the sign when adding entries: 10 plus -3 gives a net gain of 7.
         */
        private int change;

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public long getCreated_at() {
            return created_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public int getChange() {
            return change;
        }

        public void setChange(int change) {
            this.change = change;
        }
    }
}
