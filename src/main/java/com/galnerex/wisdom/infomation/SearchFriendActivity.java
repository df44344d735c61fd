/*
 * Lets the user search other users by keyword and open a result. setListener builds an adapter on
 * the shared item layout, a ListRequestHelper whose parameters carry the current keyword, and an
 * editor listener. Both the keyboard search action and the search_text click store the trimmed
 * input in keyword and call autoRefresh on ptrlayout, the same layout handed to the helper. A tap
 * on a result does something only when Utils.checkLogin passes. It opens ForumActivity for the
 * signed-in user's own row and UserDetailActivity for anyone else.
 */
package com.galnerex.wisdom.infomation;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.infomation.bean.NearByBean;
import com.galnerex.wisdom.mall.activity.ForumActivity;
import com.galnerex.wisdom.mall.activity.UserDetailActivity;
import com.galnerex.wisdom.mall.net.ListRequestHelper;
import com.galnerex.wisdom.mall.utils.Utils;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;
import com.solrebex.mytoolslibrary.utils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Class com.galnerex.wisdom.infomation
 * Description:搜索好友
 */
public class SearchFriendActivity extends BaseActivity  {
    @Bind(R.id.top_left)
    ImageView topLeft;
    @Bind(R.id.home_search_des)
    EditText homeSearchDes;
    @Bind(R.id.search_text)
    TextView searchText;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;
    private Context context;
    private RecyclerAdapter<NearByBean.UsersBean> adapter;
    private List<NearByBean.UsersBean> list = new ArrayList<>();
    /**
     * Last accepted search text, null until the first non-empty search; getParms reads it when
     * building the request.
     */
    private String keyword;
    private ListRequestHelper helper;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_search_friend);
        ButterKnife.bind(SearchFriendActivity.this);
    }

    @Override
    protected void findViewById() {
        context = SearchFriendActivity.this;

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {
        // Relies on the views bound in loadViewLayout and the context set in findViewById.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(SearchFriendActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        addHspiteLine(recyclerView);
        adapter = new RecyclerAdapter<NearByBean.UsersBean>(context, list) {
            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.nearby_list_item;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, NearByBean.UsersBean item, int position) {
                ImageView avatar_iv = (ImageView) holder.findViewById(R.id.header_iv);
                holder.dispayImage(item.getAvatar(), avatar_iv, new GlideCircleTransform(context), R.drawable.e0_head);
                ImageView sex_iv = (ImageView) holder.findViewById(R.id.sex_iv);
                holder.setText(R.id.title_tv, item.getNickname());
                holder.setText(R.id.sign_tv, item.getPer_sign());
                // Search results show no distance, so the distance field of the shared row layout
                // is cleared on each bind and a recycled row never keeps old text.
                holder.setText(R.id.distance_tv, "");
                int sex = item.getSex();
                // Sex 1 and 2 choose an icon and anything else hides it; each branch sets the
                // visibility so recycled rows are reset.
                if (sex == 1) {
                    sex_iv.setImageResource(R.drawable.comment_male);
                    sex_iv.setVisibility(View.VISIBLE);
                } else if (sex == 2) {
                    sex_iv.setImageResource(R.drawable.comment_femal);
                    sex_iv.setVisibility(View.VISIBLE);
                } else {
                    sex_iv.setVisibility(View.GONE);
                }

            }
        };
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // Taps do nothing unless Utils.checkLogin returns true. The row's id is compared
                // as a string with Utils.getUserid(), e.g. id 42 becomes "42", and a match opens
                // ForumActivity instead of the detail screen.
                if (Utils.checkLogin(context)) {
                        String uid = list.get(pos).getUser_id() + "";
                        if (Utils.getUserid().equals(uid)){
                            ForumActivity.showActivity(context,"");
                        }else {
                            Intent intent = new Intent(context, UserDetailActivity.class);
                            intent.putExtra("user_id", uid);
                            startActivityForResult(intent,200);
                        }
                }
            }
        });


        // The trailing false is passed to ListRequestHelper as is; getParms sends only keyword,
        // read at the moment the parameters are built.
        helper = new ListRequestHelper<NearByBean>(ptrlayout, recyclerView, adapter,false) {
            @Override
            public String getUrl() {
                return "http://service.example/ecapp/api/searchUser";
            }

            @Override
            public RequestParams getParms() {
                RequestParams params = new RequestParams(SearchFriendActivity.this);
                params.addFormDataPart("keyword", keyword);
                return params;
            }

            @Override
            public List getList(NearByBean respone) {
                return respone.getUsers();
            }
        };
        homeSearchDes.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard search action or an Enter key event; event may be null for
                // IME actions, hence the check. Returning true consumes the action, and false lets
                // other actions through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The keyboard is hidden before validation, so it closes even when the input
                    // is empty.
                    hideSoftInput(homeSearchDes);
                    String input = homeSearchDes.getText().toString().trim();
                    if (TextUtils.isEmpty(input)) {
                        showToast("请输入搜索关键字");
                    } else {
                        // keyword is updated before autoRefresh so the parameters built afterwards
                        // carry the new text; empty input leaves the previous keyword in place.
                        keyword = input;
                        ptrlayout.autoRefresh();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.top_left, R.id.search_text})
    public void onViewClicked(View view) {
        // top_left closes the screen; search_text repeats the editor's validation, but here hides
        // the keyboard only after a non-empty search.
        switch (view.getId()) {
            case R.id.top_left:
                finish();
                break;
            case R.id.search_text:
                String input = homeSearchDes.getText().toString().trim();


                if (TextUtils.isEmpty(input)) {
                    showToast("请输入搜索关键字");
                } else {
                    keyword = input;
                    ptrlayout.autoRefresh();
                    hideSoftInput(homeSearchDes);
                }
                break;

        }
    }
}
