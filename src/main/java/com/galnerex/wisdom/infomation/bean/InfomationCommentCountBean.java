/*
 * Response model for an article's comment count and whether the current user has liked or saved
 * it; missing keys give 0 and false.
 */
package com.galnerex.wisdom.infomation.bean;

import com.galnerex.wisdom.mall.bean.BaseRequestBean;

public class InfomationCommentCountBean extends BaseRequestBean {

    /**
     * count : 3
     * liked : false
     */

    private int count;
    /**
     * 当前用户是否已收藏该文章
     */
    private boolean liked;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
