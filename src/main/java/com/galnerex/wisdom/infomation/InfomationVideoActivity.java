/*
 * Plays one video described by intent extras and shows its comment list underneath, with buttons
 * for going back, writing a comment, opening the full comment screen, collecting and sharing.
 * processLogic reads the extras, sets up the player and calls getData, which builds the comment
 * adapter and hands it to a ListRequestHelper that loads the comments. getCommentCount runs on
 * every resume and refreshes both the comment badge and the collected state, which collect also
 * flips after each successful request. Screens opened for results here can send back result code
 * 401, which reloads the comment list through the helper.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galnerex.wisdom.MyApp;
import com.galnerex.wisdom.R;
import com.galnerex.wisdom.infomation.bean.InfomationCommentCountBean;
import com.galnerex.wisdom.mall.activity.ForumActivity;
import com.galnerex.wisdom.mall.activity.InviteActivity;
import com.galnerex.wisdom.mall.activity.PushCommentActivity;
import com.galnerex.wisdom.mall.activity.UserDetailActivity;
import com.galnerex.wisdom.mall.bean.CommentsBean;
import com.galnerex.wisdom.mall.bean.CommentsListBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.net.ListRequestHelper;
import com.galnerex.wisdom.mall.utils.SmileUtils;
import com.galnerex.wisdom.mall.utils.Utils;
import com.galnerex.wisdom.mall.utils.VoicePlayClickListener;
import com.galnerex.wisdom.mall.widget.MyDialog;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;
import com.solrebex.mytoolslibrary.utils.GlideCircleTransform;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

/**
 * processLogic and getData need loadViewLayout (which binds the views) and findViewById (which
 * sets context) to have run first.
 */
