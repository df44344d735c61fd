/*
 * Callback with one method, called to ask for the next page of data.
 */
package com.solrebex.mytoolslibrary.library.refresh.loadmore;

public interface OnLoadMoreListener {
    void loadMore();
}
