/*
 * Shows the user's account page: a header with profile, order-count badges and menu rows, placed
 * above a pull-to-refresh list of recommended goods. onCreateView inflates the header, binds its
 * views through ButterKnife and installs it as the adapter header. checkState then refreshes the
 * header each time the fragment resumes or becomes visible: a logged-out user gets defaults, and a
 * logged-in user triggers requests for order subtotals and, if not cached, the user profile. A
 * successful profile response fills the header and saves an account record to Realm. onClick maps
 * each tapped row to a destination activity, and most rows require a login check first.
 */
package com.galnerex.wisdom.mall.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.activity.AddressListActivity;
import com.galnerex.wisdom.mall.activity.CouponActivity;
import com.galnerex.wisdom.mall.activity.ForumActivity;
import com.galnerex.wisdom.mall.activity.LoginActivity;
import com.galnerex.wisdom.mall.activity.MessageCenterActivity;
import com.galnerex.wisdom.mall.activity.MyCollectionActivity;
import com.galnerex.wisdom.mall.activity.OrdersActivity;
import com.galnerex.wisdom.mall.activity.ScoreActivity;
import com.galnerex.wisdom.mall.activity.SettingActivity;
import com.galnerex.wisdom.mall.activity.UserInfoActivity;
import com.galnerex.wisdom.mall.adapter.SearchGoodsAdapter;
import com.galnerex.wisdom.mall.bean.AccountManageBean;
import com.galnerex.wisdom.mall.bean.GoodsBean;
import com.galnerex.wisdom.mall.bean.LoginBean;
import com.galnerex.wisdom.mall.bean.NoticeAllBean;
import com.galnerex.wisdom.mall.bean.OrderNumBean;
import com.galnerex.wisdom.mall.bean.SearchGoodsBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.net.ListRequestHelper;
import com.galnerex.wisdom.mall.utils.Utils;
import com.galnerex.wisdom.mall.widget.LevelLinearLayout;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;
import com.solrebex.mytoolslibrary.utils.GlideCircleTransform;
import com.solrebex.mytoolslibrary.utils.GlideUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的fragment
 */
public class MineFragment extends BaseFmt{

    /**
     * 设置
     */
    @Bind(R.id.user_photo_setting)
    ImageView userPhotoSetting;

    /**
     * 用户头像
     */
    @Bind(R.id.user_photo)
    ImageView userPhoto;

    /**
     * 用户昵称
     */
    @Bind(R.id.user_name)
    TextView userName;

    /**
     * 用户等级
     */
    @Bind(R.id.user_rank_title)
    TextView userRankTitle;

    /**
     *用户等级
     */
    @Bind(R.id.user_rank)
    TextView userRank;

    /**
     * 用户资料
     */
    @Bind(R.id.user_info_title_layout)
    LinearLayout userInfoTitleLayout;

    /**
     * 登录
     */
    @Bind(R.id.login_tv)
    TextView loginTv;

    /**
     * 查看全部订单
     */
    @Bind(R.id.to_all_orders)
    RelativeLayout toAllOrders;

    /**
     * 待付款数量
     */
    @Bind(R.id.paid_num)
    TextView paidNum;

    /**
     * 待付款
     */
    @Bind(R.id.to_be_paid)
    RelativeLayout toBePaid;

    /**
     * 代发货数量
     */
    @Bind(R.id.send_num)
    TextView sendNum;

    /**
     * 待发货
     */
    @Bind(R.id.to_be_send)
    RelativeLayout toBeSend;

    /**
     * 待收货数量
     */
    @Bind(R.id.shipped_num)
    TextView shippedNum;

    /**
     * 待收货
     */
    @Bind(R.id.to_be_shipped)
    RelativeLayout toBeShipped;

    /**
     *待评价数量
     */
    @Bind(R.id.evaluated_num)
    TextView evaluatedNum;

    /**
     * 待评价
     */
    @Bind(R.id.to_be_evaluated)
    RelativeLayout toBeEvaluated;

    /**
     * 我的收藏
     */
    @Bind(R.id.collection_ll)
    LinearLayout collectionLl;

    /**
     * 帮助中心
     */
    @Bind(R.id.help_ll)
    LinearLayout helpLl;

    /**
     * 地址管理
     */
    @Bind(R.id.address_ll)
    LinearLayout addressLl;

    /**
     * 消息中心
     */
    @Bind(R.id.msg_ll)
    LinearLayout msgLl;

