/*
 * Drives a paged, pull-to-refresh list. A subclass supplies the URL, the request fields and how to
 * pull the item list out of a response. The helper owns the page counter, wraps the caller's
 * adapter in a header/footer adapter and merges each response into the adapter's item list.
 * Pull-to-refresh resets page to 1 and replaces the items, while load-more increments page and
 * appends. One shared BaseCallBack handles every response and rolls page back when a later page is
 * empty or fails. The empty hooks at the end let subclasses react to each stage.
 */
package com.galnerex.wisdom.mall.net;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.BaseRequestBean;
import com.galnerex.wisdom.mall.bean.PagedBean;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.library.okhttp.ClassTypeReflect;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;
import com.solrebex.mytoolslibrary.library.refresh.PtrDefaultHandler;
import com.solrebex.mytoolslibrary.library.refresh.PtrFrameLayout;
import com.solrebex.mytoolslibrary.library.refresh.loadmore.OnLoadMoreListener;
import com.solrebex.mytoolslibrary.library.refresh.recyclerview.RecyclerAdapterWithHF;

import java.util.List;

/**
 * 所有的带下拉刷新和加载更多的防范
 * 此处只考虑带分页model
 */

public abstract class ListRequestHelper<T extends BaseRequestBean> {
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private List bindData, resltData;
    private BaseCallBack<T> callBack;
    private RecyclerView mRecyclerView;
    private RecyclerAdapter adapter;
    private RecyclerAdapterWithHF mAdapter;
    private int page = 1;
    /**
     * Sent as per_page with every request.
     */
    private int pageCount = 14;

    public ListRequestHelper(PtrClassicFrameLayout ptrClassicFrameLayout, RecyclerView recycleview, RecyclerAdapter adapter) {
        this(ptrClassicFrameLayout, recycleview, adapter, true);
    }

