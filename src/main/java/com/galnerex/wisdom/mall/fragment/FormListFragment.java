/*
 * Shows a pull-to-refresh list of forum posts in one of two modes, chosen by the "ismain"
 * argument: the main feed with a carousel of recommended posts as its header, or one user's posts
 * with a profile header. onCreateView binds the views and calls getData, which builds the
 * RecyclerAdapter that renders each post (avatar, text, video, voice, pictures, likes, comments).
 * getData hands that adapter and the refresh layout to a ListRequestHelper, which fetches the list
 * and, on every refresh, first reloads the header. Row actions such as like, delete, reply and
 * open detail post requests and then patch the shared list by position or trigger a refresh, and
 * results from child screens arrive in onActivityResult keyed by result code. A picked background
 * photo is uploaded with a server-issued token, and a Handler then saves the resulting URL to the
 * profile.
 */
package com.galnerex.wisdom.mall.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.galnerex.wisdom.MyApp;
import com.galnerex.wisdom.R;
import com.galnerex.wisdom.infomation.NearbyActivity;
import com.galnerex.wisdom.mall.activity.ForumActivity;
import com.galnerex.wisdom.mall.activity.ForumDetailActivity;
import com.galnerex.wisdom.mall.activity.MessageCenterActivity;
import com.galnerex.wisdom.mall.activity.PublishActivity;
import com.galnerex.wisdom.mall.activity.PushCommentActivity;
import com.galnerex.wisdom.mall.activity.UserDetailActivity;
import com.galnerex.wisdom.mall.adapter.CommentAdapter;
import com.galnerex.wisdom.mall.bean.CommentsBean;
import com.galnerex.wisdom.mall.bean.ForumBean;
import com.galnerex.wisdom.mall.bean.ForumDetailBean;
import com.galnerex.wisdom.mall.bean.ForumListBean;
import com.galnerex.wisdom.mall.bean.FourmRecommendBean;
import com.galnerex.wisdom.mall.bean.LoginBean;
import com.galnerex.wisdom.mall.bean.UploadTokenBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.net.ListRequestHelper;
import com.galnerex.wisdom.mall.utils.ScaleTransformer;
import com.galnerex.wisdom.mall.utils.SmileUtils;
import com.galnerex.wisdom.mall.utils.Utils;
import com.galnerex.wisdom.mall.utils.VoicePlayClickListener;
import com.galnerex.wisdom.mall.widget.ImageGrideShow;
import com.galnerex.wisdom.mall.widget.MyDialog;
import com.galnerex.wisdom.mall.widget.GalnerexEasyJCVideoPlayer;
import com.galnerex.wisdom.mall.widget.nestfulllistview.NestFullListView;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;
import com.solrebex.mytoolslibrary.library.flowlayout.FlowLayout;
import com.solrebex.mytoolslibrary.library.flowlayout.TagAdapter;
import com.solrebex.mytoolslibrary.library.flowlayout.TagFlowLayout;
import com.solrebex.mytoolslibrary.library.flowlayout.TagView;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.pictureutil.ImageBrowserActivity;
import com.solrebex.mytoolslibrary.library.pictureutil.PictureUtil;
import com.solrebex.mytoolslibrary.library.refresh.CoustomPtrFrameLayout;
import com.solrebex.mytoolslibrary.utils.GlideCircleTransform;
import com.solrebex.mytoolslibrary.utils.GlideUtils;
import com.solrebex.mytoolslibrary.utils.StringUtil;
import com.solrebex.mytoolslibrary.widget.GrideForScrollView;
import com.solrebex.mytoolslibrary.widget.MyViewPager;
import com.solrebex.mytoolslibrary.widget.loading.SpotsDialog;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 论坛列表
 */
