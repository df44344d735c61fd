/*
 * Shows a pull-to-refresh list of users, either those followed or the followers, chosen by the
 * "type" argument that show() stores. onCreateView reads that argument, binds the views and builds
 * an adapter that renders each user's avatar, nickname, signature and sex icon from the shared
 * list. onShow creates a ListRequestHelper over that list's adapter on its first call, and later
 * calls only trigger a refresh. Tapping a row opens the user's detail screen for a result, and a
 * returned result code of 400 refreshes the list.
 */
package com.galnerex.wisdom.mall.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.activity.UserDetailActivity;
import com.galnerex.wisdom.mall.bean.AttentListBean;
import com.galnerex.wisdom.mall.net.ListRequestHelper;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;
import com.solrebex.mytoolslibrary.utils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class AttendFragment extends BaseFmt {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;
    private Context context;
    private RecyclerAdapter<AttentListBean.UsersBean> adapter;
    private ListRequestHelper helper;
    private List<AttentListBean.UsersBean> list = new ArrayList<>();
    //记录当前是 关注(0) 还是 粉丝(1)
    private int type = 0;

    /**
     * Puts flag under "type" in the arguments. onCreateView reads them back without a null check,
     * so instances need to come from here.
     */
    public static AttendFragment show(int flag) {
        AttendFragment attendFragment = new AttendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", flag);
        attendFragment.setArguments(bundle);

        return attendFragment;
    }

    @Override
    public void onAttach(Context context) {
        // The context is kept for the layout manager, adapter and Intent built later.
        this.context = context;
        super.onAttach(context);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in rootView and reused when the view is recreated, while
        // ButterKnife still rebinds the fields to it each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_attend, null);
        }
        ButterKnife.bind(this, rootView);
        type = getArguments().getInt("type");

        //设置layoutmanager
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        addHspiteLine(recyclerView);

        adapter = new RecyclerAdapter<AttentListBean.UsersBean>(context, list) {

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.attend_list_item;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, AttentListBean.UsersBean item, int position) {
                ImageView avatar_iv = (ImageView) holder.findViewById(R.id.avatar_iv);
                holder.dispayImage(item.getAvatar(), avatar_iv, new GlideCircleTransform(context), R.drawable.e0_head);
                holder.setText(R.id.name_tv, item.getNickname());
                holder.setText(R.id.sign_tv, item.getPer_sign());

                ImageView sex_iv = (ImageView) holder.findViewById(R.id.sex_iv);
                // A value of 1 shows the male icon, 2 shows the female icon, and any other value
                // hides it. Each branch sets the visibility because RecyclerView reuses holders,
                // and a row would otherwise keep the previous user's icon state.
                int sex=item.getSex();
                if (sex==1){
                    sex_iv.setImageResource(R.drawable.comment_male);
                    sex_iv.setVisibility(View.VISIBLE);
                }else if (sex==2){
                    sex_iv.setImageResource(R.drawable.comment_femal);
                    sex_iv.setVisibility(View.VISIBLE);
                }else {
                    sex_iv.setVisibility(View.GONE);
                }

            }
        };
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent(context, UserDetailActivity.class);
                // pos indexes the same list the adapter renders, so it picks the tapped user.
                // Request code 200 is what onActivityResult matches.
                intent.putExtra("user_id", list.get(pos).getUser_id());
                startActivityForResult(intent, 200);
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onShow() {
        // The first call builds the helper around the current ptrlayout, recyclerView and adapter.
        // Every later call only calls autoRefresh, so the list reloads each time the fragment is
        // shown.
        if (helper == null) {
            helper = new ListRequestHelper<AttentListBean>(ptrlayout, recyclerView, adapter) {
                @Override
                public String getUrl() {
                    // A type of 0 picks the first endpoint. Any other value, including 1 for
                    // followers, picks the second.
                    return type == 0 ? "http://scrm.shop.example/api/api/followlist" : "http://scrm.shop.example/api/api/befollowlist";
                }

                @Override
                public RequestParams getParms() {
                    // No form fields are added beyond what RequestParams builds from this
                    // fragment.
                    RequestParams parms = new RequestParams(AttendFragment.this);
                    return parms;
                }

                @Override
                public List getList(AttentListBean respone) {
                    // The helper takes the users array of each parsed response as the rows.
                    return respone.getUsers();
                }
            };
        } else {
            ptrlayout.autoRefresh();
        }
        super.onShow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return from the detail screen started with request 200 that reports result 400
        // triggers a refresh. Any other result leaves the list as it is.
        if (requestCode==200&&resultCode==400){
            ptrlayout.autoRefresh();
        }
    }


}