    /**
     * @param ptrClassicFrameLayout
     * @param recycleview
     * @param adapter
     * @param hasrequst             这个用来设置进入是否主动刷新
     */
    public ListRequestHelper(PtrClassicFrameLayout ptrClassicFrameLayout, RecyclerView recycleview, RecyclerAdapter adapter, boolean hasrequst) {
        if (recycleview.getLayoutManager() == null) {
            throw new IllegalArgumentException("this recycleview must set LayoutMangaer first");
        }
        this.ptrClassicFrameLayout = ptrClassicFrameLayout;
        this.mRecyclerView = recycleview;
        this.adapter = adapter;
        this.mAdapter = new RecyclerAdapterWithHF(adapter);
        // Items are cleared and added through this reference, and the adapter is notified
        // afterwards.
        bindData = adapter.getmItems();
        recycleview.setAdapter(mAdapter);
        page = 1;
        initCallBack();
        setListener();
        if (hasrequst) {
            // The first load is deferred by 150 ms on the layout's message queue instead of
            // running during construction. Passing false skips this initial load.
            ptrClassicFrameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ListRequestHelper.this.ptrClassicFrameLayout.autoRefresh();
                }
            }, 150);

        }
    }

    private void initCallBack() {
        // Built with the no-argument constructor, so no loading dialog is shown. onFinish is
        // overridden to call only the onAllHttpFinish hook.
        callBack = new BaseCallBack<T>() {

            @Override
            public void onFinish() {
                onAllHttpFinish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The base method shows the toast and handles the re-login code. msg is then
                // normalized by the same rule for the error view.
                super.onFailure(errorCode, msg);
                if (TextUtils.isEmpty(msg) || errorCode == 100300 || errorCode == 500) {
                    msg = "网络连接异常,请稍后再试";
                }
                if (page == 1)
                    ptrClassicFrameLayout.refreshComplete();
                // If nothing is shown yet, the whole list becomes an error view and load-more is
                // disabled. Otherwise the existing items stay and only the footer shows an error.
                // Example: a failed load of page 3 rolls page back to 2, so the next load-more
                // asks for page 3 again.
                if (bindData.isEmpty()) {
                    onShowViewErroR(errorCode, msg);
                    ptrClassicFrameLayout.setLoadMoreEnable(false);
                } else {
                    ptrClassicFrameLayout.setErrorData();
                    if (page > 1)
                        page--;
                }
            }

            @Override
            protected void onSuccess(T response) {
                PagedBean result = response.getPaged();
                resltData = getList(response);
                if (page == 1) {
                    ptrClassicFrameLayout.refreshComplete();
                    bindData.clear();
                    // A null or empty first page shows the adapter's empty state and turns
                    // load-more off.
                    if (resltData == null || resltData.isEmpty()) {
                        adapter.setLoadEmpty();
                        ptrClassicFrameLayout.loadMoreComplete(false);
                        ptrClassicFrameLayout.setLoadMoreEnable(false);
                    } else {
                        bindData.addAll(resltData);
                        ptrClassicFrameLayout.setLoadMoreEnable(true);
                        // The paged more flag decides whether load-more stays available. It is
                        // read only when the returned list is non-empty.
                        if (!result.getMore())
                            ptrClassicFrameLayout.loadMoreComplete(false);  //单独控制设置
                        else ptrClassicFrameLayout.loadMoreComplete(true);
                    }
                    adapter.notifyDataSetChanged();
                    onReashDataSuccess();
                } else {
                    if (resltData == null || resltData.isEmpty()) {
                        // An empty later page undoes the increment made by loadMore, so page again
                        // names the last page actually loaded.
                        page--;
                        ptrClassicFrameLayout.loadMoreComplete(false);
                    } else {
                        bindData.addAll(resltData);
                        adapter.notifyDataSetChanged();
                        if (result.getMore())
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        else ptrClassicFrameLayout.loadMoreComplete(false);
                    }
                }
                // Called at the end of each successful response, after the items and load-more
                // state are updated, so subclasses can override that state.
                onAllHttpSuccess();
            }
        };
        // Passes the type that ClassTypeReflect reports for this helper's concrete class.
        // BaseCallBack parses each body into it and casts it to BaseRequestBean.
        callBack.setType(ClassTypeReflect.getModelClazz(getClass()));
    }

    /**
     * 没有数据时候的错误页面
     *
     * @param code
     * @param msg
     */
    private void onShowViewErroR(int code, String msg) {
        View view = LayoutInflater.from(adapter.getmContext())
                .inflate(R.layout.no_network_layout, mRecyclerView, false);
        TextView not_network_reload = (TextView) view.findViewById(R.id.not_network_reload);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        // For codes other than 100300, the icon is hidden and the message is shown. For 100300 the
        // layout keeps its own content. The reload text triggers autoRefresh.
        if (!TextUtils.isEmpty(msg) && code != 100300) {
            iv.setVisibility(View.GONE);
            tv.setText(msg);
        }
        not_network_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptrClassicFrameLayout.autoRefresh();
            }
        });
        adapter.setLoadError(view);
    }

    private void setListener() {
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets to page 1 before the onReashData hook and the request, so the success
                // handler replaces the items rather than appending.
                page = 1;
                onReashData();
                getData();
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Incremented before the request. The callback decrements it again when the page
                // comes back empty, or when it fails while items are shown.
                page++;
                getData();
                onLoadMore();
            }
        });
    }

    private void getData() {
        RequestParams params = getParms();
        // page and per_page are added only when getParms returns params, alongside the subclass's
        // own fields.
        if (params != null) {
            params.addFormDataPart("page", page);
            params.addFormDataPart("per_page", pageCount);
        }
        if (getMethod() == Method.PoST) {
            HttpRequest.post(getUrl(), params, callBack);
        } else {
            HttpRequest.get(getUrl(), params, callBack);
        }
    }

    /**
     * 默认接口都是post
     *
     * @return
     */
    public Method getMethod() {
        return Method.PoST;
    }

    /**
     * 是否需要头部或者底部
     */
    public RecyclerAdapterWithHF getmAdapter() {
        return mAdapter;
    }

    public void setmAdapter(RecyclerAdapter adapter) {
        this.adapter = adapter;
        mAdapter.setmAdapter(adapter);
    }

    /**
     * 抽象方法
     *
     * @return
     */
    public abstract String getUrl();

    public abstract RequestParams getParms();

    public abstract List getList(T respone);

    /**
     * 可重写的方法
     */
    public void onReashData() {
    }

    public void onLoadMore() {
    }

    public void onAllHttpFinish() {
    }

    public void onAllHttpSuccess() {
    }

    public void onReashDataSuccess() {
    }

    public enum Method {
        GET, PoST
    }

    /**
     * Reloads page 1 without going through the pull-to-refresh handler, so onReashData is not
     * called.
     */
    public void coustomReshData() {
        page = 1;
        getData();
    }

    public PtrClassicFrameLayout getPtrClassicFrameLayout() {
        return ptrClassicFrameLayout;
    }
}