public class FormListFragment extends BaseFmt {
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.ptrlayout)
    CoustomPtrFrameLayout ptrlayout;
    @Bind(R.id.un_read_msg)
    TextView un_read_msg;
    @Bind(R.id.fab_up_slide)
    FloatingActionButton fab;
    @Bind(R.id.fab_push)
    FloatingActionButton fab_push;
    @Bind(R.id.top_iv_right)
    LinearLayout topIvRight;
    @Bind(R.id.top_iv_right_icon)
    ImageView top_iv_right_icon;
    @Bind(R.id.top_left)
    ImageView topLeft;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.top_left_msg)
    LinearLayout top_left_msg;
    @Bind(R.id.top_view)
    FrameLayout top_view;
    /**
     * Captured in onAttach and used for inflating, intents and login checks; it is null before the
     * fragment is attached.
     */
    private Context context;
    private RecyclerAdapter adapter;
    /**
     * Backing list shared by the adapter, the like, delete and detail handlers and
     * onActivityResult. It is addressed by row position, and every change made here is followed by
     * notifyDataSetChanged.
     */
    private List<ForumBean> list = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    /**
     * Looked up from the carousel header and rewritten by its page-change listener when the
     * selected page changes.
     */
    private TextView title_tv, title_name;
    /**
     * Set only when the profile header is built; onActivityResult previews a picked photo here
     * only if this is non-null.
     */
    private ImageView user_detail_bkg_img;
    @Override
    public void onAttach(Context context) {
        // Stored before super.onAttach so the context is available to anything running afterwards.
        this.context = context;
        super.onAttach(context);
    }
    /**
     * Overwritten from the "ismain" argument. It selects the header type, the list URL, the custom
     * empty view and whether deletions post an event.
     */
    private boolean isFromMain = true;//是不是主Fragment


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is inflated only the first time; later calls reuse the same view tree and
        // simply rebind it.
        if (rootView == null) {//避免多次加载Layout出现异常
            rootView = inflater.inflate(R.layout.activity_forum_list, null);
        }
        // Binding runs on every call because onDestroyView unbinds each time.
        ButterKnife.bind(this, rootView);
        boolean ismall = Boolean.parseBoolean("true");
        topTitle.setText(ismall ? "社区" : "互动");
        // Opens NearbyActivity only when Utils.checkLogin returns true.
        top_left_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.checkLogin(context)) {
                    Intent intent = new Intent();
                    intent.setClass(context, NearbyActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Opens the message center with a "from" extra of 3, again only after the login check
        // passes.
        un_read_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.checkLogin(context)) {
                    Intent intent = new Intent();
                    intent.setClass(context, MessageCenterActivity.class);
                    intent.putExtra("from", 3);
                    startActivity(intent);
                }
            }
        });
        // Arguments are read before getData because setEmptyView, which runs inside getData, reads
        // isFromMain, and the request helper later reads both isFromMain and userid.
        if (getArguments() != null) {
            isFromMain = getArguments().getBoolean("ismain", true);
            userid = getArguments().getString("userid");
        }
        // Embedded mode hides the whole top bar.
        if (!isFromMain) {
            top_view.setVisibility(View.GONE);
        }
        // Rebuilds the adapter, listeners and request helper on every view creation.
        getData();
        return rootView;
    }

    /**
     * 设置fab 显示隐藏
     */
    private void initfabView() {
        // Shows the scroll-to-top button once the first visible row position exceeds 5, and hides
        // it otherwise. For example, scrolling until row 6 is at the top shows it, and returning
        // to row 5 hides it; the check runs on every scroll event.
        recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recycleview.getLayoutManager();
                // getData always installs a LinearLayoutManager, so this branch is the one that
                // runs.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    if (linearManager.findFirstVisibleItemPosition() > 5) {
                        fab.show();
                    } else {
                        fab.hide();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The retained rootView keeps the same RecyclerView across view recreations, and getData
        // adds a fresh scroll listener and attach listener each time. Clearing them here stops
        // duplicates from piling up, and it must happen before unbind nulls recycleview.
        recycleview.clearOnScrollListeners();
        recycleview.clearOnChildAttachStateChangeListeners();
        ButterKnife.unbind(this);
    }


    private void getData() {
        // Reset so that getHeaderView inflates a new header for the new adapter instead of reusing
        // one attached to the old adapter.
        headerview = null;
        // The adapter wraps the shared list itself, so changes to list show up after a notify
        // call.
        adapter = new RecyclerAdapter<ForumBean>(context, list) {
            // Single popup reference shared by showPop and its click listeners; each call to
            // showPop replaces it.
            PopupWindow pop = null;
            @Override
            public View setDefaultEmptyView(ViewGroup parent) {
                View view = LayoutInflater.from(context).inflate(R.layout.no_forum_layout, parent, false);
                return view;
            }


            @Override
            protected int getLayoutIdType(int viewType) {
                // Every row uses the same layout whatever the viewType.
                return R.layout.item_circle_comment;
            }

            @Override
            protected void bindData(final RecyclerViewHolder holder, final ForumBean item, int position) {
                // Copied because the listeners for the like tags and the comment list receive
                // their own position parameter, which shadows this one.
                final int parentPosition = position;
                ImageView userview = (ImageView) holder.findViewById(R.id.comment_item_user_view);
                LinearLayout user_ll = (LinearLayout) holder.findViewById(R.id.user_ll);

                holder.dispayImage(item.getUser().getAvatar(), userview,  new GlideCircleTransform(mContext), R.drawable.e0_head);//加载头像
                user_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.checkLogin(context)) {
                            // The user id is turned into a string so it can be compared with
                            // Utils.getUserid(). The viewer's own id opens ForumActivity; any
                            // other id opens that user's detail page.
                            String uid = "" + item.getUser().getUser_id();
                            if (Utils.getUserid().equals(uid)) {
                                ForumActivity.showActivity(context, "");
                            } else {
                                UserDetailActivity.showActivity(context, uid);
                            }
                        }
                    }
                });
                ImageView sex_iv = (ImageView) holder.findViewById(R.id.sex_iv);
                // Only codes 1 and 2 get an icon; any other value hides the view.
                int sex = item.getUser().getSex();//1-男  2-女
                if (sex == 1) {
                    sex_iv.setImageResource(R.drawable.comment_male);
                    sex_iv.setVisibility(View.VISIBLE);
                } else if (sex == 2) {
                    sex_iv.setImageResource(R.drawable.comment_femal);
                    sex_iv.setVisibility(View.VISIBLE);
                } else {
                    sex_iv.setVisibility(View.GONE);
                }

                holder.setText(R.id.series_name_tv, item.getUser().getUser_name());
                TextView commentItemContent = (TextView) holder.findViewById(R.id.comment_item_content);//内容
                commentItemContent.setText(SmileUtils.getSmiledText(mContext, item.getContent()));
                commentItemContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//点击内容去详情页
                        // Request 400 with the row position lets the detail screen report back
                        // which row changed; onActivityResult reads the "position" extra.
                        Intent intent = new Intent(context, ForumDetailActivity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("position", parentPosition);
                        startActivityForResult(intent, 400);
                    }
                });
                commentItemContent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true consumes the long press, so the click listener above does
                        // not also fire.
                        Utils.onClickCopy(item.getContent(), context);
                        return true;
                    }
                });
                holder.setText(R.id.comment_item_time, item.getPubdate());
                holder.setText(R.id.comment_item_address, item.getAddress());
                TextView btn_delete = (TextView) holder.findViewById(R.id.btn_delete);
                // Shown when the post belongs to the viewer or Utils.getCanDeleteForum() returns
                // true.
                btn_delete.setVisibility(item.getUser().getIs_me() ||  Utils.getCanDeleteForum() ? View.VISIBLE : View.GONE);//可以删

                btn_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // deleteForm runs only from the dialog's onRight callback, that is, only
                        // after the user confirms.
                        MyDialog dialog = new MyDialog(context, "是否删除该帖子") {
                            @Override
                            public void onRight() {
                                deleteForm(position);
                            }
                        };
                        dialog.show();
                    }
                });
                ImageView commentItemActionMenu = (ImageView) holder.findViewById(R.id.comment_item_action_menu);
                final RelativeLayout videoRl = (RelativeLayout) holder.findViewById(R.id.video_rl);
                GalnerexEasyJCVideoPlayer videoplayer = (GalnerexEasyJCVideoPlayer) holder.findViewById(R.id.videoplayer);
                TextView videoPlayTimeTv = (TextView) holder.findViewById(R.id.post_video_play_time);
                TextView videoPlaySizeTv = (TextView) holder.findViewById(R.id.post_video_play_size);
                LinearLayout voice_ll = (LinearLayout) holder.findViewById(R.id.voice_ll);
                ImageView voice_iv = (ImageView) holder.findViewById(R.id.voice_iv);
                TextView voice_time_tv = (TextView) holder.findViewById(R.id.voice_time_tv);

                ImageGrideShow imageGrideShow = (ImageGrideShow) holder.findViewById(R.id.image_show_layout);
                ImageView commentItemAdImage = (ImageView) holder.findViewById(R.id.comment_item_ad_image);

                TagFlowLayout commentItemPraiseFlow = (TagFlowLayout) holder.findViewById(R.id.comment_item_praise_flow);
                LinearLayout commentItemPraiseLayout = (LinearLayout) holder.findViewById(R.id.comment_item_praise_layout);
                View comment_spite = holder.findViewById(R.id.comment_spite);
                final NestFullListView commentList = (NestFullListView) holder.findViewById(R.id.comment_list);
                // The popup opens only when the login check passes.
                commentItemActionMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.checkLogin(context)) {
                            showPop(commentItemActionMenu, parentPosition, item);
                        }

                    }
                });

                // A post without attachments falls through to the final else, which hides every
                // media view.
                final ForumBean.AttachsBean attchItem = item.getAttachs();
                if (attchItem != null) {
                    final ForumBean.AttachsBean.VideoBean video = attchItem.getVideo();
                    final List<ForumBean.AttachsBean.PicsBean> pics = attchItem.getPics();
                    final ForumBean.AttachsBean.AudioBean audio = attchItem.getAudio();
                    // With no video, setUp with an empty URL resets a recycled player so it does
                    // not keep the previous row's video.
                    if (video != null) {
                        videoplayer.post_video_play_time.setText(Utils.formatTime(video.getLength()));
                        videoplayer.post_video_play_size.setText(StringUtil.getFormatSize(video.getSize()));
                        videoplayer.setUp(video.getUrl(), 1, "");
                        Glide.with(mContext).load(video.getThumb()).into(videoplayer.thumbImageView);
                        videoRl.setVisibility(View.VISIBLE);
                    } else {
                        videoplayer.setUp("", 1, "");
                        videoRl.setVisibility(View.GONE);
                    }
                    //语音
                     if (audio !=null){
                         // The animated icon is used only when the static playMsgId matches this
                         // post's id and isPlaying is set. Rebinding after a notify therefore
                         // moves the animation to the playing row and stops it everywhere else.
                         if (VoicePlayClickListener.playMsgId != null && VoicePlayClickListener.playMsgId.equals(item.getId()) && VoicePlayClickListener.isPlaying) {
                             voice_iv.setBackgroundResource(R.drawable.voice_from_icon);
                             AnimationDrawable voiceAnimation = (AnimationDrawable) voice_iv.getBackground();
                             voiceAnimation.start();
                         } else {
                             voice_iv.setBackgroundResource(R.drawable.im_ic_voice_left);
                         }
                         // Shows the audio length followed by a double-quote character.
                         voice_time_tv.setText(audio.getLength() + "\"");
                         // Each notiy callback first rebinds every row through
                         // notifyDataSetChanged so the icon state above is recomputed, and then
                         // runs the listener's own notiy.
                         voice_ll.setOnClickListener(new VoicePlayClickListener(item.getId(), audio, voice_iv, getActivity()) { //播放声音
                             @Override
                             public void notiy() {
                                 notifyDataSetChanged();
                                 super.notiy();
                             }
                         });
                         voice_ll.setVisibility(View.VISIBLE);
                     }else {
                         voice_ll.setVisibility(View.GONE);

                     }
                    //图片
                    if (pics != null && !pics.isEmpty()) {
                        if (pics.size() == 1) {
                            commentItemAdImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ArrayList<String> list = new ArrayList<String>();
                                    list.add(pics.get(0).getUrl());
                                    ImageBrowserActivity.showActivity(mContext, list, 0);
                                }
                            });
                            Glide.with(mContext).load(pics.get(0).getSmallurl()).centerCrop().placeholder(R.drawable.default_image_360_360).error(R.drawable.default_image_360_360).dontAnimate().into(commentItemAdImage);
                            imageGrideShow.setVisibility(View.GONE);
                            commentItemAdImage.setVisibility(View.VISIBLE);
                        } else {
                            // Tapping blank space in the grid opens the detail screen, the same as
                            // tapping the text.
                            imageGrideShow.setListener(new GrideForScrollView.OnTouchBlankPositionListener() {
                                @Override
                                public void onTouchBlank(MotionEvent event) {
                                    Intent intent = new Intent(context, ForumDetailActivity.class);
                                    intent.putExtra("id", item.getId());
                                    intent.putExtra("position", parentPosition);
                                    startActivityForResult(intent, 400);
                                }
                            });
                            imageGrideShow.setImageList(pics);
                            commentItemAdImage.setVisibility(View.GONE);
                            imageGrideShow.setVisibility(View.VISIBLE);
                        }

                    } else {
                        imageGrideShow.setVisibility(View.GONE);
                        commentItemAdImage.setVisibility(View.GONE);
                    }
                } else {
                    videoRl.setVisibility(View.GONE);
                    imageGrideShow.setVisibility(View.GONE);
                    commentItemAdImage.setVisibility(View.GONE);
                    voice_ll.setVisibility(View.GONE);
                }

                // Likes come from getLike(), or from getLike_list() when the first is null or
                // empty. Either way they are copied into a new list, so trimming it leaves the
                // bean untouched.
                List<ForumBean.LikeBean> likes = new ArrayList<>();
                final  List<ForumBean.LikeBean> likes_item =  item.getLike();
                final  List<ForumBean.LikeBean> like_list  =  item.getLike_list();
                if (likes_item !=null && !likes_item.isEmpty()) {
                    likes.addAll(likes_item);
                }else {
                    if (like_list != null && !like_list.isEmpty()){
                        likes.addAll(like_list);
                    }

                }
                if ( likes!= null && !likes.isEmpty()) {
                    // More than six likes are cut to the first five; for example, 9 likes show 5
                    // names.
                    if (likes.size() > 6) {
                        likes = likes.subList(0, 5);
                    }

                    commentItemPraiseFlow.setAdapter(new TagAdapter<ForumBean.LikeBean>(likes) {
                        @Override
                        public View getView(FlowLayout parent, TagView tagView, int position, ForumBean.LikeBean item) {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.topic_list_praise, commentItemPraiseFlow, false);
                            TextView tv = (TextView) view.findViewById(R.id.praise_name);
                            ImageView topic_praise_icon = (ImageView) view.findViewById(R.id.topic_praise_icon);
                            TextView spite = (TextView) view.findViewById(R.id.spite);
                            tv.setText(item.getName());
                            // The first tag shows the praise icon and hides its separator, and
                            // every later tag shows a separator before the name.
                            if (position == 0) {
                                topic_praise_icon.setVisibility(View.VISIBLE);
                                spite.setVisibility(View.GONE);
                            } else {
                                topic_praise_icon.setVisibility(View.GONE);
                                spite.setVisibility(View.VISIBLE);
                            }
                            return view;
                        }
                    });
                    // A final copy is needed because likes may be reassigned above. The click
                    // handler indexes the same trimmed list the adapter displays.
                    final List<ForumBean.LikeBean> finalLikes = likes;
                    commentItemPraiseFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            if (Utils.checkLogin(context)) {
                                // The viewer's own id opens ForumActivity, and any other id opens
                                // that user's detail page.
                                String uid = finalLikes.get(position).getUser_id();
                                if (Utils.getUserid().equals(uid)) {
                                    ForumActivity.showActivity(context, "");
                                } else {
                                    UserDetailActivity.showActivity(context, uid);
                                }

                            }
                            return false;
                        }
                    });
                    commentItemPraiseLayout.setVisibility(View.VISIBLE);
                } else {
                    commentItemPraiseLayout.setVisibility(View.GONE);
                }

             final    List<CommentsBean> comments =  item.getComments();
                if (comments!=null && !comments.isEmpty()){
                    commentList.setAdapter(new CommentAdapter(mContext,comments));

                    commentList.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
                        @Override
                        public void onItemClick(NestFullListView parent, View view, int position) {
                            // Tapping another user's comment opens the reply screen with that
                            // user's id and name (request 200). Tapping one's own comment opens
                            // the post detail (request 400).
                            if (!comments.get(position).getIs_me()) {
                                if (Utils.checkLogin(context)) {
                                    Intent intent = new Intent(mContext, PushCommentActivity.class);
                                    intent.putExtra("userid", comments.get(position).getUser_id());
                                    intent.putExtra("username", comments.get(position).getUser_name());

                                    intent.putExtra("id", item.getId());
                                    intent.putExtra("position", parentPosition);
                                    startActivityForResult(intent, 200);
                                }
                            } else {
                                Intent intent = new Intent(context, ForumDetailActivity.class);
                                intent.putExtra("id", item.getId());
                                intent.putExtra("position", parentPosition);
                                startActivityForResult(intent, 400);
                            }
                        }

                        @Override
                        public void onLongItemClick(NestFullListView parent, View view, int position) {
                            // A long press copies the comment text.
                            Utils.onClickCopy(comments.get(position).getContent(), mContext);
                        }
                    });
                    comment_spite.setVisibility(View.VISIBLE);
                    commentList.setVisibility(View.VISIBLE);
                }else {
                    comment_spite.setVisibility(View.GONE);
                    commentList.setVisibility(View.GONE);
                }
            }

            // Builds a popup that offers like or unlike, depending on item.isLiked(), plus reply.
            // It is 150 x 30 dp and is shown 150 dp left of and 26 dp above the anchor's drop-down
            // point, so its right edge lines up with the menu icon's left edge.
            private void showPop(View view, final int position, final ForumBean item) {
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.post_action_menu, null);
                LinearLayout post_action_menu_praise = (LinearLayout) contentView.findViewById(R.id.post_action_menu_praise);
                TextView post_action_menu_praise_text = (TextView) contentView.findViewById(R.id.post_action_menu_praise_text);
                LinearLayout post_action_menu_reply = (LinearLayout) contentView.findViewById(R.id.post_action_menu_reply);
                if (item.isLiked()) {
                    post_action_menu_praise_text.setText("取消赞");
                } else {
                    post_action_menu_praise_text.setText("赞");
                }
                post_action_menu_praise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The like request's response body is not read. cancleColl refetches the
                        // post afterwards, so isLiked and the like list reflect the server state.
                        cancleColl(position);//点赞
                        // pop is read when the click happens, by which time it holds the popup
                        // created further down.
                        pop.dismiss();
                    }
                });
                post_action_menu_reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is dismissed before the reply screen starts; the reply result
                        // comes back with request 200.
                        pop.dismiss();
                        Intent intent = new Intent(mContext, PushCommentActivity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("position", position);
                        startActivityForResult(intent, 200);
                    }
                });
                // Focusable with outside touch enabled and a background drawable set, so a touch
                // outside the popup dismisses it.
                pop = new PopupWindow(contentView,
                        dip2px(mContext, 150), dip2px(mContext, 30), true);
                pop.setContentView(contentView);
                pop.setFocusable(true);
                pop.setTouchable(true);
                pop.setOutsideTouchable(true);
                // Fully transparent, so only the inflated menu layout is visible.
                ColorDrawable dw = new ColorDrawable(0x00000000);
                pop.setBackgroundDrawable(dw);
                pop.showAsDropDown(view, -BaseActivity.dip2px(mContext, 150), -BaseActivity.dip2px(mContext, 26));
            }


        };
        // A tap on the row itself opens the detail for list.get(pos) with request 400.
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                Intent intent = new Intent(context, ForumDetailActivity.class);
                intent.putExtra("id", list.get(pos).getId());
                intent.putExtra("position", pos);
                startActivityForResult(intent, 400);
            }
        });
        // Must run after the adapter exists because it calls adapter.setEmptyView.
        setEmptyView();
        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(mLayoutManager);

        // When a row leaves the screen, all videos are released only if that row directly contains
        // the current player and the player reports state 3. indexOfChild inspects only the row
        // root's direct children.
        recycleview.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                //如果视频正在播放,且是被滑出屏幕的,就销毁当前播放器
                if (JCVideoPlayerManager.getCurrentJcvd() != null) {
                    JCVideoPlayer videoPlayer = JCVideoPlayerManager.getCurrentJcvd();
                    if (((ViewGroup) view).indexOfChild(videoPlayer) != -1 && videoPlayer.currentState == 3) {
                        JCVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });
        setViewClickToTop( R.id.top_view,mLayoutManager);

        fab.setOnClickListener(new FloatingActionButton.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps to the first row with zero offset, turns stack-from-end off and hides the
                // button; the scroll listener can show it again.
                mLayoutManager.scrollToPositionWithOffset(0, 0);
                mLayoutManager.setStackFromEnd(false);
                fab.hide();
            }
        });
        initfabView();
        // The helper drives refresh and loading for ptrlayout, recycleview and adapter; the
        // overrides below supply the URL, the parameters, the list extraction and the header
        // reload.
        helper = new ListRequestHelper<ForumListBean>(ptrlayout, recycleview, adapter) {
            @Override
            public void onReashData() {
                // Every refresh reloads the header before the helper's own list request: the
                // carousel in main mode, the profile header otherwise.
                if (isFromMain) {
                    getHeaderView();
                }else {
                    getHeadViewData();
                }
                super.onReashData();
            }

            @Override
            public void onReashDataSuccess() {
                // After a successful refresh the list is scrolled to the top so the newest rows
                // are visible.
                mLayoutManager.scrollToPositionWithOffset(0, 0);
            }

            @Override
            public String getUrl() {
                return isFromMain ? "http://api.mall.example/ecapp/api/forum_list" : "http://api.mall.example/ecapp/api/forum_mylist";
            }

            @Override
            public RequestParams getParms() {
                // user_id is sent only when non-empty, so the main feed request carries it only if
                // arguments supplied one.
                RequestParams params = new RequestParams(FormListFragment.this);
                if (!TextUtils.isEmpty(userid)) {
                    params.addFormDataPart("user_id",  userid);
                }
                return params;
            }

            @Override
            public List getList(ForumListBean respone) {
                return respone.getForum();
            }
        };

    }

    @OnClick(R.id.top_iv_right)
    public void onClick() {
        if (Utils.checkLogin(context)) {
            Intent intent = new Intent();
            intent.setClass(context, PublishActivity.class);
            startActivityForResult(intent, 200);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatch uses resultCode, not requestCode. 400 triggers a full auto refresh, 401 with
        // data updates one row, and anything else is treated as a possible photo-picker result.
        if (resultCode == 400) {
            ptrlayout.autoRefresh();
        } else if (resultCode == 401 && data != null) {
            int position = data.getIntExtra("position", -1);
            boolean isDelete = data.getBooleanExtra("delete", false);
            // The position must be present and in range. For example, position 3 with 10 rows
            // updates row 3, while position 12 or a missing extra (-1) triggers a full refresh.
            if (position != -1 && list.size() > position) {
                if (isDelete) {
                    // onDeleteChange posts its event only in profile mode; the row is then removed
                    // locally without a refetch.
                    onDeleteChange();
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                } else {
                    getDetailData(position);
                }
            } else {
                helper.coustomReshData();
            }

        } else {
            // This local list shadows the field. The first picked path is previewed in the
            // background image at once and then uploaded through getToken.
            List<String> list = PictureUtil.getPhotoPath(requestCode, resultCode, data, this, true);
            if (list != null && !list.isEmpty()) {
                if (user_detail_bkg_img !=null){
                    GlideUtils.dispayImage(context, list.get(0), user_detail_bkg_img, R.drawable.default_info_bg);
                }

                getToken(list.get(0));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Refetches one post by id and replaces the entry at the same index, then rebinds every row.
     */
    private void getDetailData(final int position) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("id", list.get(position).getId());
        HttpRequest.post("http://api.mall.example/ecapp/api/forum_detals", params, new BaseCallBack<ForumDetailBean>() {
            @Override
            protected void onSuccess(ForumDetailBean response) {
                ForumBean item = response.getForum();
                list.set(position, item);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 点赞
     *
     * @param position
     */
    private void cancleColl(final int position) {
        // The refetch runs only after the like request succeeds, so a failed request leaves the
        // row as it was.
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("id", list.get(position).getId());
        HttpRequest.post("http://api.mall.example/ecapp/api/like", params, new BaseCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                getDetailData(position);
            }
        });
    }

    /**
     * 删除帖子
     *
     * @param position
     */
    private void deleteForm(final int position) {
        // The row is removed only after the server accepts the delete, and the list is then
        // rebound and the event posted.
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("id", list.get(position).getId());
        HttpRequest.post("http://api.mall.example/ecapp/api/forum_del", params, new BaseCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                list.remove(position);
                adapter.notifyDataSetChanged();
                onDeleteChange();
            }
        });
    }

    /**
     * Does nothing until getData has created the helper.
     */
    public void refesh() {
        if (helper != null) helper.coustomReshData();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment releases every video player so playback does not continue behind
        // another screen.
        if (hidden) {
            JCVideoPlayer.releaseAllVideos();
        }


    }

    @Override
    public void reshData() {
        // Null check because ptrlayout exists only between bind and unbind.
        if (ptrlayout != null) ptrlayout.autoRefresh();
        super.reshData();
    }

    /**
     * Carousel header for main mode; null means no carousel header is set on the adapter.
     */
    private LinearLayout headerview;

    /**
     * fragment 删除回调方法
     */
    private void onDeleteChange() {
        // Event 7 is posted only for the profile list; the main feed posts nothing.
        if (!isFromMain) {
            Utils.postEvent(7);
        }
    }

    /**
     * 获取轮播图数据
     */
    private void getHeaderView() {
        // A non-empty recommendation list ensures the header exists, refills its pager and shows
        // the first post's title. A null or empty response removes the header.
        RequestParams params = new RequestParams(this);
        HttpRequest.post("http://api.mall.example/ecapp/api/forum_recommend", params, new BaseCallBack<FourmRecommendBean>() {
            @Override
            protected void onSuccess(final FourmRecommendBean response) {
                if (response != null && response.getForum() != null && !response.getForum().isEmpty()) {
                    // Set to true only while the carousel header is present; the else branch sets
                    // it back to false.
                    ptrlayout.disableWhenHorizontalMove(true);
                    // The header is inflated and attached once, and later refreshes only replace
                    // the pager contents.
                    if (headerview == null) {

                        headerview = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.fourm_list_header, null);
                        adapter.setHeaderView(headerview);
                    }
                    final MyViewPager viewpager = (MyViewPager) headerview.findViewById(R.id.tab_header_pager);
                    viewpager.setParent(headerview);
                    // Touches on the header are forwarded to the pager, and the pager's result is
                    // returned as handled or not.
                    headerview.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return viewpager.onTouchEvent(event);

                        }
                    });
                    List<Integer> list = new ArrayList<>();
                    list.add(R.drawable.splash_image);
                    list.add(R.drawable.splash_image);
                    list.add(R.drawable.splash_image);
                    // Each recommended post becomes one page.
                    MyVpAdater adater = new MyVpAdater(getActivity(), response.getForum());
                    viewpager.setAdapter(adater);
                    viewpager.setPageTransformer(false, new ScaleTransformer());
                    // Keeps up to three pages on each side of the current page alive.
                    viewpager.setOffscreenPageLimit(3);
                    title_tv = (TextView) headerview.findViewById(R.id.title_tv);
                    title_name = (TextView) headerview.findViewById(R.id.title_name);

                    // Cleared before adding, so repeated refreshes do not stack listeners that
                    // each hold an older response.
                    viewpager.clearOnPageChangeListeners();
                    viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // The bounds check guards against a page position beyond this
                            // response's list.
                            if (title_tv != null && title_name != null && position < response.getForum().size()) {
                                title_tv.setText(response.getForum().get(position).getTitle());
                                title_name.setText(response.getForum().get(position).getUser_name());
                            }

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    // The texts for page 0 are set directly rather than relying on onPageSelected
                    // for the first page.
                    viewpager.setCurrentItem(0);
                    title_tv.setText(response.getForum().get(0).getTitle());
                    title_name.setText(response.getForum().get(0).getUser_name());

                    adapter.notifyDataSetChanged();

                } else {
                    ptrlayout.disableWhenHorizontalMove(false);
                    // Only an existing header is removed, so an empty response with no header
                    // causes no rebind.
                    if (headerview != null) {
                        headerview = null;
                        adapter.setHeaderView(headerview);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 设置subtitle
     *
     * @param number
     */
    public void setUnreadnumber(int number) {
        // Null check because the view may already be unbound. A count of 0 hides the banner; any
        // other number, for example 3, is placed into the message text and shown.
        if (un_read_msg != null) {
            if (number == 0) {
                un_read_msg.setVisibility(View.GONE);
            } else {
                un_read_msg.setText("您有" + number + "条未读消息!");
                un_read_msg.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Pager adapter over the recommended posts; every page is a freshly inflated view that is
     * added to and removed from the container by hand.
     */
    public class MyVpAdater extends PagerAdapter {
        private Context context;
        private List<FourmRecommendBean.ForumBean> list;
        private LayoutInflater inflater;

        public MyVpAdater(Context context, List<FourmRecommendBean.ForumBean> list) {
            this.context = context;
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Inflated without attaching, then added to the container below as the PagerAdapter
            // contract requires.
            View view = inflater.inflate(R.layout.fourm_recommend_pager_item, container, false);
            ImageView iv = (ImageView) view.findViewById(R.id.image_item);
            TextView is_showing = (TextView) view.findViewById(R.id.is_showing);
            final FourmRecommendBean.ForumBean bean = list.get(position);
            GlideUtils.dispayImage(context, bean.getForum_pic(), iv);
            String url = bean.getLive_url();
            // The badge appears only when the post has a non-empty live_url.
            is_showing.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opened with startActivity, so no result returns to this fragment; position
                    // is fixed at 0 and the id is sent as a string.
                    Intent intent = new Intent(context, ForumDetailActivity.class);
                    intent.putExtra("id", "" + bean.getId());
                    intent.putExtra("position", 0);
                    intent.putExtra("live_url" , bean.getLive_url());
                    startActivity(intent);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Removes the view that instantiateItem added.
            container.removeView((View) object);
        }
    }


    /**
     * Created in getData; refesh checks it for null before use.
     */
    private ListRequestHelper helper;
    private LinearLayout userInfoView;
    /**
     * Taken from the arguments. When empty, no user_id is sent and the publish button is shown.
     */
    private String userid;

    /**
     * 获取用户信息
     */
    private void getHeadViewData() {
        // Fetches the user's profile for the header. With no userid it shows the publish button,
        // which opens the publish screen with request 200.
        RequestParams params = new RequestParams(this);
        if (!TextUtils.isEmpty(userid)){
            params.addFormDataPart("user_id", userid);
        }else {

            fab_push.setVisibility(View.VISIBLE);
            fab_push.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.checkLogin(context)) {
                        Intent intent = new Intent();
                        intent.setClass(context, PublishActivity.class);
                        startActivityForResult(intent, 200);
                    }
                }
            });
        }

        HttpRequest.post("https://api.mall.example/api/api/getuser", params, new BaseCallBack<LoginBean>() {

            @Override
            protected void onSuccess(LoginBean response) {
                // The profile header is inflated and attached once; later refreshes rewrite its
                // name, signature and images.
                if (response != null ) {
                    if (userInfoView == null) {

                        userInfoView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.my_forum_data_layout, null);
                        adapter.setHeaderView(userInfoView);
                    }
                    TextView sign_tv = (TextView) userInfoView.findViewById(R.id.sign_tv);
                    TextView user_detail_name = (TextView) userInfoView.findViewById(R.id.user_detail_name);
                    ImageView user_detail_avatar = (ImageView) userInfoView.findViewById(R.id.user_detail_avatar);
                    user_detail_bkg_img = (ImageView) userInfoView.findViewById(R.id.user_detail_bkg_img);
                    // Captured for the click listener so tapping the avatar opens it full screen.
                    final String avatar = response.getData().getAvatar();
                    user_detail_avatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> list = new ArrayList<String>();
                            list.add(avatar);
                            ImageBrowserActivity.showActivity(context, list, 0);
                        }
                    });
                    sign_tv.setText(response.getData().getSignature());
                    user_detail_name.setText(response.getData().getUsername());

                    GlideUtils.dispayImage(context, avatar, user_detail_avatar,
                            R.drawable.e0_head);
                    GlideUtils.dispayImage(context, "", user_detail_bkg_img,
                            R.drawable.default_info_bg);
                    adapter.notifyDataSetChanged();
                }else {
                    // A null response removes an existing profile header and rebinds the list.
                    if (userInfoView != null) {
                        userInfoView = null;
                        adapter.setHeaderView(userInfoView);
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }
    /**
     * Profile mode only: the empty view is 230 dp high, MyApp.mWidth wide, and has a white content
     * area.
     */
    private void setEmptyView(){
        if (!isFromMain){
            View view = LayoutInflater.from(context).inflate(R.layout.no_forum_layout, null);
            LinearLayout content_ll = (LinearLayout) view.findViewById(R.id.content_ll);
            ViewGroup.LayoutParams emptyparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            emptyparams.height = dip2px(context, 230);
            emptyparams.width = MyApp.mWidth;
            view.setLayoutParams(emptyparams);
            content_ll.setBackgroundColor(getResources().getColor(R.color.white));
            adapter.setEmptyView(view);
        }
    }

    private SpotsDialog dialog;
    private String cdn_url;
    /**
     * Upload results come back as messages. what 1 carries the uploaded key and saves it as the
     * background image, and what 2 dismisses the progress dialog and shows the failure toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {

                String key = (String) msg.obj;
                RequestParams params = new RequestParams(FormListFragment.this);
                // The saved URL is cdn_url, a slash, then the key; for example, key k1 gives
                // cdn_url/k1.
                params.addFormDataPart("bgimg", cdn_url + "/" + key);
                HttpRequest.post("http://api.mall.example/api/api/set_profile", params, new BaseCallBack<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        showToast("修改成功");
                    }
                });
            } else if (msg.what == 2) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                showToast("上传失败");
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Shows a progress dialog, requests an upload token, then uploads the local file under a
     * generated key and reports the outcome through handler.
     */
    private void getToken(final String localUrl) {
        // The progress dialog is dismissed when set_profile succeeds or the upload fails.
        dialog = new SpotsDialog(getActivity(), "正在上传...");
        dialog.show();
        RequestParams params = new RequestParams();
        HttpRequest.post("http://api.mall.example/api/api/upload_token", params, new BaseCallBack<UploadTokenBean>() {
            @Override
            protected void onSuccess(UploadTokenBean response) {
                // Kept in a field so the handler can build the full URL when message 1 arrives
                // later.
                cdn_url = response.getData().getCdn_url();
                UploadManager uploadManager = new UploadManager();
                File file = new File(localUrl);
                // A missing path or a directory goes straight to failure message 2.
                if (file.exists() && file.isFile()) {
                    // The suffix keeps the dot: "photo.jpg" gives ".jpg", while "photo", whose
                    // lastIndexOf returns -1, gives an empty suffix.
                    int dotIndex = file.getName().lastIndexOf(".");
                    String fileSuffix = dotIndex >= 0 ? file.getName().substring(dotIndex) : "";
                    // The key is a fixed prefix, an underscore, the user id, a path separator, the
                    // current milliseconds and the suffix. For example, user 42 at time 1000
                    // uploading a .png file ends in "_42/1000.png".
                    String objectKey = "forum/jinying" + "_" + Utils.getUserid() + File.separator + System.currentTimeMillis() + fileSuffix;
                    uploadManager.put(file, objectKey,
                            response.getData().getToken(),
                            new UpCompletionHandler() {

                                @Override
                                public void complete(String key, ResponseInfo info,
                                                     JSONObject res) {
                                    //info.error中包含了错误信息，可打印调试
                                    if (info.isOK()) {
                                        // The completion callback hands the key to the handler
                                        // rather than updating the interface here; that key is
                                        // then used for the profile URL.
                                        handler.obtainMessage(1, key).sendToTarget();
                                    } else {
                                        handler.obtainMessage(2).sendToTarget();
                                    }
                                }
                            }, null);
                } else {
                    handler.obtainMessage(2).sendToTarget();
                }

            }
        });

    }

    /**
     * 点击handel到顶部
     */
    public void setToTop() {
        // Does nothing until getData has created the layout manager.
        if (mLayoutManager != null) {
            mLayoutManager.scrollToPositionWithOffset(0, 0);
        }

    }
}
