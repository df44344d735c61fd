/*
 * Number of new forum messages, a primitive int that stays 0 if never set.
 */
package com.galnerex.wisdom.mall.bean;

public class ForumMessageCountBean extends BaseRequestBean {

    /**
     * new_msg : 2
     */

    private int new_msg;

    public int getNew_msg() {
        return new_msg;
    }

    public void setNew_msg(int new_msg) {
        this.new_msg = new_msg;
    }


}
