/*
 * Base for fragments. It saves the context on attach and merges three signals into one visibility
 * state: view created, the ViewPager's user-visible hint, and hide or show. Every callback that
 * changes a signal calls checkVisible, which fires onShow or onHide only when the merged state
 * changes. On destroy, the instance's HTTP key (class name plus hex hashCode) goes to
 * HttpRequest.cancel.
 */
package com.solrebex.mytoolslibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.solrebex.mytoolslibrary.R;
import com.solrebex.mytoolslibrary.library.okhttp.HttpCycleContext;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.widget.RecycleViewDivider;

/**
 * <pre>
 * Fragment基类
 *
 * 子类在 onCreateView 中创建 rootView。
 * 界面对用户可见时（视图已建好、未被 hide、在 ViewPager 中是当前页）调用 onShow，不再可见时调用 onHide。
 * </pre>
 */
public abstract class BaseFmt extends Fragment implements HttpCycleContext {

    protected View rootView;
    protected Context context;
    /**
     * True between onShow and onHide.
     */
    protected boolean isFragmentVisible;

    /**
     * Set in onActivityCreated and cleared in onDestroyView, so checkVisible never calls onShow
     * before the view exists.
     */
    private boolean viewCreated;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        checkVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag gives a fragment that was shown its onHide when its view is destroyed.
        viewCreated = false;
        checkVisible();
    }

    @Override
    public void onDestroy() {
        HttpRequest.cancel(getHttpTaskKey());
        super.onDestroy();
    }

    private void checkVisible() {
        // In a ViewPager, setUserVisibleHint(true) may arrive before the view exists. viewCreated
        // is still false, so nothing happens then. onActivityCreated later finds all three
        // conditions true and calls onShow once.
        boolean visible = viewCreated && getUserVisibleHint() && !isHidden();
        // Calls that change nothing return here, so onShow and onHide always alternate.
        if (visible == isFragmentVisible) {
            return;
        }
        isFragmentVisible = visible;
        if (visible) {
            onShow();
        } else {
            onHide();
        }
    }

    /**
     * 界面对用户可见
     */
    public void onShow() {
    }

    /**
     * 界面不再可见
     */
    public void onHide() {
    }

    /**
     * 重新加载数据（宿主切换回本页时）
     */
    public void reshData() {
    }

    /**
     * 刷新
     */
    public void refresh() {
    }

    /**
     * 列表回到顶部
     */
    public void setViewClickToTop() {
    }

    @Override
    public String getHttpTaskKey() {
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }

    public void showToast(String msg) {
        // Uses the context saved in onAttach, so it works only once the fragment has been
        // attached.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static int dip2px(Context context, float dpValue) {
        return BaseActivity.dip2px(context, dpValue);
    }

    /**
     * A 1px divider between rows, in spiteColor.
     */
    protected void addHspiteLine(RecyclerView recyclerView) {
        addHspiteLine(recyclerView, R.color.spiteColor);
    }

    protected void addHspiteLine(RecyclerView recyclerView, int colorRes) {
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(context, colorRes)));
    }

    /**
     * A tap on the view with this id in rootView scrolls the list back to the top.
     */
    protected void setViewClickToTop(int viewId, final LinearLayoutManager layoutManager) {
        // Needs rootView to be set by the subclass and to contain a view with this id.
        rootView.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
    }

    protected void displayImage(String url, ImageView view, int defalutimage) {
        // The same drawable is shown while loading and when loading fails; dontAnimate shows the
        // result without a fade.
        Glide.with(context).load(url).placeholder(defalutimage).error(defalutimage).dontAnimate().into(view);
    }
}
