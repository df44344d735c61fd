/*
 * Shows one forum post with its comments. A header inflated from post_detail_header holds the
 * author, the text, any video, voice clip and images, and the avatars of users who liked the post;
 * a RecyclerView below lists the comments, which ListRequestHelper fetches. processLogic reads the
 * post id and the list position, then getData builds the comment adapter, binds the header and
 * creates the helper, whose refresh also reloads the header through getDetailData. Liking,
 * commenting and deleting set hasDataChange, and finish turns that flag into a 401 result for the
 * caller.
 */
package com.galnerex.wisdom.mall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galnerex.wisdom.MyApp;
import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.CommentsBean;
import com.galnerex.wisdom.mall.bean.CommentsListBean;
import com.galnerex.wisdom.mall.bean.ForumBean;
import com.galnerex.wisdom.mall.bean.ForumDetailBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.net.ListRequestHelper;
import com.galnerex.wisdom.mall.utils.SmileUtils;
import com.galnerex.wisdom.mall.utils.Utils;
import com.galnerex.wisdom.mall.utils.VoicePlayClickListener;
import com.galnerex.wisdom.mall.widget.DivergeView;
import com.galnerex.wisdom.mall.widget.IconFontTextView;
import com.galnerex.wisdom.mall.widget.LevelLinearLayout;
import com.galnerex.wisdom.mall.widget.MyDialog;
import com.galnerex.wisdom.mall.widget.GalnerexEasyJCVideoPlayer;
import com.galnerex.wisdom.mall.widget.nestfulllistview.NestFullListView;
import com.galnerex.wisdom.mall.widget.nestfulllistview.NestFullListViewAdapter;
import com.galnerex.wisdom.mall.widget.nestfulllistview.NestFullViewHolder;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;
import com.solrebex.mytoolslibrary.library.flowlayout.FlowLayout;
import com.solrebex.mytoolslibrary.library.flowlayout.TagAdapter;
import com.solrebex.mytoolslibrary.library.flowlayout.TagFlowLayout;
import com.solrebex.mytoolslibrary.library.flowlayout.TagView;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.pictureutil.ImageBrowserActivity;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;
import com.solrebex.mytoolslibrary.utils.EventFilter;
import com.solrebex.mytoolslibrary.utils.GlideCircleTransform;
import com.solrebex.mytoolslibrary.utils.GlideUtils;
import com.solrebex.mytoolslibrary.utils.StringUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForumDetailActivity extends BaseActivity {

    private Context context;
    /**
     * Post id taken from the "id" intent extra. Requests send it as "id", except the comment list
     * request, which sends it as "forum_id".
     */
    private String forumid;

    RecyclerView recycleview;
    private ListRequestHelper helper;
    /**
     * Backing list for tagAdapter and for the avatar click listener. getDetailData clears and
     * refills this same instance, so the adapter never needs a new list.
     */
    private List<ForumBean.LikeBean> likes = new ArrayList<>();
    private TagAdapter tagAdapter;

    @Bind(R.id.post_detail_user_avatar)
    ImageView postDetailUserAvatar;
    @Bind(R.id.post_detail_user_name)
    TextView postDetailUserName;

    @Bind(R.id.post_detail_user_level)
    LevelLinearLayout post_detail_user_level;

    @Bind(R.id.sex_iv)
    ImageView sex_iv;

    @Bind(R.id.post_detail_user_signature)
    TextView postDetailUserSignature;
    @Bind(R.id.post_detail_user_layout)
    LinearLayout postDetailUserLayout;
    @Bind(R.id.post_detail_content_view)
    TextView postDetailContentView;
    @Bind(R.id.videoplayer)
    GalnerexEasyJCVideoPlayer videoplayer;
    @Bind(R.id.post_video_play_size)
    TextView postVideoPlaySize;
    @Bind(R.id.post_video_play_time)
    TextView postVideoPlayTime;
    @Bind(R.id.video_rl)
    FrameLayout videoRl;
    @Bind(R.id.image_show_listview)
    NestFullListView imageShowLayout;
    @Bind(R.id.comment_item_ad_image)
    ImageView commentItemAdImage;
    @Bind(R.id.post_detail_time_view)
    TextView postDetailTimeView;
    @Bind(R.id.post_detail_location_view)
    TextView postDetailLocationView;
    @Bind(R.id.post_detail_comment_count_icon)
    ImageView postDetailCommentCountIcon;
    @Bind(R.id.post_detail_comment_count)
    TextView postDetailCommentCount;
    @Bind(R.id.post_detail_btn_delete)
    TextView postDetailBtnDelete;
    @Bind(R.id.post_detail_praise_icon)
    ImageView postDetailPraiseIcon;
    @Bind(R.id.post_detail_praise_count)
    TextView postDetailPraiseCount;

    @Bind(R.id.post_detail_praise_user_container)
    TagFlowLayout postDetailPraiseUserContainer;

    @Bind(R.id.voice_ll)
    LinearLayout voice_ll;
    @Bind(R.id.voice_iv)
    ImageView voice_iv;

    @Bind(R.id.voice_time_tv)
    TextView voice_time_tv;

    private RecyclerAdapter adapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Precondition: tagAdapter and context must already exist, which processLogic guarantees by
     * creating them before it calls getData. The header is inflated with no parent, so its layout
     * params are set explicitly to make it full width and as tall as its content.
     */
    private View showHeaderView() {
        header = LayoutInflater.from(context).inflate(R.layout.post_detail_header, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(params);
        ButterKnife.bind(this, header);

        postDetailPraiseUserContainer.setAdapter(tagAdapter);

        postDetailPraiseUserContainer.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes likes directly, which works because tagAdapter was built over
                // that same list. Tapping your own avatar opens ForumActivity with an empty
                // argument; any other avatar opens that user's profile. Returning false leaves the
                // tap unconsumed.
                if (Utils.checkLogin(context)) {
                    String uid = likes.get(position).getUser_id();
                    if (Utils.getUserid().equals(uid)) {
                        ForumActivity.showActivity(context, "");
                    } else {

                        UserDetailActivity.showActivity(context, uid);
                    }
                }
                return false;
            }
        });
        return header;
    }

    /**
     * Becomes true once the helper reports all requests finished. Until then, a tap on the title
     * bar does not scroll the list.
     */
    private boolean hasfinish;

    /**
     * The single header instance. The adapter shows it above the comments, and getDetailData makes
     * it visible after the first successful load.
     */
    private View header;

    LinearLayout bottom_button;

    PtrClassicFrameLayout ptrlayout;

    private ImageView top_iv_right;

    private boolean isVview = true;

    /**
     * FLAG_KEEP_SCREEN_ON applies only while this activity's window is shown, so the screen may
     * sleep again once the user leaves.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_forum_detail);
        // Paired with the unregister call in onDestroy. While registered, onEvent can refresh the
        // comment list.
        EventBus.getDefault().register(this);
    }


    @Override
    public boolean getCanChageState() {
        return false;
    }

    /**
     * The context is cast to Activity, so callers must pass an Activity. The request code is 400.
     * The caller's own list position travels along and comes back through finish. For example,
     * calling showActivity(ctx, "12", 5) returns position 5 with result code 401 if anything
     * changed.
     */
    public static void showActivity(Context context, String id, int position) {
        Intent intent = new Intent(context, ForumDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("position", position);
        ((Activity) context).startActivityForResult(intent, 400);
    }


    @Override
    protected void findViewById() {
        divergeView = (DivergeView) findViewById(R.id.divergeView);
        share_ll = (LinearLayout) findViewById(R.id.share_ll);
        send_itv = (IconFontTextView) findViewById(R.id.send_itv);
        recycleview = (RecyclerView) findViewById(R.id.recycleview);
        ptrlayout = (PtrClassicFrameLayout) findViewById(R.id.ptrlayout);
        bottom_button = (LinearLayout) findViewById(R.id.bottom_button_ll);
        // Opens the comment composer for this post, with request code 200. onActivityResult does
        // not check the request code; it acts only on result code 401.
        bottom_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.checkLogin(context)) {
                    Intent intent = new Intent(context, PushCommentActivity.class);
                    intent.putExtra("id", forumid);
                    startActivityForResult(intent, 200);
                }
            }
        });


    }


    DivergeView divergeView;
    private ArrayList<Bitmap> mList;
    private LinearLayout share_ll;

    private void initPrize() {
        divergeView.setVisibility(View.VISIBLE);
        mList = new ArrayList<>();
        mList.add(((BitmapDrawable) ResourcesCompat
                .getDrawable(context.getResources(), R.drawable.ic_praise_sm1, null)).getBitmap());
        mList.add(((BitmapDrawable) ResourcesCompat
                .getDrawable(context.getResources(), R.drawable.ic_praise_sm2, null)).getBitmap());
        mList.add(((BitmapDrawable) ResourcesCompat
                .getDrawable(context.getResources(), R.drawable.ic_praise_sm3, null)).getBitmap());
        mList.add(((BitmapDrawable) ResourcesCompat
                .getDrawable(context.getResources(), R.drawable.ic_praise_sm4, null)).getBitmap());
        mList.add(((BitmapDrawable) ResourcesCompat
                .getDrawable(context.getResources(), R.drawable.ic_praise_sm5, null)).getBitmap());
        send_itv.setVisibility(View.GONE);
        share_ll.setVisibility(View.VISIBLE);
        share_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //触发点赞动画
                Random r = new Random();
                divergeView.startDiverges(r.nextInt(4) + 1);
            }
        });
        divergeView.postDelayed(new Runnable() {
            @Override
            public void run() {
                divergeView.setEndPoint(new PointF(divergeView.getMeasuredWidth() / 2, 0));
                divergeView.setDivergeViewProvider(new DivergeView.DivergeViewProvider() {

                    @Override
                    public Bitmap getBitmap(Object index) {
                        return mList == null ? null : mList.get((int) index);
                    }
                });

                divergeView.setEndPoint(new PointF(divergeView.getMeasuredWidth() / 2, 0));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Random r = new Random();
                        divergeView.startDiverges(r.nextInt(4) + 1);
                    }
                });
            }
        }, 1000);

        divergeView.setListener(new DivergeView.onAddSelfListener() {
            @Override
            public void onAdd() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //动画
                        Random r = new Random();
                        divergeView.startDiverges(r.nextInt(4) + 1);

                    }
                });
            }
        });

    }

    private IconFontTextView send_itv;

    @Override
    protected void setListener() {
        // The share text is whatever content holds at tap time: the default line until
        // getDetailData succeeds, and the post's own text after that. The link carries forumid as
        // its id parameter.
        top_iv_right = (ImageView) findViewById(R.id.top_iv_right);
        top_iv_right.setVisibility(View.VISIBLE);
        top_iv_right.setImageResource(R.drawable.share_icon);
        top_iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://shop.example/h5/test/interactive.html?id=" + forumid;
                InviteActivity.show(context, "社区互动", content, "", url);
            }
        });
    }

    /**
     * Default share text. The first successful detail load replaces it with the post content.
     */
    private String content = "发现一个有趣的帖子";

    @Override
    protected void processLogic() {
        // context must be set first, because the tag adapter, the listeners and the callbacks
        // built below all read it.
        context = this;
        forumid = getIntent().getStringExtra("id");
        // Defaults to -1 when the caller gave no position, and finish passes that value back
        // as-is.
        position = getIntent().getIntExtra("position", -1);
        // Each liked user becomes an avatar tag. Inflating with the container as parent and
        // attachToRoot set to false gives the tag correct layout params without adding it twice.
        // The avatar is cropped to a circle, with e0_head passed as the default image.
        tagAdapter = new TagAdapter<ForumBean.LikeBean>(likes) {
            @Override
            public View getView(FlowLayout parent, TagView tagView, int position, ForumBean.LikeBean likeBean) {
                View view = getLayoutInflater().inflate(
                        R.layout.user_avatar_tag_tv, postDetailPraiseUserContainer, false);
                ImageView user_avatar = (ImageView) view.findViewById(R.id.user_avatar);

                GlideUtils.dispayImage(context, likeBean.getAvatar(), user_avatar,
                        new GlideCircleTransform(context), R.drawable.e0_head);


                return view;
            }
        };
        setTopTitle("详情");
        top_view.setBackgroundColor(getResources().getColor(R.color.white));
        top_left.setImageResource(R.drawable.cameraback_icon);
        top_title.setTextColor(getResources().getColor(R.color.deepColor));
        // Tapping the title bar jumps to the top of the list, but only after the helper has
        // finished loading and the layout manager exists.
        top_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mLayoutManager != null && ptrlayout != null && hasfinish) {
                    mLayoutManager.scrollToPositionWithOffset(0, 0);
                }
            }
        });

        getData();
    }


    /**
     * Row index of this post in the launching screen, echoed back in the result.
     */
    private int position = -1;

    /**
     * Comment rows shared by the adapter, the row click listener and the delete callback.
     */
    private List<CommentsBean> list = new ArrayList<>();

    /**
     * Builds the comment adapter, the empty view and the header, then the ListRequestHelper that
     * loads comment pages into list through the adapter.
     */
    private void getData() {
        adapter = new RecyclerAdapter<CommentsBean>(context, list) {

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.post_detail_reply_item;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, final CommentsBean item, final int position) {
                ImageView userview = (ImageView) holder.findViewById(R.id.user_avatar);
                holder.dispayImage(item.getAvatar(),
                        userview
                        , new GlideCircleTransform(mContext), R.drawable.e0_head);
                holder.setText(R.id.user_name_tv, item.getUser_name());


                TextView commentItemContent = (TextView) holder.findViewById(R.id.post_detail_reply_item_content);
                commentItemContent.setText("");
                String touser = item.getTo_user();
                if (!TextUtils.isEmpty(touser)) {
                    String text = "@" + touser;
                    SpannableStringBuilder style = new SpannableStringBuilder(text);
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#468ebc")), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    commentItemContent.append(style);
                    commentItemContent.append(":");
                }
                commentItemContent.append(SmileUtils.getSmiledText(mContext, item.getContent()));
                // The copy uses the raw content, without the "@name:" prefix. Returning false
                // leaves the long press unconsumed.
                commentItemContent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Utils.onClickCopy(item.getContent(), context);
                        return false;
                    }
                });

                holder.setText(R.id.post_detail_reply_item_time, item.getPubtime());
                holder.setText(R.id.post_detail_reply_item_address, item.getAddress());
                TextView message = (TextView) holder.findViewById(R.id.post_detail_reply_item_message);
                message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Needs a login. A comment with an empty user id shows a toast instead of
                        // opening the chat.
                        if (Utils.checkLogin(context)) {

                            String id = item.getUser_id();
                            if (!TextUtils.isEmpty(id)) {
                                Utils.jumpToChat(context, id, item.getUser_name(), item.getAvatar());
                            } else {
                                showToast("未找到联系方式");
                            }
                        }
                    }
                });
                TextView delete = (TextView) holder.findViewById(R.id.post_detail_reply_item_delete);
                // The delete label is shown for your own comments or when
                // Utils.getCanDeleteForum() allows it. INVISIBLE keeps its space in the row,
                // unlike the reply label, which uses GONE.
                delete.setVisibility(item.getIs_me() || Utils.getCanDeleteForum() ? View.VISIBLE : View.INVISIBLE);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyDialog dialog = new MyDialog(context, "是否删除该评论?") {
                            @Override
                            public void onRight() {
                                // The request is sent before super.onRight runs. On success the
                                // row is removed at the index it was bound with, the whole list is
                                // redrawn, and hasDataChange is set so the caller is told.
                                RequestParams params = new RequestParams(ForumDetailActivity.this);
                                params.addFormDataPart("id", item.getId());
                                HttpRequest.post("https://shop.example/ecapp/api/comment_del", params, new BaseCallBack<String>() {
                                    @Override
                                    protected void onSuccess(String response) {
                                        hasDataChange = true;
                                        list.remove(position);
                                        notifyDataSetChanged();
                                    }
                                });
                                super.onRight();
                            }
                        };
                        dialog.show();
                    }
                });

                TextView reply = (TextView) holder.findViewById(R.id.post_detail_reply_item_reply);
                // Reply is hidden on your own comments. The composer receives the commenter's id
                // and name along with the post id, so the new comment can address that user.
                reply.setVisibility(item.getIs_me() ? View.GONE : View.VISIBLE);
                reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.checkLogin(context)) {
                            Intent intent = new Intent(context, PushCommentActivity.class);
                            intent.putExtra("userid", item.getUser_id());
                            intent.putExtra("username", item.getUser_name());
                            intent.putExtra("id", forumid);
                            startActivityForResult(intent, 200);
                        }
                    }
                });
            }

            @Override
            public View setDefaultEmptyView(ViewGroup parent) {

                // Inflating against the parent with attachToRoot false gives the empty row proper
                // layout params.
                View view = LayoutInflater.from(context).inflate(R.layout.no_comments_layout_for_forum, parent, false);
                return view;
            }

            @Override
            public View getEmptyView() {
                return super.getEmptyView();
            }
        };
        mLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically();
            }
        };
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        addHspiteLine(recycleview, R.color.v3_divider_color);
        recycleview.setLayoutManager(mLayoutManager);
        // This empty view is inflated with no parent, so it gets explicit params: 200 dp high,
        // converted to pixels, and MyApp.mWidth wide.
        View view = LayoutInflater.from(context).inflate(R.layout.no_comments_layout_for_forum, null);
        ViewGroup.LayoutParams emptyparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyparams.height = dip2px(context, 200);
        emptyparams.width = MyApp.mWidth;
        view.setLayoutParams(emptyparams);
        adapter.setEmptyView(view);
        // The header is bound now but kept hidden until getDetailData's success shows it, so blank
        // author and content fields are never displayed.
        showHeaderView();
        header.setVisibility(View.GONE);
        adapter.setHeaderView(header);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            // Tapping a comment row opens the commenter's profile, or ForumActivity when the
            // commenter is you. position indexes list directly.
            @Override
            public void onItemClick(View itemView, int position) {
                if (Utils.checkLogin(context)) {
                    String uid = list.get(position).getUser_id();
                    if (Utils.getUserid().equals(uid)) {
                        ForumActivity.showActivity(context, "");
                    } else {
                        UserDetailActivity.showActivity(context, uid);
                    }
                }
            }
        });
        // The helper posts forum_id to the comment list endpoint and hands response.getComments()
        // to the adapter. It owns pull-to-refresh on ptrlayout.
        helper = new ListRequestHelper<CommentsListBean>(ptrlayout,
                recycleview, adapter) {
            @Override
            public String getUrl() {
                return "https://shop.example/ecapp/api/comment_list";
            }

            @Override
            public void onReashData() {
                // Every refresh also reloads the post header. Passing null, rather than "",
                // additionally makes getDetailData scroll the list back to the top.
                getDetailData(null);
                super.onReashData();
            }

            @Override
            public RequestParams getParms() {
                RequestParams params = new RequestParams(ForumDetailActivity.this);
                params.addFormDataPart("forum_id", forumid);

                return params;
            }

            @Override
            public List getList(CommentsListBean respone) {

                return respone.getComments();
            }

            @Override
            public void onReashDataSuccess() {

            }

            @Override
            public void onAllHttpFinish() {
                // Lets the title-bar tap scroll the list from now on.
                hasfinish = true;
                super.onAllHttpFinish();
            }
        };

    }


    /**
     * hasDataChange decides whether finish sets a result at all; hasDelete tells the caller that
     * the post itself was deleted.
     */
    private boolean hasDataChange,//数据是否有变动
            hasDelete;//是否删除了数据

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only result code 401 is acted on, whatever the request code was. Both the comments and
        // the header are reloaded, and "" is passed so getDetailData does not scroll to the top.
        if (resultCode == 401) {
            hasDataChange = true;
            helper.coustomReshData();
            getDetailData("");
        }
    }

    /**
     * Posts the post id to the like endpoint and ignores the reply body. It then reloads the
     * detail, so the praise icon's selected state and the count come from the server.
     */
    private void cancleColl() {
        final RequestParams params = new RequestParams(this);
        params.addFormDataPart("id", forumid);
        HttpRequest.post("http://shop.example/ecapp/api/like", params, new BaseCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                hasDataChange = true;
                getDetailData("");
            }
        });
    }

    /**
     * After the user confirms and the server succeeds, both flags are set before finish runs. As a
     * result, the caller receives result 401 with delete set to true.
     */
    private void deleteForm() {
        MyDialog dialog = new MyDialog(context, "是否删除该帖子?") {
            @Override
            public void onRight() {
                RequestParams params = new RequestParams(ForumDetailActivity.this);
                params.addFormDataPart("id", forumid);
                HttpRequest.post("http://shop.example/ecapp/api/forum_del", params, new BaseCallBack<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        hasDataChange = true;
                        hasDelete = true;
                        finish();
                    }
                });
                super.onRight();
            }
        };
        dialog.show();
    }

    private String icon;

    /**
     * showLoading is passed on to BaseCallBack. A null value also scrolls the list to the top, and
     * that scroll happens as soon as the request is sent, not when the response arrives.
     */
    private void getDetailData(String showLoading) {

        RequestParams params = new RequestParams();
        params.addFormDataPart("id", forumid);
        HttpRequest.post("http://shop.example/ecapp/api/forum_detals", params,
                new BaseCallBack<ForumDetailBean>(context, showLoading) {
                    @Override
                    protected void onSuccess(final ForumDetailBean response) {
                        icon = response.getIcon();

                        // Feeds the author's rank into the level row.
                        post_detail_user_level.initView(context, response.getForum().getUser().getRank());

                        content = response.getForum().getContent();
                        final ForumBean item = response.getForum();
                        postDetailUserLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Utils.checkLogin(context)) {
                                    // Concatenating "" turns the author id into a String, so it
                                    // can be compared with Utils.getUserid() the same way the
                                    // other click handlers compare ids.
                                    String uid = response.getForum().getUser().getUser_id() + "";
                                    if (Utils.getUserid().equals(uid)) {
                                        ForumActivity.showActivity(context, "");
                                    } else {
                                        UserDetailActivity.showActivity(context, uid);
                                    }
                                }
                            }
                        });
                        GlideUtils.dispayImage(context, item.getUser().getAvatar(), postDetailUserAvatar,
                                new GlideCircleTransform(context)
                                , R.drawable.e0_head);
                        int sex = item.getUser().getSex();
                        // The sex code picks the icon: 1 shows the male icon, 2 shows the female
                        // icon, and any other value hides the icon view.
                        if (sex == 1) {
                            sex_iv.setImageResource(R.drawable.comment_male);
                            sex_iv.setVisibility(View.VISIBLE);
                        } else if (sex == 2) {
                            sex_iv.setImageResource(R.drawable.comment_femal);
                            sex_iv.setVisibility(View.VISIBLE);
                        } else {
                            sex_iv.setVisibility(View.GONE);
                        }
                        postDetailUserName.setText(item.getUser().getUser_name());
                        postDetailUserSignature.setText(item.getUser().getLevel());
                        postDetailContentView.setText(SmileUtils.getSmiledText(context, item.getContent()));
                        postDetailContentView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                Utils.onClickCopy(item.getContent(), context);
                                // Returns true to consume the long press here, whereas comment
                                // rows return false.
                                return true;
                            }
                        });
                        postDetailTimeView.setText(item.getPubdate());
                        postDetailLocationView.setText(item.getAddress());
                        // The counts are concatenated into Strings because TextView.setText(int)
                        // would treat a bare int as a resource id.
                        postDetailCommentCount.setText(item.getComment_count() + "");
                        postDetailPraiseCount.setText(item.getLike_count() + "");
                        // Shown for the author or when Utils.getCanDeleteForum() allows it.
                        // Otherwise the button is GONE and takes no space.
                        postDetailBtnDelete.setVisibility(item.getUser().getIs_me() || Utils.getCanDeleteForum() ? View.VISIBLE : View.GONE);

                        // Video, voice and pictures are checked independently, so one post can
                        // show any mix of them. A null attachment object hides all three.
                        ForumBean.AttachsBean attchItem = item.getAttachs();
                        if (attchItem != null) {
                            ForumBean.AttachsBean.VideoBean video = attchItem.getVideo();
                            ForumBean.AttachsBean.AudioBean audio = attchItem.getAudio();
                            List<ForumBean.AttachsBean.PicsBean> pics = attchItem.getPics();
                            if (video != null) {
                                videoRl.setVisibility(View.VISIBLE);
                                // The length and size labels live inside the player widget. setUp
                                // receives the video URL, mode 0 and an empty title, and the
                                // thumbnail is loaded into the player's own image view.
                                videoplayer.post_video_play_time.setText(Utils.formatTime(video.getLength()));
                                videoplayer.post_video_play_size.setText(StringUtil.getFormatSize(video.getSize()));
                                videoplayer.setUp(video.getUrl(), 0,
                                        "");
                                Glide.with(context).load(video.getThumb()).into(videoplayer.thumbImageView);
                            } else {
                                videoRl.setVisibility(View.GONE);
                            }
                            if (audio != null) {
                                // Voice playback state is held in static fields on
                                // VoicePlayClickListener. If this post's clip is the one playing
                                // when the detail reloads, the animated icon is restored instead
                                // of the idle one.
                                if (VoicePlayClickListener.playMsgId != null &&
                                        VoicePlayClickListener.playMsgId.equals(
                                                item.getId()) && VoicePlayClickListener.isPlaying) {
                                    voice_iv.setBackgroundResource(R.drawable.voice_from_icon);
                                    AnimationDrawable voiceAnimation = (AnimationDrawable) voice_iv.getBackground();
                                    voiceAnimation.start();
                                } else {
                                    voice_iv.setBackgroundResource(R.drawable.im_ic_voice_left);
                                }
                                // Length text gets a double-quote mark appended; for example, 12
                                // shows as 12".
                                voice_time_tv.setText(audio.getLength() + "\"");
                                voice_ll.setOnClickListener(new VoicePlayClickListener(item.getId(), audio, voice_iv, ForumDetailActivity.this));
                                voice_ll.setVisibility(View.VISIBLE);
                            } else {
                                voice_ll.setVisibility(View.GONE);
                            }
                            // Picture beans are reduced to their URLs before setImageListAdapter
                            // builds the image rows. An empty list hides the image area.
                            if (pics != null && !pics.isEmpty()) {
                                imageShowLayout.setVisibility(View.VISIBLE);
                                ArrayList<String> strings = new ArrayList<String>();
                                for (ForumBean.AttachsBean.PicsBean pciitem : pics) {
                                    strings.add(pciitem.getUrl());
                                }
                                setImageListAdapter(strings);
                            } else {
                                imageShowLayout.setVisibility(View.GONE);
                            }
                        } else {
                            voice_ll.setVisibility(View.GONE);
                            videoRl.setVisibility(View.GONE);
                            imageShowLayout.setVisibility(View.GONE);
                        }


                        postDetailPraiseIcon.setSelected(item.isLiked());

                        // getLike is preferred, and getLike_list is used only when getLike is null
                        // or empty. For example, an empty like list plus a like_list of 3 users
                        // shows 3 avatars.
                        likes.clear();
                        List<ForumBean.LikeBean> likes_item = item.getLike();
                        List<ForumBean.LikeBean> like_list = item.getLike_list();
                        if (likes_item != null && !likes_item.isEmpty()) {
                            likes.addAll(likes_item);
                        } else {
                            if (like_list != null && !like_list.isEmpty()) {
                                likes.addAll(like_list);
                            }
                        }
                        if (likes != null && !likes.isEmpty()) {
                            postDetailPraiseUserContainer.setVisibility(View.VISIBLE);
                            // notifyDataChanged makes the tag layout rebuild its avatars from the
                            // refilled likes list.
                            tagAdapter.notifyDataChanged();
                        } else {
                            postDetailPraiseUserContainer.setVisibility(View.GONE);
                        }

                        header.setVisibility(View.VISIBLE);

                    }
                });

        if (showLoading == null) {
            mLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // JCVideoPlayer.backPress returns true when the player handled Back itself, and in that
        // case the activity stays open.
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

    @OnClick({R.id.praise_ll, R.id.message_ll, R.id.post_detail_btn_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.post_detail_btn_delete:
                if (Utils.checkLogin(context)) {
                    deleteForm();
                }
                break;
            case R.id.praise_ll:
                if (Utils.checkLogin(context)) {
                    cancleColl();
                }
                break;
            case R.id.message_ll:
                if (Utils.checkLogin(context)) {
                    Intent intent = new Intent(context, PushCommentActivity.class);
                    intent.putExtra("id", forumid);
                    startActivityForResult(intent, 200);
                }
                break;

        }
    }

    @Override
    public void finish() {
        // The result is set only when something changed; otherwise the caller gets the default
        // result. Back presses also pass through here, so a comment deleted before leaving still
        // reports 401 with delete set to false.
        if (hasDataChange) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.putExtra("delete", hasDelete);
            setResult(401, intent);

        }

        super.finish();
    }

    private long mExitTime;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFilter filter) {

        // The exact class match ignores subclasses of EventFilter. Types 1 and 2 both refresh only
        // the comment list, and every other type is ignored.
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
        EventBus.getDefault().unregister(this);
        // Stops any voice clip still playing through the shared static listener and clears it, so
        // no playback survives this screen.
        if (VoicePlayClickListener.currentPlayListener != null) {
            VoicePlayClickListener.currentPlayListener.stopPlayVoice();
            VoicePlayClickListener.currentPlayListener = null;
        }
        // Clears the like-animation bitmaps if they were loaded.
        if (mList != null && !mList.isEmpty()) {
            mList.clear();
            mList = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isVview = true;
//   竖屏
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
//   横屏
            isVview = false;
        }
    }

    /**
     * Each URL becomes one image row. A URL ending in "gif" (case-sensitive) loads as an animated
     * GIF, and anything else loads as a bitmap.
     */
    private void setImageListAdapter(final ArrayList<String> stirng) {
        NestFullListViewAdapter<String> adpaer = new NestFullListViewAdapter<String>(R.layout
                .list_image_show_list_item
                , stirng) {
            @Override
            public void onBind(int pos, final String s, NestFullViewHolder holder) {
                final ImageView imageView = (ImageView) holder.getView(R.id.iv_photo);
                if (s.endsWith("gif")) {
                    Glide.with(context).load(s)
                            .asGif().into(new SimpleTarget<GifDrawable>() {
                        // Keeping the loaded drawable lets onStart and onStop pause and resume the
                        // animation with Glide's lifecycle.
                        private GifDrawable thisresource;

                        @Override
                        public void onStart() {
                            super.onStart();
                            if (thisresource != null)
                                thisresource.start();//开始播放
                        }

                        @Override
                        public void onStop() {
                            super.onStop();
                            if (thisresource != null)
                                thisresource.stop();//停止播放
                        }

                        @Override
                        public void onResourceReady(GifDrawable resource, GlideAnimation<? super GifDrawable> animation) {
                            int heigth = resource.getIntrinsicHeight();
                            int width = resource.getIntrinsicWidth();
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            // Width is fixed at 332 dp and height keeps the aspect ratio, using
                            // integer math. For example, a 400×300 image with 332 dp equal to 664
                            // px gives a height of 300*664/400 = 498 px.
                            int now = dip2px(context, 332);
                            int nowHeight = heigth * now / width;
                            params.height = nowHeight;
                            params.width = now;
                            imageView.setLayoutParams(params);
                            imageView.setImageDrawable(resource);
                            thisresource = resource;
                            resource.setLoopCount(GifDrawable.LOOP_FOREVER);//设置循环次数
                            resource.start();//开始播放
                        }
                    });
                } else {
                    Glide.with(context).load(s).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                            int width = bitmap.getWidth();
                            int heigth = bitmap.getHeight();
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            int now = dip2px(context, 332);
                            // Same scaling as the GIF branch, using the bitmap's pixel size.
                            int nowHeight = heigth * now / width;
                            params.height = nowHeight;
                            params.width = now;
                            imageView.setLayoutParams(params);
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        };
        imageShowLayout.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
            @Override
            public void onItemClick(NestFullListView parent, View view, int position) {
                // Opens the image browser with the full URL list, starting at the tapped index, so
                // the user can swipe through every picture of the post.
                ImageBrowserActivity.showActivity(context, stirng, position);
            }

            @Override
            public void onLongItemClick(NestFullListView parent, View view, int position) {

            }
        });
        imageShowLayout.setAdapter(adpaer);
    }


}
