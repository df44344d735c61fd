/*
 * Shows one scrollable list of video rows. show stores a type in the fragment arguments.
 * onCreateView reads it and builds a RecyclerAdapter that fills video_list_item rows from
 * PanoramaBean.Vrlistbean items in the shared list. It then gives ListRequestHelper the refresh
 * layout, the RecyclerView and the adapter, along with a URL, form parameters and the way to pull
 * the row list out of a response. refresh starts the layout's auto refresh, setViewClickToTop
 * scrolls back to the first row, and all videos are released on hide and destroy.
 */
package com.galnerex.wisdom.infomation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.activity.ForumActivity;
import com.galnerex.wisdom.mall.activity.UserDetailActivity;
import com.galnerex.wisdom.mall.activity.WebViewActivity;
import com.galnerex.wisdom.mall.net.ListRequestHelper;
import com.galnerex.wisdom.mall.utils.Utils;
import com.galnerex.wisdom.mall.widget.GalnerexEasyJCVideoPlayer;
import com.galnerex.wisdom.panorama.bean.PanoramaBean;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;
import com.solrebex.mytoolslibrary.utils.GlideCircleTransform;
import com.solrebex.mytoolslibrary.widget.RecycleViewDivider;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class VideoItemFragment extends BaseFmt {
    @Bind(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private Context context;
    private RecyclerAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    private ListRequestHelper helper;
    /**
     * The adapter is built on this same list object, and the row click handler indexes it by
     * adapter position, so rows and list entries must line up one to one.
     */
    private List<PanoramaBean.Vrlistbean> list = new ArrayList<>();
    /**
     * Read from the arguments in onCreateView; its only shown use is in the video URL of each row.
     */
    private int type;

    /**
     * Putting type in the arguments Bundle means it is kept when the system recreates the
     * fragment.
     */
    public static VideoItemFragment show(int type) {
        VideoItemFragment fragment = new VideoItemFragment();
        Bundle bundle = new Bundle();

        bundle.putInt("type", type);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_item_panorama, null);
        ButterKnife.bind(this, rootView);
        // getArguments is non-null only when the fragment was made through show; a plain
        // constructor would make this line throw.
        type = getArguments().getInt("type");
        adapter = new RecyclerAdapter<PanoramaBean.Vrlistbean>(context, list) {
            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.video_list_item;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, final PanoramaBean.Vrlistbean item, final int position) {
                GalnerexEasyJCVideoPlayer vieo_play = (GalnerexEasyJCVideoPlayer) holder.findViewById(R.id.video_play);
                // Every row gets the same duration text, made from a fixed value instead of from
                // the item.
                vieo_play.post_video_play_time.setText(Utils.formatTime(10L));
                Glide.with(mContext).load("http://cdn.media.example/forum/user_198/1501835786026.jpg").into(vieo_play.thumbImageView);
                // String concatenation appends type and then position as digits: type 4 and
                // position 0 give "position=40", and type 1 with position 12 gives "position=112".
                vieo_play.setUp("http://cdn.media.example/forum/user_198/1501835786012.mp4?position=" + VideoItemFragment.this.type + position, 1, "");
                vieo_play.des_tv.setText(item.getHtis() + "次浏览");
                // Row 0 always shows a fixed long title; every other row shows the item's own
                // title.
                vieo_play.titleTextView.setText(position == 0 ? "惊险的一幕幕触动心弦,命悬一线他竟然做了这样的事情,,,,,,,,惊险的一幕幕触动心弦,命悬一线他竟然做了这样的事情,,,,,,,," : item.getTitle());
                // item.getUser() is called here and again in the avatar handler and image load, so
                // each item needs a non-null user.
                holder.setText(R.id.user_name, item.getUser().getNickname());
                holder.setText(R.id.commit_num, item.getZan() + "");
                TextView commitNumView = holder.findViewById(R.id.commit_num);
                TextView commitNumSelView = holder.findViewById(R.id.commit_num_sel);
                //头象
                ImageView user_avatar = holder.findViewById(R.id.user_avatar);
                user_avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the avatar does nothing without a login. Tapping your own avatar
                        // opens ForumActivity, and any other avatar opens that user's detail page.
                        if (Utils.checkLogin(VideoItemFragment.this.context)) {
                            String uid = item.getUser().getUser_id();
                            if (Utils.getUserid().equals(uid)) {
                                ForumActivity.showActivity(VideoItemFragment.this.context, "");
                            } else {
                                UserDetailActivity.showActivity(VideoItemFragment.this.context, uid);
                            }

                        }
                    }
                });
                //照相按钮
                android.widget.ImageView photoView = holder.findViewById(R.id.photo);
                //右边的三个点点
                android.widget.ImageView moreIvView = holder.findViewById(R.id.more_iv);
                // The avatar is loaded through a circular transform, with e0_head given as the
                // drawable argument.
                holder.dispayImage(item.getUser().getHeadimg(), user_avatar, new GlideCircleTransform(VideoItemFragment.this.context), R.drawable.e0_head);
            }
        };
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // Opens the tapped item's URL with its title.
                WebViewActivity.show(context, list.get(pos).getTitle(), list.get(pos).getUrl(), 1);
            }
        });
        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(mLayoutManager);
        // The gap between rows is 10 dp, converted to pixels and drawn in bg_color.
        recyclerView.addItemDecoration(
                new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, dip2px(context, 10.0F), getResources().getColor(R.color.bg_color)));
        helper = new ListRequestHelper<PanoramaBean>(ptrlayout, recyclerView, adapter) {
            @Override
            public String getUrl() {
                return "http://app.example/api/api/vrlist";
            }

            @Override
            public void onReashDataSuccess() {
                // After a successful reload the list jumps back to its first row, so new data is
                // seen from the start.
                VideoItemFragment.this.mLayoutManager.scrollToPositionWithOffset(0, 0);
            }

            @Override
            public RequestParams getParms() {
                RequestParams params = new RequestParams();
                // The only form field sent is is_recommend; type is not sent, so every page asks
                // the same endpoint with the same parameters.
                params.addFormDataPart("is_recommend", 1);
                return params;
            }

            @Override
            public List getList(PanoramaBean respone) {
                // The response's vrlist becomes the list of rows.
                return respone.getVrlist();
            }
        };
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls ptrlayout and recyclerView, which is why refresh falls back to the helper.
        ButterKnife.unbind(this);
    }

    @Override
    public void onHide() {
        // releaseAllVideos is static and stops every player, not just those in this page.
        JCVideoPlayer.releaseAllVideos();
        super.onHide();
    }

    @Override
    public void onDestroy() {
        JCVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void refresh() {
        // If both ptrlayout and helper are null, as before onCreateView, the call does nothing.
        if (ptrlayout != null) {
            ptrlayout.autoRefresh();
        } else if (helper != null) {
            // Saving the helper's layout back into the field lets later calls take the first
            // branch directly.
            ptrlayout = helper.getPtrClassicFrameLayout();
            if (ptrlayout != null) {
                ptrlayout.autoRefresh();
            }
        }
    }

    @Override
    public void setViewClickToTop() {
        if (mLayoutManager != null) {
            mLayoutManager.scrollToPositionWithOffset(0, 0);
            // Turning off stack-from-end lays the rows out from the top, so the scroll to row 0
            // leaves the first item at the top edge.
            mLayoutManager.setStackFromEnd(false);
        }
    }
}
