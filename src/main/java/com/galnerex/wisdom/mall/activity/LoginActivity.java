/*
 * Signs the user in with phone and password, or with a WeChat, QQ or Weibo token sent to the
 * vendor login endpoint. An unbound social account is sent to BindAccountActivity, whose result
 * comes back through onActivityResult. Every successful path meets in onLoginSuccess, which stores
 * the session and account, posts the login event, connects IM and binds push in the main process,
 * and then closes the screen. WeChat tokens arrive as EventBus events, and the other vendors
 * arrive through VendorAuth's callback.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.galnerex.wisdom.MyApp;
import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.AccountManageBean;
import com.galnerex.wisdom.mall.bean.LoginBean;
import com.galnerex.wisdom.mall.bean.UserBean;
import com.galnerex.wisdom.mall.bean.WxEventBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.utils.Utils;
import com.galnerex.wisdom.mall.utils.VendorAuth;
import com.galnerex.wisdom.mall.widget.ClearEditText;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.utils.PreferenceUtil;
import com.solrebex.mytoolslibrary.utils.StringUtil;

import io.realm.Realm;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录: 手机号密码, 或微信 / QQ / 微博 (未绑定手机号时先去绑定)
 */
public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";
    /**
     * Request code for the phone-binding screen. onActivityResult sends every other request code
     * to VendorAuth.
     */
    private static final int REQUEST_BIND = 300;

    private ClearEditText phoneEdit;
    private ClearEditText passwordEdit;
    private Button loginBtn;
    private TextView forgetTv;
    private TextView wechatTv;
    private TextView qqTv;
    private TextView weiboTv;
    private Context context;
    /**
     * 1: opened from account management to add an account; it answers with result 4400.
     */
    private int type;
    private VendorAuth auth;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void findViewById() {
        context = this;
        phoneEdit = (ClearEditText) findViewById(R.id.login_phone);
        passwordEdit = (ClearEditText) findViewById(R.id.login_password);
        loginBtn = (Button) findViewById(R.id.login_btn);
        forgetTv = (TextView) findViewById(R.id.login_forget);
        wechatTv = (TextView) findViewById(R.id.login_wechat);
        qqTv = (TextView) findViewById(R.id.login_qq);
        weiboTv = (TextView) findViewById(R.id.login_weibo);
        setTopTitle("登录", "注册", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, RegisterActivity.class));
            }
        });
    }

    @Override
    protected void setListener() {
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        forgetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, FindPsdByPhoneActivity.class));
            }
        });
        wechatTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                auth.wechat();
            }
        });
        qqTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                auth.qq();
            }
        });
        weiboTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                auth.weibo();
            }
        });
    }

    @Override
    protected void processLogic() {
        type = getIntent().getIntExtra("type", 0);
        // TAG is passed here and matched again in onEvent, so WeChat events answer only the screen
        // that started the request.
        auth = new VendorAuth(this, TAG, "取消登录", new VendorAuth.Callback() {
            @Override
            public void onToken(String vendor, String token, String openId) {
                vendorLogin(vendor, token, openId);
            }
        });
        // Registered here and unregistered in onDestroy. Without the unregister, the bus would
        // keep a reference to the finished activity.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxEventBean event) {
        // Accepts only an event of exactly this class, tagged for this screen, with code "0".
        // WeChat gives no open id here, so an empty one is sent.
        if (event.getClass() == WxEventBean.class && TAG.equals(event.TAG) && "0".equals(event.code)) {
            vendorLogin("wechat", event.token, "");
        }
    }

    private void login() {
        String phone = phoneEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        // Checks run in order (phone present, phone format, password present), and only the first
        // failure is shown.
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号");
            return;
        } else if (!StringUtil.isMobile(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
            return;
        }
        hideSoftInput(passwordEdit);
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("phone", phone);
        params.addFormDataPart("password", password);
        HttpRequest.post("https://scrm.shop.example/api/api/login", params, new BaseCallBack<LoginBean>(context, "正在登录") {
            @Override
            protected void onSuccess(LoginBean response) {
                onLoginSuccess(response.getData());
            }
        });
    }

    /**
     * A bound social account answers with the login payload. An unbound one answers without a
     * token (data may carry the account's nickname and avatar) and goes to phone binding.
     */
    private void vendorLogin(final String vendor, final String token, final String openId) {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("vendor", vendor);
        params.addFormDataPart("access_token", token);
        params.addFormDataPart("open_id", openId);
        HttpRequest.post("https://scrm.shop.example/api/api/vendor_login", params, new BaseCallBack<LoginBean>(context, "正在登录") {
            @Override
            protected void onSuccess(LoginBean response) {
                UserBean user = response.getData();
                // A non-empty token marks a bound account. Without one, the response's username
                // and avatar, if present, prefill the binding screen.
                if (user != null && !TextUtils.isEmpty(user.getToken())) {
                    onLoginSuccess(user);
                    return;
                }
                Intent intent = new Intent(context, BindAccountActivity.class);
                intent.putExtra("vendor", vendor);
                intent.putExtra("token", token);
                intent.putExtra("id", openId);
                intent.putExtra("union_id", "");
                intent.putExtra("username", user == null ? "" : user.getUsername());
                intent.putExtra("avatar", user == null ? "" : user.getAvatar());
                startActivityForResult(intent, REQUEST_BIND);
            }
        });
    }

    /**
     * Leaves what the rest of the app reads: the preferences token, ectoken, imid and userid, the
     * account in Realm, the login event; then IM and push are tied to the user.
     */
    private void onLoginSuccess(final UserBean user) {
        // The guard also covers the binding result, whose bean extra may be absent.
        if (user == null || TextUtils.isEmpty(user.getToken())) {
            showToast("登录失败");
            return;
        }
        // Read before setImid overwrites it, to learn whether an earlier IM session may still be
        // open.
        boolean hadIm = !TextUtils.isEmpty(Utils.getImid());
        Utils.setToken(user.getToken());
        Utils.setEctoken(user.getEctoken());
        Utils.setImid(user.getRongcloudtoken());
        Utils.setUserid(user.getMember_id());
        Utils.setCanDeleteForum(user.isCandeleteforum());
        saveAccount(user);
        Utils.postEvent(Utils.EVENT_LOGIN);
        // IM and push are set up only in the app's main process.
        if (getApplicationInfo().packageName.equals(MyApp.getProcessName(getApplicationContext()))) {
            if (hadIm) {
                // Ends the previous user's IM session before connecting with the new token.
                RongIM.getInstance().logout();
            }
            RongIM.connect(user.getRongcloudtoken(), new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String s) {
                    CloudPushService pushService = PushServiceFactory.getCloudPushService();
                    // Push is tied to the member id only after IM connects. Failures in either
                    // step are ignored, and the login still completes.
                    pushService.bindAccount(user.getMember_id(), new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {
                            PreferenceUtil.putBoolean("push_success", true);
                        }

                        @Override
                        public void onFailed(String s, String s1) {
                        }
                    });
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }

                @Override
                public void onTokenIncorrect() {
                }
            });
        }
        showToast("登录成功");
        // Type 1 returns 4400 to account management. Otherwise, the main screen is opened only if
        // it is not already alive.
        if (type == 1) {
            setResult(4400);
        } else if (!MainActivity.isAlive) {
            // Reached from the splash, where no main screen was opened.
            Utils.jumpToMain(context);
        }
        finish();
    }

    private void saveAccount(UserBean user) {
        final AccountManageBean bean = new AccountManageBean();
        bean.setId(user.getMember_id());
        bean.setToken(user.getToken());
        bean.setEcToken(user.getEctoken());
        bean.setImtoken(user.getRongcloudtoken());
        bean.setAvatar(user.getAvatar());
        bean.setNickname(user.getUsername());
        bean.setPer_sign(user.getSignature());
        bean.setCandeleteforum(user.isCandeleteforum());
        // The save time is stored with the account entry.
        bean.setTime(System.currentTimeMillis());
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Replaces any stored account with the same primary key, so logging in again
                // refreshes that entry instead of adding a duplicate.
                realm.copyToRealmOrUpdate(bean);
            }
        });
        realm.close();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_BIND) {
            // Only result 401 with data carries a bound user. Any other result leaves this screen
            // open.
            if (resultCode == 401 && data != null) {
                UserBean bean = data.getParcelableExtra("bean");
                onLoginSuccess(bean);
            }
        } else {
            auth.onActivityResult(requestCode, resultCode, data);
        }
        // The base class is still told about every result after the screen handles it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
