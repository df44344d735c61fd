/*
 * Shows one tab of panorama works as a vertical list with pull to refresh. show stores a type in
 * the arguments: -1 requests recommended works, and any other value is a category id. onCreateView
 * builds a RecyclerAdapter over list, whose rows show the title, view count, author and likes and
 * handle avatar, like and share taps. It then hands the refresh layout, RecyclerView and adapter
 * to a ListRequestHelper, which requests the list using the parameters from getParms. refresh and
 * setViewClickToTop are called by the parent tab screen on its selected page.
 */
package com.galnerex.wisdom.panorama;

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

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.activity.ForumActivity;
import com.galnerex.wisdom.mall.activity.InviteActivity;
import com.galnerex.wisdom.mall.activity.UserDetailActivity;
import com.galnerex.wisdom.mall.activity.WebViewActivity;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.net.ListRequestHelper;
import com.galnerex.wisdom.mall.utils.Utils;
import com.galnerex.wisdom.panorama.bean.PanoramaBean;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;
import com.solrebex.mytoolslibrary.utils.GlideCircleTransform;
import com.solrebex.mytoolslibrary.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class PanoramaItemFragment extends BaseFmt {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;
    private Context context;
    /**
     * Passed to the adapter, and read by position in the row tap handler.
     */
    private List<PanoramaBean.Vrlistbean> list = new ArrayList<>();
    private RecyclerAdapter adapter;
    private ListRequestHelper helper;
    private int type;
    private LinearLayoutManager mLayoutManager;

    /**
     * Factory used for each tab. The type goes through the arguments because onCreateView reads it
     * from there, and arguments are kept when the fragment is recreated.
     */
    public static PanoramaItemFragment show(int type) {
        PanoramaItemFragment fragment = new PanoramaItemFragment();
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
        // Relies on the fragment having been created through show; without arguments, getArguments
        // returns null and this line throws.
        type = getArguments().getInt("type");
        adapter = new RecyclerAdapter<PanoramaBean.Vrlistbean>(context, list) {
            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.panorama_item;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, final PanoramaBean.Vrlistbean item, int position) {
                holder.setText(R.id.title, item.getTitle());
                holder.setText(R.id.see_num, item.getHtis() + "次浏览");
                holder.setText(R.id.user_name, item.getUser().getNickname());
                holder.setText(R.id.commit_num, item.getZan() + "");

                final TextView commit_num = (TextView) holder.findViewById(R.id.commit_num);
                final TextView commit_num_sel = (TextView) holder.findViewById(R.id.commit_num_sel);
                final ImageView user_avatar = (ImageView) holder.findViewById(R.id.user_avatar);
                user_avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Avatar taps need a logged-in user. The author's own avatar opens the
                        // forum screen, and anyone else's opens their detail page.
                        if (Utils.checkLogin(context)) {
                            String uid = item.getUser().getUser_id();
                            if (Utils.getUserid().equals(uid)) {
                                ForumActivity.showActivity(context, "");
                            } else {
                                UserDetailActivity.showActivity(context, uid);
                            }
                        }
                    }
                });



                final ImageView photo = (ImageView) holder.findViewById(R.id.photo);
                final ImageView more_iv = (ImageView) holder.findViewById(R.id.more_iv);
                holder.dispayImage(item.getUser().getHeadimg(), user_avatar, new GlideCircleTransform(context), R.drawable.e0_head);
                holder.dispayImage(item.getPano_thumb(), photo, R.drawable.default_image_360_360);

                // Both like counters get the same text. The int is turned into a string because
                // TextView.setText with an int would look up a string resource.
                commit_num.setText(item.getZan() + "");
                commit_num_sel.setText(item.getZan() + "");
                // Exactly one of the two counters is visible: commit_num_sel when the user has
                // already liked the work, and commit_num otherwise, so only a work not yet liked
                // offers the like tap.
                boolean hasprise = item.isHasPrise();
                commit_num.setVisibility(hasprise ? View.GONE : View.VISIBLE);
                commit_num_sel.setVisibility(hasprise ? View.VISIBLE : View.GONE);
                commit_num_sel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                // Sends the like for this work. Only onSuccess updates the item: it is marked
                // liked and its count is raised locally, for example from 5 to 6. The rebind then
                // hides commit_num and shows commit_num_sel with 6.
                commit_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RequestParams requestParams = new RequestParams(PanoramaItemFragment.this);
                        requestParams.addFormDataPart("pano_id", item.getId());
                        HttpRequest.post("http://scrm.shop.example/api/api/vrzan", requestParams, new BaseCallBack<String>() {
                            @Override
                            protected void onSuccess(String response) {
                                item.setHasPrise(true);
                                item.setZan(item.getZan() + 1);
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
                more_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the share screen with the work's title, a fixed message, its share
                        // image and its page URL.
                        InviteActivity.show(context, item.getTitle(), "我发现了一个全景作品,快来围观吧", item.getShare_img(), item.getUrl());
                    }
                });
            }
        };
        RecyclerAdapter.OnItemClickListener onItemClickListener = new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // Tapping a row opens the work's page in a web view, titled with the work's title.
                WebViewActivity.show(context, list.get(pos).getTitle(), list.get(pos).getUrl(), 1);
            }
        };
        adapter.setOnItemClickListener(onItemClickListener);

        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // Separates rows with a 10 dp gap in the background colour, converted to pixels for this
        // device.
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL,dip2px(context,10), getResources().getColor(R.color.bg_color)));
        helper = new ListRequestHelper<PanoramaBean>(ptrlayout, recyclerView, adapter) {
            @Override
            public String getUrl() {
                return "http://scrm.shop.example/api/api/vrlist";
            }

            @Override
            public void onReashDataSuccess() {
                // Scrolls back to the first row with no offset after a refresh succeeds.
                mLayoutManager.scrollToPositionWithOffset(0, 0);
            }

            @Override
            public RequestParams getParms() {
                RequestParams params = new RequestParams();
                // -1 marks the recommended tab
                if(type==-1){
                    params.addFormDataPart("is_recommend", 1);
                }else{
                    params.addFormDataPart("type", type);
                }
                return params;
            }

            // Picks the work list out of the parsed response for the helper.
            @Override
            public List getList(PanoramaBean respone) {
                return respone.getVrlist();
            }

        };
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void refresh() {
        // After onDestroyView, ptrlayout is null, so the layout is taken back from the helper that
        // received it in onCreateView. If there is no helper yet, or it returns null, nothing is
        // refreshed.
        if (ptrlayout != null) {
            ptrlayout.autoRefresh();
        } else {
            if (helper != null) {
                ptrlayout = (PtrClassicFrameLayout) helper.getPtrClassicFrameLayout();
                if (ptrlayout != null) {
                    ptrlayout.autoRefresh();
                }
            }
        }
    }

    @Override
    public void setViewClickToTop() {
        // mLayoutManager is null until onCreateView has run, so a call before then does nothing.
        // Turning off stack-from-end keeps the first row at the top.
        if (mLayoutManager != null) {
            mLayoutManager.scrollToPositionWithOffset(0, 0);
            mLayoutManager.setStackFromEnd(false);
        }
    }
}