public class InfomationVideoActivity extends BaseActivity {


    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.videoplayer)
    JCVideoPlayerStandard videoplayer;
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;
    @Bind(R.id.push_ll)
    LinearLayout pushLl;
    @Bind(R.id.comment_icon)
    ImageView commentIcon;
    @Bind(R.id.comment_count)
    TextView commentCount;
    @Bind(R.id.comment_rl)
    RelativeLayout commentRl;
    @Bind(R.id.collection_iv)
    ImageView collectionIv;
    @Bind(R.id.collection_ll)
    LinearLayout collectionLl;
    @Bind(R.id.share_bottom_ll)
    LinearLayout shareBottomLl;
    private RecyclerAdapter adapter;
    private ListRequestHelper helper;
    private Context context;
    /**
     * Passed unchanged as the collect request's type; it is 0 when the intent carries no such
     * extra.
     */
    private int type;
    /**
     * Latest comment count from the server; setTextViewCount shows the badge only when this is
     * above zero.
     */
    private int commitCount;
    /**
     * Shared by collect, which inverts it after each successful request, and getCommentCount,
     * which overwrites it with the server's liked flag.
     */
    private boolean hasCollect;
    /**
     * The adapter is built on this same list, so removing an item here and then notifying is
     * enough to update the rows.
     */
    private List<CommentsBean> list = new ArrayList<>();
    private String shareUrl;
    private String title;
    /**
     * id keys collecting, the comment count and the post and comment screens; realid keys the
     * comment list and replies.
     */
    private String id;
    private String realid;
    private String linkurl, bkImageUrl;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_infomation_video_detail);
        // Must follow setContentView so ButterKnife finds the views in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewById() {
        context = this;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getStringExtra("id");//用于收藏
        realid = getIntent().getStringExtra("realid");//用于评论
        linkurl = getIntent().getStringExtra("linkurl");
        shareUrl = getIntent().getStringExtra("shareUrl");
        title = getIntent().getStringExtra("title");
        bkImageUrl = getIntent().getStringExtra("bkImageUrl");

        videoplayer.setUp(linkurl, 0
                , title);
        // The background image goes into the player's thumbnail view, so it shows until playback
        // starts.
        Glide.with(context).load(bkImageUrl).into(videoplayer.thumbImageView);



        getData();

    }
    /**
     * Builds the comment adapter, its layout manager, divider, empty view and item clicks, then
     * creates the helper last because it needs the finished adapter.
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

                TextView commentItemContent = holder.findViewById(
                        R.id.post_detail_reply_item_content);

                // Rows are recycled and the text below is built with append, so the old content
                // must be cleared first or it would pile up.
                commentItemContent.setText("");
                String touser = item.getTo_user();
                if (!TextUtils.isEmpty(touser)) {
                    String text = "@" + touser;
                    SpannableStringBuilder style = new SpannableStringBuilder(text);
                    // For example, to_user "abc" gives the text "@abc" coloured over its four
                    // characters, then ":" and the comment; with an empty to_user only the comment
                    // is shown.
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#468ebc")), 0,
                            text.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    commentItemContent.append(style);
                    commentItemContent.append(":");
                }
                // The content goes through SmileUtils.getSmiledText before being appended.
                commentItemContent.append(SmileUtils.getSmiledText(mContext,
                        item.getContent()));

                holder.setText(R.id.post_detail_reply_item_time, item.getPubtime());
                holder.setText(R.id.post_detail_reply_item_address, item.getAddress());

                TextView message = holder.findViewById(
                        R.id.post_detail_reply_item_message);
                message.setVisibility(View.GONE);

                TextView delete = holder.findViewById(
                        R.id.post_detail_reply_item_delete);
                // Shown for the user's own comments or when Utils.getCanDeleteForum allows it;
                // INVISIBLE keeps the row's layout space.
                delete.setVisibility(item.getIs_me() || Utils.getCanDeleteForum() ? View.VISIBLE : View.INVISIBLE);

                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyDialog dialog = new MyDialog(context, "是否删除该评论?") {
                            @Override
                            public void onRight() {

                                RequestParams params = new RequestParams(InfomationVideoActivity.this);
                                params.addFormDataPart("id", item.getId());
                                // The server deletes the comment by its id; only on success is the
                                // count refetched and the row removed, so a failed request leaves
                                // the list as it was.
                                HttpRequest.post("https://api.vendor.example/ecapp/api/comment_del", params, new BaseCallBack<String>
                                        () {
                                    @Override
                                    protected void onSuccess(String response) {
                                        getCommentCount();
                                        // The item is removed by object rather than by the
                                        // position captured at bind time.
                                        list.remove(item);
                                        notifyDataSetChanged();
                                    }
                                });
                                super.onRight();
                            }
                        };
                        dialog.show();
                    }
                });

                final TextView reply = holder.findViewById(
                        R.id.post_detail_reply_item_reply);
                reply.setVisibility(item.getIs_me() ? View.GONE : View.VISIBLE);
                message.setVisibility(item.getIs_me() ? View.GONE : View.VISIBLE);
                reply.setVisibility(View.GONE);
                reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing opens unless Utils.checkLogin passes for the current context.
                        if (Utils.checkLogin(context)) {
                            Intent intent = new Intent(context, PushCommentActivity.class);
                            intent.putExtra("userid", item.getUser_id());
                            intent.putExtra("username", item.getUser_name());
                            intent.putExtra("id", realid);
                            // The reply targets the comment's author and uses realid, the same key
                            // the comment list is loaded with.
                            startActivityForResult(intent, 200);
                        }
                    }
                });


            }

            @Override
            public View setDefaultEmptyView(ViewGroup parent) {
                // Fallback empty view inflated against the list's parent.
                View view = LayoutInflater.from(context).inflate(R.layout.no_comments_layout_for_forum,
                        parent, false);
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

        // This empty view is inflated without a parent, so its size is set by hand: 200 dp high
        // through dip2px and MyApp.mWidth wide.
        View view = LayoutInflater.from(context).inflate(R.layout.no_comments_layout_for_forum,
                null);

        ViewGroup.LayoutParams emptyparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyparams.height = dip2px(context, 200);
        emptyparams.width = MyApp.mWidth;
        view.setLayoutParams(emptyparams);
        adapter.setEmptyView(view);

        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {


                // A tapped comment opens the viewer's own forum page when it is their comment, or
                // the author's detail page otherwise; nothing opens unless Utils.checkLogin
                // passes.
                if (Utils.checkLogin(context)) {
                    String uid = list.get(pos).getUser_id();
                    if (Utils.getUserid().equals(uid)) {
                        ForumActivity.showActivity(context, "");
                    } else {
                        UserDetailActivity.showActivity(context, uid);
                    }
                }

            }
        });

        // The helper is given the refresh layout, list and adapter, together with hooks for the
        // endpoint, the form parameters (article_id set to realid) and how to pull the comments
        // out of a CommentsListBean.
        helper = new ListRequestHelper<CommentsListBean>(ptrlayout, recycleview, adapter) {
            @Override
            public String getUrl() {
                return "https://api.vendor.example/ecapp/api/comment_list";
            }

            @Override
            public void onReashData() {
                super.onReashData();
            }

            @Override
            public RequestParams getParms() {
                RequestParams params = new RequestParams(InfomationVideoActivity.this);
                params.addFormDataPart("article_id", realid);
                return params;
            }

            @Override
            public List getList(CommentsListBean respone) {
                return respone.getComments();
            }
        };
    }

    /**
     * Shared handler for the five clickable views bound in the binder, told apart by view id.
     */
    @OnClick({R.id.back_iv, R.id.push_ll, R.id.comment_rl, R.id.collection_ll, R.id
            .share_bottom_ll})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // Writing a comment needs a login and sends id with type 1; the result may come back
            // through onActivityResult.
            case R.id.push_ll:
                if (Utils.checkLogin(context)) {
                    intent.setClass(context, PushCommentActivity.class);
                    intent.putExtra("id", id + "");
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 200);
                }
                break;
            // The full comment screen opens without a login check.
            case R.id.comment_rl:
                intent.setClass(context, InfomationCommentActivity.class);
                intent.putExtra("id", id + "");
                startActivityForResult(intent, 200);
                break;
            // Collecting needs a login; collect updates the icon and state only after the server
            // responds.
            case R.id.collection_ll:
                if (Utils.checkLogin(context)) {
                    collect();
                }
                break;
            // Shares the title and share URL from the intent extras.
            case R.id.share_bottom_ll:
                InviteActivity.show(context, "", title, "", shareUrl);
                break;
        }

    }

    /**
     * For example, a count of 3 shows "3", while 0 hides the badge but keeps its space.
     */
    private void setTextViewCount() {
        if (commitCount > 0) {
            commentCount.setVisibility(View.VISIBLE);
            commentCount.setText(commitCount + "");
        } else {
            commentCount.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Sends id as realid together with type; the response body is not read, so any successful
     * reply counts as a toggle.
     */
    private void collect() {
        RequestParams params = new RequestParams(InfomationVideoActivity.this);
        params.addFormDataPart("realid", id);
        params.addFormDataPart("type", type);
        HttpRequest.post("https://api.vendor.example/api/api/likeact", params, new BaseCallBack
                <String>() {
            @Override
            protected void onSuccess(String response) {
                // The new state is derived by inverting the local flag, so it relies on
                // getCommentCount having loaded the server's state first.
                hasCollect = !hasCollect;

                collectionIv.setImageResource(hasCollect ? R.drawable.in_collect_sel : R.drawable
                        .in_collect_nor);

                if (hasCollect) {
                    showToast("收藏成功");
                } else {
                    showToast("取消收藏");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so returning from the comment screens refreshes the count and
        // collected icon.
        getCommentCount();
        super.onResume();
    }

    /**
     * Fetches the comment count and liked flag for id and applies both to the bottom bar.
     */
    private void getCommentCount() {
        RequestParams params = new RequestParams(InfomationVideoActivity.this);
        params.addFormDataPart("id", id);
        HttpRequest.post("https://api.vendor.example/api/api/art_comment_count", params, new BaseCallBack
                <InfomationCommentCountBean>() {
            @Override
            protected void onSuccess(InfomationCommentCountBean response) {
                // A null response leaves the count, badge and collected state unchanged.
                if (response != null) {
                    commitCount = response.getCount();
                    setTextViewCount();
                    hasCollect = response.isLiked();
                    collectionIv.setImageResource(hasCollect ? R.drawable.in_collect_sel :
                            R.drawable.in_collect_nor);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the player library handles the back press itself, returning here keeps the activity
        // open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Releasing all videos on pause stops playback when the screen is left or covered.
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // The voice player is kept in a static field, so it is stopped and cleared here to stop
        // any voice still playing and drop the reference to it.
        if (VoicePlayClickListener.currentPlayListener != null) {
            VoicePlayClickListener.currentPlayListener.stopPlayVoice();
            VoicePlayClickListener.currentPlayListener = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 401 reloads the list, whatever the request code; helper is null-checked
        // because it is created only in getData.
        if (resultCode == 401) {
            if (helper != null) {
                helper.coustomReshData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
