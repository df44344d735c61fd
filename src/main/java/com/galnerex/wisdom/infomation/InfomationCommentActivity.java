/*
 * Shows the comments of one article, whose id arrives as the "id" intent extra, in a
 * pull-to-refresh list loaded by a ListRequestHelper. A row can be deleted by its author, or by a
 * user whom Utils permits to delete forum posts, after a confirmation dialog and a POST. The
 * bottom bar opens PushCommentActivity so the user can write a comment. A successful delete or a
 * 401 result from that screen sets hasDataChange, and finish turns that flag into a 401 result for
 * the caller. EventFilter events of type 1 or 2 also reload the list while the activity is
 * registered on EventBus.
 */
package com.galnerex.wisdom.infomation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.activity.ForumActivity;
import com.galnerex.wisdom.mall.activity.PushCommentActivity;
import com.galnerex.wisdom.mall.activity.UserDetailActivity;
import com.galnerex.wisdom.mall.bean.CommentsBean;
import com.galnerex.wisdom.mall.bean.CommentsListBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.net.ListRequestHelper;
import com.galnerex.wisdom.mall.utils.SmileUtils;
import com.galnerex.wisdom.mall.utils.Utils;
import com.galnerex.wisdom.mall.widget.MyDialog;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;
import com.solrebex.mytoolslibrary.utils.EventFilter;
import com.solrebex.mytoolslibrary.utils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InfomationCommentActivity extends BaseActivity {


    @Bind(R.id.top_view)
    FrameLayout topView;
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;
    private Context context;
    private RecyclerAdapter adapter;
    private List<CommentsBean> list = new ArrayList<>();
    private ListRequestHelper helper;
    private boolean hasDataChange;
    private boolean hasDelete;
    private int position;
    private String realid;

    /**
     * ButterKnife.bind must follow setContentView so the bound views exist. The EventBus
     * registration made here is undone in onDestroy.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_infomation_commit);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void findViewById() {
        setTopTitle("评论列表");
        top_view.setBackgroundColor(getResources().getColor(R.color.white));
        top_left.setImageResource(R.drawable.cameraback_icon);
        top_title.setTextColor(getResources().getColor(R.color.deepColor));
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        context = this;
        // realid is the article id used both to load comments and to post new ones. A missing
        // extra leaves it null.
        realid = getIntent().getStringExtra("id");
        position = getIntent().getIntExtra("position", -1);
        getData();
    }

    /**
     * Builds the row adapter over list, the click handler that opens a commenter's profile, and
     * the ListRequestHelper that requests comment pages for realid.
     */
    private void getData() {
        adapter = new RecyclerAdapter<CommentsBean>(context, list) {
            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.post_detail_reply_item;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, final CommentsBean item, final int position) {
                ImageView userview = holder.findViewById(R.id.user_avatar);

                holder.dispayImage(item.getAvatar(), userview, new GlideCircleTransform(mContext), R.drawable.e0_head);
                holder.setText(R.id.user_name_tv, item.getUser_name());

                final TextView commentItemContent = (TextView) holder.findViewById(R.id.post_detail_reply_item_content);
                // The content is built with append, so it must be cleared first. Otherwise a
                // recycled row would keep the previous comment's text in front.
                commentItemContent.setText("");
                String touser = item.getTo_user();
                // A reply is prefixed with "@name:" with the name in #468ebc. For example, to_user
                // "abc" gives a coloured "@abc", then ":", then the comment text.
                if (!TextUtils.isEmpty(touser)) {
                    String text = "@" + touser;
                    SpannableStringBuilder style = new SpannableStringBuilder(text);
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#468ebc")), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    commentItemContent.append(style);
                    commentItemContent.append(":");
                }

                commentItemContent.append(SmileUtils.getSmiledText(mContext, item.getContent()));

                holder.setText(R.id.post_detail_reply_item_time, item.getPubtime());
                holder.setText(R.id.post_detail_reply_item_address, item.getAddress());

                TextView message = (TextView) holder.findViewById(R.id.post_detail_reply_item_message);
                message.setVisibility(View.GONE);

                TextView delete = (TextView) holder.findViewById(R.id.post_detail_reply_item_delete);
                // INVISIBLE rather than GONE keeps the row layout the same whether or not the
                // delete action is offered.
                delete.setVisibility(item.getIs_me() || Utils.getCanDeleteForum() ? View.VISIBLE : View.INVISIBLE);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyDialog dialog = new MyDialog(context, "是否删除该评论?") {
                            @Override
                            public void onRight() {
                                // Sends the comment id. The list and hasDataChange change only in
                                // onSuccess, so a request that doesn't succeed leaves the row in
                                // place.
                                RequestParams params = new RequestParams(InfomationCommentActivity.this);
                                params.addFormDataPart("id", item.getId());
                                HttpRequest.post("http://shop.example/api/api/article_comment_del", params, new BaseCallBack<String>() {
                                    @Override
                                    protected void onSuccess(String response) {
                                        hasDataChange = true;
                                        // Removes this row's comment from the list, if it is
                                        // still there.
                                        InfomationCommentActivity.this.list.remove(item);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                                // The base onRight runs as soon as the request is sent, without
                                // waiting for the response.
                                super.onRight();
                            }
                        };
                        dialog.show();
                    }
                });

                TextView reply = (TextView) holder.findViewById(R.id.post_detail_reply_item_reply);
                // After these calls the message view shows only on other users' comments, and the
                // reply button ends up GONE on every row whatever is_me is.
                reply.setVisibility(item.getIs_me() ? View.GONE : View.VISIBLE);
                message.setVisibility(item.getIs_me() ? View.GONE : View.VISIBLE);
                reply.setVisibility(View.GONE);
                // The reply screen receives the target user's id and name plus the article id,
                // under request code 200. A 401 result from it reloads the list in
                // onActivityResult.
                reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.checkLogin(context)) {
                            Intent intent = new Intent(context, PushCommentActivity.class);
                            intent.putExtra("userid", item.getUser_id());
                            intent.putExtra("username", item.getUser_name());
                            intent.putExtra("id",realid);
                            startActivityForResult(intent, 200);
                        }
                    }
                });
            }


            @Override
            public View setDefaultEmptyView(ViewGroup parent) {
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.no_comments_layout_for_forum, parent, false);
                return view;
            }

            @Override
            public View getEmptyView() {
                return super.getEmptyView();
            }
        };
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        addHspiteLine(recycleview, R.color.v3_divider_color);
        recycleview.setLayoutManager(mLayoutManager);
        // Nothing happens unless Utils.checkLogin passes. pos indexes list: tapping your own
        // comment opens ForumActivity with an empty argument, and tapping anyone else's opens
        // their UserDetailActivity.
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                if (Utils.checkLogin(context)) {
                    String uid = list.get(pos).getUser_id();
                    if (Utils.getUserid()
                            .equals(uid)) {
                        ForumActivity.showActivity(context, "");
                    } else {
                        UserDetailActivity.showActivity(context, uid);
                    }
                }
            }
        });
        // The helper requests comment_list with article_id set to realid and takes the rows from
        // the response's comments list.
        helper = new ListRequestHelper<CommentsListBean>(ptrlayout, recycleview, adapter) {
            @Override
            public String getUrl() {
                return "https://shop.example/ecapp/api/comment_list";
            }

            @Override
            public void onReashData() {
                super.onReashData();
            }

            @Override
            public RequestParams getParms() {
                RequestParams params = new RequestParams(InfomationCommentActivity.this);
                params.addFormDataPart("article_id", realid);
                return params;
            }

            @Override
            public List getList(CommentsListBean respone) {
                return respone.getComments();
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, and both push screens use request code 200. Either one
        // returning 401 marks the data as changed and reloads the list.
        if (resultCode == 401) {
            hasDataChange = true;
            helper.coustomReshData();
        }
    }

    @Override
    public void finish() {
       // setResult must run before super.finish for the caller to receive 401. Without a change,
       // the caller gets the default result.
       if (hasDataChange) {
           setResult(401);
       }
        super.finish();
    }

    @Override
    public boolean getCanChageState() {
        return false;
    }

    /**
     * The bottom push bar passes type 1 with the article id. The reply path passes the target user
     * instead.
     */
    @OnClick(R.id.push_ll)
    public void onViewClicked() {
        if (Utils.checkLogin(context)) {
            Intent intent = new Intent();
            intent.setClass(context, PushCommentActivity.class);
            intent.putExtra("id", realid);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 200);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFilter filter) {
        // The exact class check ignores subclasses of EventFilter. Types 1 and 2 both reload the
        // list and all other types are ignored.
        if (filter.getClass() == EventFilter.class) {
            switch (filter.getType()) {
                case 1:
                    helper.coustomReshData();
                    break;
                case 2:
                    helper.coustomReshData();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Paired with the register call in loadViewLayout. Without it, EventBus would keep holding
        // the destroyed activity and delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
