/*
 * Wraps a list of ForumBean posts in a BaseRequestBean subclass; the list stays null until set.
 */
package com.galnerex.wisdom.mall.bean;

import java.util.List;

public class ForumListBean extends BaseRequestBean {

    private List<ForumBean> forum;

    public List<ForumBean> getForum() {
        return forum;
    }

    public void setForum(List<ForumBean> forum) {
        this.forum = forum;
    }
}
