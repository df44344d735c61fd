/*
 * Lists the reasons a user can pick from, each with an id and a label.
 */
package com.galnerex.wisdom.mall.bean;

import java.util.List;

public class ReasonBean extends BaseRequestBean {

    /**
     * Null until set; entries keep whatever order setReasons receives.
     */
    private List<ReasonsBean> reasons;

    public List<ReasonsBean> getReasons() {
        return reasons;
    }

    public void setReasons(List<ReasonsBean> reasons) {
        this.reasons = reasons;
    }

    /**
     * 取消订单的原因
     */
    public static class ReasonsBean {
        /**
         * id : 1
         * name : 不想买了
         */

        private String id;
        private String name;

        /**
         * The id is a String even when it looks numeric, so compare it with equals rather than ==.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
