/*
 * Lets the user change the account's phone number through a chain of server requests. A tap on
 * get-code first posts the number to check_phone. Only when the reply's "data" parses to 2 does
 * getCode post it to send_phone_code, and on success it disables the button and starts a
 * one-second countdown on the handler. A tap on confirm runs register, which validates the number
 * and code, posts them to editphone and stops the countdown before closing. The countdown state
 * (time, run, hanlder) is shared between getCode's callback, the Runnable and register's callback.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnerex.wisdom.R;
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

public class EditPhoneActivity extends BaseActivity {
    @Bind(R.id.user_register_phonenumber)
    ClearEditText userRegisterPhonenumber;
    @Bind(R.id.user_register_verifica_code_phone)
    ClearEditText userRegisterVerificaCodePhone;
    @Bind(R.id.user_register_verifica_code_get_phone)
    TextView userRegisterVerificaCodeGetPhone;
    @Bind(R.id.user_register_confirm_phone)
    Button userRegisterConfirmPhone;
    /**
     * Assigned in findViewById and handed to BaseCallBack, so it is null until that hook has run.
     */
    private Context context;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_edit_phone);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewById() {
        setTopTitle("修改手机号");
        context = this;
    }

    @Override
    protected void setListener() {

    }

    /**
     * Used only as a timer queue for the countdown Runnable; handleMessage adds nothing to the
     * default handling.
     */
    private Handler hanlder = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Seconds left before the get-code button is enabled again; getCode's success callback resets
     * it to 60.
     */
    private int time = 60;
    private Runnable run;
    @Override
    protected void processLogic() {
        // Each tick decrements first. From 60, the tick after one second shows "(59)", and once
        // time reaches 1 the next tick takes it to 0 and restores the button, about 60 seconds
        // after the code was sent.
        run = new Runnable() {
            @Override
            public void run() {
                time--;
                if (time > 0) {

                    userRegisterVerificaCodeGetPhone.setText("(" + time + ")重新获取");

                    hanlder.postDelayed(this, 1000);
                } else {
                    // Drops any other pending copy of this Runnable so no further tick fires after
                    // the reset.
                    hanlder.removeCallbacks(this);
                    // Undoes the selected and non-clickable state that getCode's success callback
                    // set.
                    userRegisterVerificaCodeGetPhone.setSelected(false);
                    userRegisterVerificaCodeGetPhone.setClickable(true);
                    userRegisterVerificaCodeGetPhone.setText("获取验证码");
                }
            }
        };
    }


    @OnClick({R.id.user_register_verifica_code_get_phone, R.id.user_register_confirm_phone})
    public void onClick(View view) {
        // Only the two ids bound in the binder reach here; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.user_register_verifica_code_get_phone:
                // Requesting a code always goes through the registration check first; getCode runs
                // only from that check's callback.
                getCheckPhone();
                break;
            case R.id.user_register_confirm_phone:
                register();
                break;
        }
    }

    /**
     * Checks run in order: non-empty phone, StringUtil.isMobile, non-empty code, then exactly 6
     * characters. The first failure shows a toast and returns without any request.
     */
    private void register() {
        String phone = userRegisterPhonenumber.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号");
            return;
        }
        if (!StringUtil.isMobile(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        String code = userRegisterVerificaCodePhone.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请填写验证码");
            return;
        }
        // Only the length is checked, so any six characters pass here, digits or not.
        if (code.length() != 6) {
            showToast("请填写6位验证码");
            return;
        }
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("phone", phone);
        params.addFormDataPart("code", code);
        HttpRequest.post("http://scrm.mall.example/api/api/editphone", params, new BaseCallBack<String>(context) {
            @Override
            protected void onSuccess(String response) {
                showToast("修改成功");
                // Stops the countdown so the Runnable does not keep touching this screen's views
                // after finish.
                hanlder.removeCallbacks(run);
                finish();
            }
        });
    }

    /**
     * Repeats the phone validation even though getCheckPhone already did it, so it stands on its
     * own if it is called elsewhere.
     */
    private void getCode() {
        String phone = userRegisterPhonenumber.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号");
            return;
        }
        if (!StringUtil.isMobile(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("phone", phone);
        HttpRequest.post("http://scrm.mall.example/api/api/send_phone_code", params, new BaseCallBack<String>(context) {
            @Override
            protected void onSuccess(String response) {
                userRegisterVerificaCodePhone.requestFocus();
                // The reset must come before the first tick is posted, or a restarted countdown
                // would continue from wherever the last one stopped.
                time = 60;
                userRegisterVerificaCodeGetPhone.setClickable(false);
                userRegisterVerificaCodeGetPhone.setSelected(true);
                userRegisterVerificaCodeGetPhone.setText("(60)重新获取");
                // Removing first keeps a still-running countdown from being doubled, which would
                // make the number drop twice per second.
                hanlder.removeCallbacks(run);
                hanlder.postDelayed(run, 1000);
                showToast("验证码发送成功");
            }
        });
    }


    /**
     * Unlike the other requests, this one reads the raw response body itself through
     * BaseHttpRequestCallback instead of BaseCallBack.
     */
    private void getCheckPhone() {
        String phone = userRegisterPhonenumber.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号");
            return;
        }
        if (!StringUtil.isMobile(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        RequestParams params = new RequestParams();
        params.addFormDataPart("phone", phone);
        HttpRequest.post("http://scrm.mall.example/api/api/check_phone", params, new BaseHttpRequestCallback() {
            @Override
            protected void onHttpSuccess(Headers headers, String response) {
                // An empty body gets the same network-error toast as an unparsable one.
                if (TextUtils.isEmpty(response)) {
                    showToast("网络异常,请稍后再试");
                } else {
                    try {
                        JSONObject obj = new JSONObject(response);
                        // "data" == 2 means the number is not registered yet
                        int result = Integer.parseInt(obj.optString("data"));
                        // Any value other than 2, such as 1, is reported as already registered and
                        // no code is sent.
                        if (result == 2) {
                            getCode();
                        } else {
                            showToast("该手机号已注册");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("网络异常,请稍后再试");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        showToast("网络异常,请稍后再试");
                    }
                }
            }
        });
    }
}
