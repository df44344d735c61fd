/*
 * Holds one flag, more, telling a pager whether further results exist; if never set, it reads
 * false.
 */
package com.galnerex.wisdom.mall.bean;

public class PagedBean {

    /**
     * more : true
     */

    private boolean more;

    public boolean getMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
