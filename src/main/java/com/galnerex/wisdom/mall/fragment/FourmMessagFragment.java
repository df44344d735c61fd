/*
 * Shows forum interaction messages in a pull-to-refresh list inside a message-center screen.
 * onCreateView binds the views, then setListener builds the adapter, click handlers and layout,
 * and only after that processLogic creates the ListRequestHelper, which needs the adapter. After
 * each load, onAllHttpFinish casts the context to MessageCenterActivity and asks it to fetch forum
 * unread data, so the fragment must be hosted by that activity. The helper is kept so that
 * onActivityResult can reload the list when result code 401 comes back with data.
 */
package com.galnerex.wisdom.mall.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.activity.ForumActivity;
import com.galnerex.wisdom.mall.activity.ForumDetailActivity;
import com.galnerex.wisdom.mall.activity.MessageCenterActivity;
import com.galnerex.wisdom.mall.activity.UserDetailActivity;
import com.galnerex.wisdom.mall.bean.FourmMessageBean;
import com.galnerex.wisdom.mall.net.ListRequestHelper;
import com.galnerex.wisdom.mall.utils.SmileUtils;
import com.galnerex.wisdom.mall.utils.Utils;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;
import com.solrebex.mytoolslibrary.utils.GlideCircleTransform;
import com.solrebex.mytoolslibrary.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class FourmMessagFragment extends BaseFmt{
    /**
     * Set in onAttach, before onCreateView, and used for the adapter, image loading, navigation
     * and the host-activity cast.
     */
    private Context context;
    @Bind(R.id.recycleview)
    RecyclerView recycleview;

    @Bind(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;
    /**
     * Backs the adapter; the row-click handler reads each item's type and forum id from it by
     * position.
     */
    private List<FourmMessageBean.FourmMessageItem> list=new ArrayList<>();
   private RecyclerAdapter adapter;
    /**
     * Kept, unlike in the other list screens, so onActivityResult can call coustomReshData on it.
     */
    private ListRequestHelper helper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(rootView==null){
            rootView=inflater.inflate(R.layout.fragment_systemnotify,null);
        }
        ButterKnife.bind(this,rootView);
        // Must run before processLogic, since the helper is constructed with the adapter made
        // here.
        setListener();
        processLogic();
        return rootView;
    }

    protected  void setListener(){

        adapter=new RecyclerAdapter<FourmMessageBean.FourmMessageItem>(context,list){

            @Override
            public View setDefaultEmptyView(ViewGroup parent) {
                // Reuses the forum empty layout and overrides its text with this screen's own
                // no-messages wording.
                View view = LayoutInflater.from(FourmMessagFragment.this.context).inflate(R.layout.no_comments_layout_for_forum, parent, false);
                TextView textView= (TextView) view.findViewById(R.id.no_comments_text);
                textView.setText("暂无互动消息");
                return view;
            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.fourm_message_item;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, final FourmMessageBean.FourmMessageItem item, int position) {
                LinearLayout forum_ll= (LinearLayout) holder.findViewById(R.id.forum_ll);
                ImageView avatar_iv= (ImageView) holder.findViewById(R.id.avatar_iv);
                // Loads the sender's avatar as a circle, with e0_head as the placeholder drawable.
                GlideUtils.dispayImage(context,item.getWho_avatar(),avatar_iv,new GlideCircleTransform(context),R.drawable.e0_head);
                holder.setText(R.id.user_name_tv,item.getWho_name());
                holder.setText(R.id.time_tv,item.getCreate_time());
                TextView content= (TextView) holder.findViewById(R.id.content);
                TextView forum_content= (TextView) holder.findViewById(R.id.forum_content);
                content.setText(SmileUtils.getSmiledText(FourmMessagFragment.this.context,item.getComment()));
                avatar_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Avatar tap: an empty sender id does nothing, and so does a failed login
                        // check; the user's own id opens ForumActivity with an empty string, and
                        // any other id opens that user's detail screen.
                        String uid=item.getWho();
                            if(!TextUtils.isEmpty(uid)){
                                if(Utils.checkLogin(context)){
                                        if(Utils.getUserid().equals(uid)){
                                            ForumActivity.showActivity(context,"");
                                        }else{
                                            UserDetailActivity.showActivity(context,uid);
                                        }
                                }
                            }
                    }
                });
                // The quoted forum block is shown only when there is forum content and is
                // otherwise set to GONE, which also resets recycled rows.
                if(!TextUtils.isEmpty(item.getForum_content())){
                    forum_content.setText(SmileUtils.getSmiledText(FourmMessagFragment.this.context,item.getForum_content()));
                    forum_ll.setVisibility(View.VISIBLE);
                }else{
                    forum_ll.setVisibility(View.GONE);
                }
            }
        };
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // Items of type 4 open nothing; every other type opens the forum detail with the
                // forum id as a string and the row position.
                if(list.get(pos).getType()!=4)
                ForumDetailActivity.showActivity(context,list.get(pos).getForum_id()+"",pos);
            }
        });
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        addHspiteLine(recycleview, R.color.v3_divider_color);
        recycleview.setLayoutManager(mLayoutManager);
    }

    protected  void processLogic(){
        helper=new ListRequestHelper<FourmMessageBean>(ptrlayout,recycleview,adapter) {
            @Override
            public String getUrl() {
                return "https://scrm.shop.example/ecapp/api/forum_history";
            }

            @Override
            public RequestParams getParms() {
                RequestParams params=new RequestParams(FourmMessagFragment.this);
                return params;
            }

            @Override
            public List getList(FourmMessageBean respone) {
                return respone.getHistory();
            }

            @Override
            public void onAllHttpFinish() {
                // A host that is not a MessageCenterActivity makes this cast throw; the unread
                // refresh runs before the helper's own finish handling.
                MessageCenterActivity activity= (MessageCenterActivity) context;
                activity.getFourmUnreadData();
               super.onAllHttpFinish();
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only for result code 401 with non-null data; the request code is not checked,
        // and helper has been set during onCreateView.
        if(resultCode==401&&data!=null){
            helper.coustomReshData();
        }
    }
}
