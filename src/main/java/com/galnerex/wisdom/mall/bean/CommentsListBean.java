/*
 * Wraps a list of CommentsBean entries in a BaseRequestBean subclass; the list stays null until
 * set.
 */
package com.galnerex.wisdom.mall.bean;

import java.util.List;

public class CommentsListBean extends BaseRequestBean {

    private List<CommentsBean> comments;

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }
}
