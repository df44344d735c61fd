package com.solrebex.mytoolslibrary.library.refresh;

import android.view.View;

public interface PtrHandler {

    /**
     * Asked when the finger moves down: true lets the pull start.
     */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
