/*
 * Shows another user's profile, loaded by the id passed through showActivity, and lets the viewer
 * message or follow that user. findViewById reads the id, posts a getuser request whose callback
 * fills the avatar, name, signature, level, position text, gender icon, age and follow label, and
 * calls checkState. That check hides the bottom bar and last-question row when the id is the
 * signed-in user's own, and EventBus events of types 1 and 2 rerun it. collect toggles the follow
 * state through a follow request, and finish reports result 400 when the user is not followed.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.LoginBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.utils.Utils;
import com.galnerex.wisdom.mall.widget.LevelLinearLayout;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.pictureutil.ImageBrowserActivity;
import com.solrebex.mytoolslibrary.utils.DateUtil;
import com.solrebex.mytoolslibrary.utils.EventFilter;
import com.solrebex.mytoolslibrary.utils.GlideCircleTransform;
import com.solrebex.mytoolslibrary.utils.GlideUtils;
import com.solrebex.mytoolslibrary.widget.HomeSrcollView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserDetailActivity extends BaseActivity {
    @Bind(R.id.user_detail_avatar)
    ImageView userDetailAvatar;
    @Bind(R.id.user_detail_name)
    TextView userDetailName;
    @Bind(R.id.user_detail_signature)
    TextView userDetailSignature;
    @Bind(R.id.user_detail_position)
    TextView userDetailPosition;
    @Bind(R.id.user_last_question_tv)
    TextView userLastQuestionTv;
    @Bind(R.id.user_last_question_row)
    LinearLayout user_last_question_row;
    @Bind(R.id.user_detail_level)
    LevelLinearLayout user_detail_level;
    @Bind(R.id.user_detail_bottom_bar)
    TextView userDetailBottomBar;
    @Bind(R.id.user_detail_bottom_bar_attend)
    TextView user_detail_bottom_bar_attend;
    @Bind(R.id.user_detail_bkg_img)
    ImageView userDetailBkgImg;
    @Bind(R.id.top_left)
    ImageView topLeft;
    @Bind(R.id.sex_iv)
    ImageView sexIv;
    @Bind(R.id.user_detail_phone)
    TextView userDetailPhone;
    @Bind(R.id.user_detail_age)
    TextView userDetailAge;
    @Bind(R.id.home_scroll)
    HomeSrcollView homeScroll;
    @Bind(R.id.top_title)
    TextView myTitle;
    @Bind(R.id.top_view)
    FrameLayout topView;
    /**
     * Set in findViewById before getUserData, which passes it to RequestParams and BaseCallBack,
     * so it must be assigned first.
     */
    private UserDetailActivity context;
    private String user_id;
    private String avatar;
    private String username;
    /**
     * Whether the viewer follows this user: loaded from the getuser response, flipped after each
     * successful follow request, and read by finish to pick the result.
     */
    private boolean hasFollowed;

    /**
     * Callers pass the profile's member id as the user_id extra; findViewById reads it back, and
     * both requests and the own-profile check use it.
     */
    public static void showActivity(Context context, String user_id) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("user_id", user_id);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_user_detail);
        ButterKnife.bind(this);
        // Registration here is paired with unregister in onDestroy, so onEvent receives events
        // from layout load until the activity is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void findViewById() {
        context = this;
        this.user_id = getIntent().getStringExtra("user_id");
        // The request is asynchronous, so checkState runs before the profile arrives; visibility
        // depends only on the two ids, not on the response.
        getUserData();
        checkState();
    }

    @Override
    protected void setListener() {

    }

    @Override
    public boolean getCanChageState() {
        return false;
    }

    @Override
    protected void processLogic() {

    }


    @OnClick({R.id.top_left, R.id.user_last_question_row, R.id.user_detail_avatar, R.id.user_detail_bottom_bar, R.id.user_detail_bottom_bar_attend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_left:
                finish();
                break;
            case R.id.user_detail_avatar:
                if (userDetailBottomBar.getVisibility() == View.GONE) {// own profile: open the profile editor
                    Intent intent = new Intent();
                    intent.setClass(context, UserInfoActivity.class);
                    startActivityForResult(intent, 200);
                } else {
                    // The image browser opens only after getUserData has stored a non-empty avatar
                    // URL, given as a one-item list starting at index 0.
                    if (!TextUtils.isEmpty(avatar)) {
                        ArrayList<String> list = new ArrayList<>();
                        list.add(avatar);
                        ImageBrowserActivity.showActivity(context, list, 0);
                    }


                }
                break;
            case R.id.user_last_question_row:
                // Passes the username loaded by getUserData; before that response arrives it is
                // still null.
                ForumActivity.showActivity(context, user_id, username);
                break;
            case R.id.user_detail_bottom_bar_attend:
                collect();
                break;
            case R.id.user_detail_bottom_bar:
                // Utils.checkLogin gates the chat; when it returns false nothing further happens
                // here, and for a logged-in viewer an empty user_id only shows a toast.
                if (Utils.checkLogin(context)) {
                    if (!TextUtils.isEmpty(user_id)) {
                        Utils.jumpToChat(context, user_id, username, avatar);
                    } else {
                        showToast("未找到联系方式");
                    }
                }
                break;
        }
    }

    /**
     * Posts the member id to getuser; on success the callback stores avatar and username for later
     * clicks and fills the views.
     */
    private void getUserData() {
        RequestParams params = new RequestParams(context);
        params.addFormDataPart("member_id", user_id);
        HttpRequest.post("https://api.example/api/api/getuser", params, new BaseCallBack<LoginBean>(context) {
            @Override
            protected void onSuccess(LoginBean response) {
                avatar = response.getData().getAvatar();
                username = response.getData().getUsername();
                user_detail_level.initView(context, response.getData().getRank());
                GlideUtils.dispayImage(context, response.getData().getAvatar(), userDetailAvatar, new GlideCircleTransform(context), R.drawable.e0_head);
                userDetailName.setText(response.getData().getUsername());
                userDetailSignature.setText(response.getData().getSignature());
                getcityName(response.getData().getCity());
                // The follow flag comes from the response itself rather than its data object, and
                // the follow label is set from it so label and flag start out in agreement.
                hasFollowed = response.isFollowed();
                user_detail_bottom_bar_attend.setText(hasFollowed ? "取消关注" : "关注");
                int sex = response.getData().getSex();

                // Sex code 1 shows the male icon and 2 the female icon; any other value, such as
                // 0, hides the icon.
                if (sex == 1) {
                    sexIv.setImageResource(R.drawable.comment_male);
                    sexIv.setVisibility(View.VISIBLE);
                } else if (sex == 2) {
                    sexIv.setImageResource(R.drawable.comment_femal);
                    sexIv.setVisibility(View.VISIBLE);
                } else {
                    sexIv.setVisibility(View.GONE);
                }
                // Age is shown only for a non-empty birthday, computed by DateUtil from that
                // string; otherwise the age text keeps what it had, which after a reload is the
                // earlier value.
                String birthday = response.getData().getBirthday();
                if (!TextUtils.isEmpty(birthday)) {
                    userDetailAge.setText(DateUtil.getAgeByBirthday(birthday) + "");
                }


            }
        });
    }

    private void getcityName(String id) {
        userDetailPosition.setText(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must match: 200 is the request code used when the avatar opens
        // UserInfoActivity, and 400 is the result that makes the profile reload.
        if (resultCode == 400 && requestCode == 200) {
            getUserData();
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFilter eventFilter) {
        // The exact-class test skips EventFilter subclasses; types 1 and 2 both rerun checkState
        // so visibility follows the current Utils.getUserid, and other types are ignored.
        if (eventFilter.getClass() == EventFilter.class) {
            switch (eventFilter.getType()) {
                case 1:
                    checkState();
                    break;
                case 2:
                    checkState();
                    break;
            }
        }
    }

    /**
     * A match between the shown id and Utils.getUserid hides the bottom bar and last-question row,
     * and onClick treats that hidden bar as meaning the avatar is one's own.
     */
    private void checkState() {
        String selfid = Utils.getUserid();
        if (user_id.equals(selfid)) {
            userDetailBottomBar.setVisibility(View.GONE);
            user_last_question_row.setVisibility(View.GONE);
        } else {
            userDetailBottomBar.setVisibility(View.VISIBLE);
            user_last_question_row.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /*
        关注、取消关注
     */
    private void collect() {
        // Sends the shown id as the follow parameter; the response text is not read, and each
        // success flips hasFollowed locally, so from false a success gives true, the label for the
        // followed state and the matching toast.
        RequestParams params = new RequestParams(context);
        params.addFormDataPart("follow", user_id);
        HttpRequest.post("http://api.example/api/api/follow", params, new BaseCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                hasFollowed = !hasFollowed;
                user_detail_bottom_bar_attend.setText(hasFollowed ? "取消关注" : "关注");
                if (hasFollowed) {
                    showToast("关注成功");
                } else {
                    showToast("取消成功");
                }
            }
        });
    }

    @Override
    public void finish() {
        // Result 400 is set only when not following; otherwise the activity's default result
        // stays, and setting it before super.finish lets the caller receive it.
        if (!hasFollowed) {
            setResult(400);
        }
        super.finish();
    }
}
