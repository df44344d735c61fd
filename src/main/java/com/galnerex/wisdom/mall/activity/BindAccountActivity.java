/*
 * Links a third-party login, given by vendor, token, open id and an optional union id, to a phone
 * number. Tapping get-code first posts the phone to check_phone. The reply decides whether the
 * password section shows, and getCode then requests an SMS code and starts a 60-second countdown
 * on the button. Confirm validates the form and posts everything to bind_phone, returning the
 * response data under "bean" with result code 401. The countdown state (time, run, hanlder) is
 * shared by getCode, the runnable and onDestroy.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.LoginBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.widget.ClearEditText;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.library.okhttp.BaseHttpRequestCallback;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.utils.StringUtil;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定账号
 */

public class BindAccountActivity extends BaseActivity {
    @Bind(R.id.user_register_phonenumber)
    ClearEditText userRegisterPhonenumber;
    @Bind(R.id.user_register_verifica_code_phone)
    ClearEditText userRegisterVerificaCodePhone;
    @Bind(R.id.user_register_verifica_code_get_phone)
    TextView userRegisterVerificaCodeGetPhone;
    @Bind(R.id.user_register_password_phone)
    ClearEditText userRegisterPasswordPhone;
    @Bind(R.id.user_register_password_confirm_phone)
    ClearEditText userRegisterPasswordConfirmPhone;
    @Bind(R.id.user_register_confirm_phone)
    Button userRegisterConfirmPhone;
    @Bind(R.id.password_ll)
    LinearLayout password_ll;
    /**
     * Taken from the intent and sent as avatar and nickname when binding.
     */
    private String avatar, username;
    private Context context;
    private Runnable run;
    /**
     * Seconds left before the code can be requested again; reset to 60 on each successful send.
     */
    private int time = 60;
    /**
     * Its handleMessage does nothing; it is used only to post the countdown runnable on the looper
     * of the thread that creates the activity.
     */
    private Handler hanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };
    /**
     * Third-party login data from the intent, sent unchanged to bind_phone.
     */
    private String vendor, access_token, open_id, union_id;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_bind_account);
        ButterKnife.bind(this);
        avatar = getIntent().getStringExtra("avatar");
        username = getIntent().getStringExtra("username");
        context = this;
        avatar = getIntent().getStringExtra("avatar");
        username = getIntent().getStringExtra("username");
        setTopTitle("绑定账号");
    }

    @Override
    protected void findViewById() {
        // Each tick decrements time and, while it stays above 0, updates the label and reposts
        // itself one second later. After getCode sets 60, the first tick shows 59 and the 60th
        // reaches 0, which restores the clickable "获取验证码" button.
        run = new Runnable() {
            @Override
            public void run() {
                time--;
                if (time > 0) {
                    userRegisterVerificaCodeGetPhone.setText("(" + time + ")重新获取");
                    hanlder.postDelayed(this, 1000);
                } else {
                    // Removes any other pending tick, so the countdown stops at 0.
                    hanlder.removeCallbacks(this);
                    userRegisterVerificaCodeGetPhone.setSelected(false);
                    userRegisterVerificaCodeGetPhone.setClickable(true);

                    userRegisterVerificaCodeGetPhone.setText("获取验证码");
                }
            }
        };
    }

    @Override
    protected void setListener() {
        // The intent keys differ from the form names: "token" holds the access token and "id"
        // holds the open id.
        vendor = getIntent().getStringExtra("vendor");
        access_token = getIntent().getStringExtra("token");
        open_id = getIntent().getStringExtra("id");
        union_id = getIntent().getStringExtra("union_id");
    }

    @Override
    protected void processLogic() {

    }

    @OnClick({R.id.user_register_verifica_code_get_phone, R.id.user_register_confirm_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_register_verifica_code_get_phone:
                getCheckPhone();
                break;
            case R.id.user_register_confirm_phone:
                bindAccount();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: phone present, phone format, then code.
     * Password fields are checked only while the password section is visible.
     */
    private void bindAccount() {
        String phone = userRegisterPhonenumber.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号");
            return;
        } else if (!StringUtil.isMobile(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        String code = userRegisterVerificaCodePhone.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请填写验证码");
            return;
        }
        RequestParams params = new RequestParams(this);
        if (password_ll.getVisibility() == View.VISIBLE) {
            String password = userRegisterPasswordPhone.getText().toString();
            String password_sure = userRegisterPasswordConfirmPhone.getText().toString();
            if (TextUtils.isEmpty(password)) {
                showToast("密码不能为空");
                return;
            }
            if (TextUtils.isEmpty(password_sure)) {
                showToast("确认密码不能为空");
                return;
            }
            // Length must be 6 to 20 inclusive, so 5 characters are rejected and 20 are accepted.
            if (password.length() < 6 || password.length() > 20) {
                showToast("密码格式不正确(6-20位)");
                return;
            }
            if (!password.equals(password_sure)) {
                showToast("密码不一致");
                return;
            }
            params.addFormDataPart("password", password);
        } else {
            // When the section is hidden, an empty password is still sent.
            params.addFormDataPart("password", "");
        }
        params.addFormDataPart("phone", phone);
        params.addFormDataPart("code", code);
        params.addFormDataPart("vendor", vendor);
        params.addFormDataPart("access_token", access_token);
        params.addFormDataPart("open_id", open_id);
        params.addFormDataPart("nickname", username);
        params.addFormDataPart("avatar", avatar);

        // union_id is added only when non-empty; the other fields go out even if their extras were
        // absent.
        if (!TextUtils.isEmpty(union_id)) {
            params.addFormDataPart("union_id", union_id);
        }
        // Only success is handled here; it returns the login data to the caller under "bean" with
        // result code 401.
        HttpRequest.post("https://scrm.shop.example/api/api/bind_phone", params, new BaseCallBack<LoginBean>(context) {
            @Override
            protected void onSuccess(LoginBean response) {
                Intent intent = new Intent();
                intent.putExtra("bean", response.getData());
                showToast("绑定成功");
                setResult(401, intent);
                finish();
            }
        });
    }

    /**
     * Called from getCheckPhone's response handler; it repeats the phone checks because it reads
     * the field again.
     */
    private void getCode() {
        String phone = userRegisterPhonenumber.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号");
            return;
        } else if (!StringUtil.isMobile(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("phone", phone);
        HttpRequest.post("https://scrm.shop.example/api/api/send_phone_code", params, new BaseCallBack<String>(context) {
            @Override
            protected void onSuccess(String response) {
                // Removing the pending tick before reposting stops a second send from running two
                // countdowns at double speed. The button stays unclickable until the countdown
                // ends.
                time = 60;
                hanlder.removeCallbacks(run);
                userRegisterVerificaCodeGetPhone.setClickable(false);
                userRegisterVerificaCodeGetPhone.setSelected(true);
                userRegisterVerificaCodeGetPhone.setText("(" + time + ")重新获取");
                hanlder.postDelayed(run, 1000);
                showToast("验证码发送成功");
            }
        });

    }

    /**
     * Uses a raw callback, so an empty body, bad JSON and a non-numeric "data" field are each
     * handled here. A missing "data" gives "" from optString, and parseInt("") throws
     * NumberFormatException. That exception is caught, so no code is sent and the password section
     * is unchanged.
     */
    private void getCheckPhone() {
        String phone = userRegisterPhonenumber.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号");
            return;
        } else if (!StringUtil.isMobile(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        RequestParams params = new RequestParams();
        params.addFormDataPart("phone", phone);
        HttpRequest.post("https://scrm.shop.example/api/api/check_phone", params, new BaseHttpRequestCallback() {
            @Override
            public void onResponse(String response, Headers headers) {
                if (TextUtils.isEmpty(response)) {
                    showToast("网络异常,请稍后再试");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int is_exist = Integer.parseInt(jsonObject.optString("data"));
                    // The code is requested for any numeric reply; only the password section
                    // depends on the value.
                    getCode();
                    // A value of 2 shows the password fields. Any other value hides them with
                    // INVISIBLE, which keeps their space in the layout.
                    if (is_exist == 2) {

                        password_ll.setVisibility(View.VISIBLE);
                    } else {

                        password_ll.setVisibility(View.INVISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops any pending tick so the runnable does not update the button after the activity is
        // destroyed.
        hanlder.removeCallbacks(run);
        super.onDestroy();
    }
}