    /**
     * 优惠券
     */
    @Bind(R.id.coupon_ll)
    LinearLayout couponLl;

    /**
     * 金豆源
     */
    @Bind(R.id.source_ll)
    LinearLayout sourceLl;

    /**
     * 用户等级
     */
    @Bind(R.id.level_ll)
    LevelLinearLayout level_ll;

    /**
     * 未读消息
     */
    @Bind(R.id.message_unread)
    ImageView messageUnread;

    /**
     * 金豆消息
     */
    @Bind(R.id.news_ll)
    LinearLayout news_ll;

    /**
     * Backing list handed to the adapter. The same instance is reused when the adapter is
     * recreated in onCreateView.
     */
    private List<GoodsBean> list = new ArrayList<>();
    private SearchGoodsAdapter adapter;
    private View headeview;
    RecyclerView recycleview;
    PtrClassicFrameLayout ptrlayout;
    ListRequestHelper<SearchGoodsBean> helper;



    /**
     * Cached profile response. It is null until getUserData succeeds, and checkState resets it to
     * null when the user is logged out, so the next logged-in check fetches it again.
     */
    private LoginBean loginBean;
    /**
     * Mirrors the last onHiddenChanged value. checkState skips its network requests while this is
     * true.
     */
    private boolean isHidden;
    /**
     * Stored on attach because the click handlers, request callbacks and image loading all need a
     * Context after the view exists.
     */
    private Context context;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is reused if already inflated, so returning to this fragment keeps the same
        // root while the header, adapter and bindings below are rebuilt.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mine,null);
        }
        recycleview = (RecyclerView) rootView.findViewById(R.id.recycleview);
        ptrlayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptrlayout);
        adapter = new SearchGoodsAdapter(context, list);
        adapter.setType(SearchGoodsAdapter.TYPE_2);
        headeview =  inflater.inflate(R.layout.user_top_layout,null);
        RelativeLayout rl = (RelativeLayout) headeview.findViewById(R.id.user_rl);
        // Binds the annotated fields to the header view rather than rootView. This must run before
        // sendNum or any other bound field is touched on the next line.
        ButterKnife.bind(this, headeview);
        adapter.setHeaderView(headeview);
        sendNum.setVisibility(View.VISIBLE);
        // Must follow the findViewById calls above, because the helper is built from recycleview,
        // ptrlayout and the adapter.
        initGoodsRecommend();
        return rootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, which stay null until the next onCreateView binds a fresh
        // header.
        ButterKnife.unbind(this);
    }



    private void initGoodsRecommend() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(mLayoutManager);
       // The helper receives the refresh layout, list view and adapter. The anonymous subclass
       // supplies the endpoint, the request parameters and the extraction of the product list from
       // each SearchGoodsBean response.
       helper =  new ListRequestHelper<SearchGoodsBean>(ptrlayout,recycleview,adapter) {
            @Override
            public String getUrl() {
                return "http://api.mall.example/v2/ecapi.recommend.product.list";
            }

            @Override
            public RequestParams getParms() {
                // Parameters are tied to this fragment and carry no extra form fields.
                RequestParams params = new RequestParams(MineFragment.this);
                return params;
            }

            @Override
            public List getList(SearchGoodsBean item) {
                return item.getProducts();
            }

            @Override
            public void onAllHttpSuccess() {

            }
        };
    }

    @OnClick({R.id.user_photo_layout,R.id.address_ll,R.id.login_tv, R.id.to_all_orders, R.id.to_be_paid, R.id.to_be_send, R.id.to_be_shipped, R.id.to_be_evaluated,
            R.id.collection_ll, R.id.help_ll, R.id.msg_ll, R.id.coupon_ll, R.id.source_ll, R.id.news_ll,R.id.user_photo_setting,R.id.forum_ll})
    public void onClick(View view) {
        // A single Intent is shared by the whole switch, so extras such as "from" survive into the
        // startActivity call at the end.
        Intent intent = new Intent();
        Class<?> c = null;
        switch (view.getId()) {
            case R.id.address_ll:
                if(Utils.checkLogin(context)){
                    c = AddressListActivity.class;
                }

                break;
            case R.id.forum_ll:
                if(Utils.checkLogin(context)){
                    c = ForumActivity.class;
                }
                break;
            case R.id.user_photo_layout:
                if(Utils.checkLogin(context)){
                    // With a cached profile, this opens UserInfoActivity for result with request
                    // code 200. Without one, it only fetches the profile, so the user has to tap
                    // again once the data arrives.
                    if(loginBean != null && loginBean.getData() != null){
                        intent.setClass(context, UserInfoActivity.class);
                        intent.putExtra("bean",loginBean.getData());
                        startActivityForResult(intent,200);
                    }else {
                        getUserData();
                    }

                }

            break;

            // Login and the msg_ll row are not gated by a login check.
            case R.id.login_tv:
                c = LoginActivity.class;
                break;
            // The "from" extra runs from 0 for all orders to 4 for the to-be-evaluated list, in
            // the order of the header rows.
            case R.id.to_all_orders:
                if(Utils.checkLogin(context)){
                    c = OrdersActivity.class;
                    intent.putExtra("from",0);
                }
                break;
            case R.id.to_be_paid:
                if(Utils.checkLogin(context)){
                    c = OrdersActivity.class;
                    intent.putExtra("from",1);
                }
                break;
            case R.id.to_be_send:
                if(Utils.checkLogin(context)){
                    c = OrdersActivity.class;
                    intent.putExtra("from",2);
                }
                break;
            case R.id.to_be_shipped:
                if(Utils.checkLogin(context)){
                    c = OrdersActivity.class;
                    intent.putExtra("from",3);
                }
                break;
            case R.id.to_be_evaluated:
                if(Utils.checkLogin(context)){
                    c = OrdersActivity.class;
                    intent.putExtra("from",4);
                }
                break;
            case R.id.collection_ll:
                if(Utils.checkLogin(context)){
                    c = MyCollectionActivity.class;
                }
                break;
            case R.id.source_ll:
                if(Utils.checkLogin(context)){
                    c = ScoreActivity.class;
                }
                break;
            case R.id.coupon_ll:
                if(Utils.checkLogin(context)){
                    c = CouponActivity.class;
                }
                break;
            case R.id.help_ll:
                // Makes no navigation here; the phone number is fetched and the dialer is opened
                // from the request callback.
                getAuoutData();
                break;

            case R.id.news_ll:
                if(Utils.checkLogin(context)){
                    c = MessageCenterActivity.class;
                }
                break;
            case R.id.user_photo_setting:
                // Settings is opened for result with the same request code 200 as the profile
                // page, so onActivityResult treats both alike.
                intent.setClass(context, SettingActivity.class);
                startActivityForResult(intent, 200);
                break;
            case R.id.msg_ll:
                c = MessageCenterActivity.class;
                break;
        }

        // c stays null when a login check fails or when a branch already started its own activity.
        if (c != null) {
            intent.setClass(context, c);
            startActivity(intent);
        }

    }

    /**
     * 获取客服电话并打开拨号界面
     */
    private void getAuoutData() {
        // Fetches the public parameters and reads reg_callphone. An empty number does nothing,
        // while a non-empty one opens the dialer through ACTION_DIAL, which shows the number
        // without placing a call.
        RequestParams params = new RequestParams(this);
        HttpRequest.post("http://scrm.mall.example/api/api/pubparam", params, new BaseCallBack<NoticeAllBean>() {
            @Override
            protected void onSuccess(NoticeAllBean response) {
                String tel = response.getData().getReg_callphone();
                if (!TextUtils.isEmpty(tel)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        // The header state is refreshed before delegating to the base onResume.
        checkState();

        super.onResume();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Fragments shown and hidden through transactions do not resume, so this refreshes the
        // header only when the fragment becomes visible again.
        isHidden = hidden;
        if (!hidden) {
            checkState();
        }
    }


    private void checkState(){
        count = 0;
        // Here the no-argument login check is used, unlike the context-taking variant in onClick.
        boolean b = Utils.checkLogin();
        if (!b) {
            orderNumBean = null;
           loginBean = null;
            userPhoto.setImageResource(R.drawable.e0_head);
            userInfoTitleLayout.setVisibility(View.GONE);
            loginTv.setVisibility(View.VISIBLE);
            // Passing all zeros hides every order badge through setUnreadNotify.
            setNumber(0, 0, 0, 0);
        } else {
                // Order counts are requested on every visible check, while the profile is
                // requested only when no cached loginBean exists.
                if (!isHidden) {
                userInfoTitleLayout.setVisibility(View.VISIBLE);
                loginTv.setVisibility(View.GONE);
                getData();
                    if(loginBean == null){
                        getUserData();
                    }
            }
        }
    }
    private OrderNumBean orderNumBean;
    int count = 0;
    /**
     * Each count goes through setUnreadNotify, so a zero hides its badge rather than showing "0".
     */
    private void setNumber(int waitPayNum,int waitSendNum,int waitReceNum,int waitEvaNum ){
        setUnreadNotify(paidNum,waitPayNum);
        setUnreadNotify(sendNum,waitSendNum);
        setUnreadNotify(shippedNum,waitReceNum);
        setUnreadNotify(evaluatedNum,waitEvaNum);
    }
    /**
     * A zero hides the badge, and any other value is shown capped at two digits. For example, 5
     * shows "5" and 150 shows "99+".
     */
    public void setUnreadNotify(TextView tv, int unreadNumber) {
        if (unreadNumber == 0) {
            tv.setVisibility(View.GONE);
        } else {
            String message = unreadNumber > 99 ? "99+" : Integer.toString(unreadNumber);
            tv.setText(message);
            tv.setVisibility(View.VISIBLE);
        }
    }
    private void getData() {
        RequestParams params = new RequestParams(this);
        // On success the response is kept and its subtotals are mapped in order: created goes to
        // the paid badge, paid to the send badge, delivering to the shipped badge and deliveried
        // to the evaluated badge.
        HttpRequest.post("http://api.mall.example/v2/ecapi.order.subtotal", params, new BaseCallBack<OrderNumBean>(context) {
            @Override
            protected void onSuccess(OrderNumBean response) {
                orderNumBean = response;
                setNumber(response.getSubtotal().getCreated(),response.getSubtotal().getPaid(),response.getSubtotal().getDelivering(),response.getSubtotal().getDeliveried());
            }
        });
    }

    private void getUserData() {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("version", "305");
        // On success this caches the response, loads the avatar with a circular transform and the
        // e0_head drawable as the default, shows the name, renders the rank in level_ll and
        // persists the account.
        HttpRequest.post("https://scrm.mall.example/api/api/getuser", params, new BaseCallBack<LoginBean>(context) {
            @Override
            protected void onSuccess(LoginBean response) {
                loginBean = response;
                GlideUtils.dispayImage(context, response.getData().getAvatar(), userPhoto, new GlideCircleTransform(context), R.drawable.e0_head);
                userName.setText(response.getData().getUsername());
                int level = response.getData().getRank();
                level_ll.initView(context, level);
                level_ll.setVisibility(View.VISIBLE);
                addAccount(response);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The profile is reloaded only when a request-200 activity (settings or user info) returns
        // result code 400.
        if(resultCode ==400 && requestCode ==200){
            getUserData();
        }
    }

      /**
       * The null check covers calls that arrive while the header is unbound. Any count of zero or
       * less hides the unread indicator.
       */
      public  void setUnredNumber(int num) {
        if (messageUnread != null) {
            if (num <= 0) {
                messageUnread.setVisibility(View.GONE);
            } else {
                messageUnread.setVisibility(View.VISIBLE);
            }
        }
    }
    private void addAccount(LoginBean loginBean) {
        // Copies the profile fields, including the tokens, into a standalone bean stamped with the
        // current time, which Realm then stores.
        final AccountManageBean accountManageBean = new AccountManageBean();
        accountManageBean.setToken(loginBean.getData().getToken());
        accountManageBean.setEcToken(loginBean.getData().getEctoken());
        accountManageBean.setImtoken(loginBean.getData().getRongcloudtoken());
        accountManageBean.setAvatar(loginBean.getData().getAvatar());
        accountManageBean.setId(loginBean.getData().getMember_id());
        accountManageBean.setNickname(loginBean.getData().getUsername());
        accountManageBean.setPer_sign(loginBean.getData().getSignature());
        accountManageBean.setCandeleteforum(loginBean.getData().isCandeleteforum());
        accountManageBean.setTime(System.currentTimeMillis());
        Realm realm = Realm.getDefaultInstance();
        try {
            // executeTransaction runs synchronously and rolls back if execute throws.
            // copyToRealmOrUpdate replaces any existing record with the same primary key instead
            // of adding a duplicate.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(accountManageBean);
                }
            });
        } finally {
            // The Realm instance obtained above is closed even if the transaction throws.
            realm.close();
        }
    }
}
