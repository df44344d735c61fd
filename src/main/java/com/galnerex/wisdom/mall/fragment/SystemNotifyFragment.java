/*
 * Lists system push messages, marks unread ones with an indicator and reports reads back to the
 * server. onCreateView binds the views and, through getData, builds the adapter and layout manager
 * without requesting anything. The first onResume then creates a ListRequestHelper, which installs
 * the adapter and loads the first page. Tapping an item opens its push link, if it has one. For an
 * unseen item it also posts a click record; on success the local flag is set, the list is redrawn
 * and the host MessageCenterActivity is asked to update.
 */
package com.galnerex.wisdom.mall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.activity.MessageCenterActivity;
import com.galnerex.wisdom.mall.bean.MessageDetailBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.net.ListRequestHelper;
import com.galnerex.wisdom.mall.utils.Utils;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息
 */

public class SystemNotifyFragment extends BaseFmt {

    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;
    RecyclerAdapter adapter;
    private ListRequestHelper helper;
    private List<MessageDetailBean.NoticesBean> list = new ArrayList<>();
    private Context context;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_systemnotify, null);
        }
        ButterKnife.bind(this, rootView);
        // Must run before onResume creates the helper, because the helper's constructor needs the
        // layout manager set in getData. The fragment lifecycle calls onCreateView before
        // onResume.
        getData();
        return rootView;
    }

    private void getData() {
        adapter = new RecyclerAdapter<MessageDetailBean.NoticesBean>(context, list) {
            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.message_home_item;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, MessageDetailBean.NoticesBean item, int position) {
                holder.setText(R.id.time, item.getAdd_time());
                // Every row shows the app name as its sender rather than a value taken from the
                // notice.
                holder.setText(R.id.name, context.getResources().getString(R.string.app_name));
                holder.setText(R.id.content, item.getPush().getBody());
                ImageView home_message_unread = (ImageView) holder.findViewById(R.id.home_message_unread);
                boolean read = item.isHas_seen();
                // The unread indicator is visible only while has_seen is false.
                home_message_unread.setVisibility(read ? View.GONE : View.VISIBLE);

            }

            @Override
            public View setDefaultEmptyView(ViewGroup parent) {
                return mInflater.inflate(R.layout.no_message_layout, parent, false);
            }
        };
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                String link = list.get(pos).getPush().getLink();
                // An empty or null link skips navigation, but the read report below still runs for
                // an unseen item.
                if (!TextUtils.isEmpty(link)) {
                    Utils.handleLink(link, "", context);
                }
                if (!list.get(pos).isHas_seen())
                    setRead(pos);
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(mLayoutManager);
        addHspiteLine(recycleview);
    }

    @Override
    public void onResume() {
        // The helper is created only on the first resume and reused afterwards, so coming back to
        // the fragment does not start another automatic load.
        if (helper == null) {
            helper = new ListRequestHelper<MessageDetailBean>(ptrlayout, recycleview, adapter) {
                @Override
                public String getUrl() {
                    return "https://scrm.mall.example/zhapp/push/getPushHistoryList";
                }

                @Override
                public RequestParams getParms() {
                    // No fields of its own; the helper adds page and per_page before posting.
                    RequestParams params = new RequestParams(SystemNotifyFragment.this);
                    return params;
                }

                @Override
                public List getList(MessageDetailBean respone) {
                    return respone.getData();
                }
            };
        }
        super.onResume();
    }

    /**
     * Posts the notice id to the click endpoint. The no-argument BaseCallBack shows no loading
     * dialog. Because its type is String, it passes the raw body to onSuccess only when the
     * server's error_code is 0 or 4004.
     */
    private void setRead(final int pos) {
        RequestParams params = new RequestParams(SystemNotifyFragment.this);
        final MessageDetailBean.NoticesBean notice = list.get(pos);
        params.addFormDataPart("id", notice.getId());
        HttpRequest.post("https://scrm.mall.example/zhapp/push/clickSystemPush", params, new BaseCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                // Updates the notice object captured before the request. The list is then redrawn
                // through the RecyclerView's current adapter, which is the header/footer wrapper
                // the helper installed.
                notice.setHas_seen(true);
                recycleview.getAdapter().notifyDataSetChanged();
                // Assumes the host is a MessageCenterActivity; any other host throws
                // ClassCastException here.
                MessageCenterActivity activity = (MessageCenterActivity) context;
                activity.getSystemDataNotify();
            }
        });

    }
}
