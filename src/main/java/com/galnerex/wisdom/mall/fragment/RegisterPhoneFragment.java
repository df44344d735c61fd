/*
 * Runs the phone-number registration screen: onClick sends each bound tap to a phone availability
 * check, the registration submit, or a fetch of the protocol page address. A code request goes
 * through getCheckPhone, which calls getCode only when the server reports the number as free. A
 * successful code send starts a one-second countdown through the shared handler and the run field.
 * register validates every field in a fixed order, posts the form and finishes the host activity
 * on success, and onDestroyView cancels the countdown before the views are unbound.
 */
package com.galnerex.wisdom.mall.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.DeviceUtils;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.activity.WebViewActivity;
import com.galnerex.wisdom.mall.bean.LoginBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.widget.ClearEditText;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.library.okhttp.BaseHttpRequestCallback;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.utils.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPhoneFragment extends BaseFmt {

    /**
     * Saved in onAttach and used as the context for the network callbacks, the device id lookup
     * and opening the protocol page.
     */
    private Context context;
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
    @Bind(R.id.user_register_name)
    ClearEditText user_register_name;
    @Bind(R.id.user_register_confirm_phone)
    Button userRegisterConfirmPhone;
    @Bind(R.id.user_register_protocol_phone)
    TextView userRegisterProtocolPhone;
    /**
     * Seconds left in the resend countdown; getCode resets it to 60 and run decrements it once per
     * tick.
     */
    private int time = 60;
    private Runnable run;
    /**
     * The countdown ticks are posted to and removed from the main thread through this handler.
     */
    private Handler hanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only once per fragment instance; later calls reuse rootView and
        // bind its views again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user_register_phone, null);
        }
        ButterKnife.bind(this, rootView);
        userRegisterProtocolPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        userRegisterProtocolPhone.getPaint().setAntiAlias(true);
        // Each tick decrements time and, while it stays above zero, shows the seconds left and
        // reposts itself. After a reset to 60 the label counts 59 down to 1, and on the tick that
        // reaches 0, about 60 seconds after the send, the button becomes clickable again and gets
        // its first label back.
        run = new Runnable() {

            @Override
            public void run() {
                time--;
                if (time > 0) {
                    userRegisterVerificaCodeGetPhone.setText("(" + time + ")重新获取");
                    hanlder.postDelayed(this, 1000);
                } else {
                    hanlder.removeCallbacks(this);
                    userRegisterVerificaCodeGetPhone.setSelected(false);
                    userRegisterVerificaCodeGetPhone.setClickable(true);
                    userRegisterVerificaCodeGetPhone.setText("获取验证码");
                }
            }
        };
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancelling before ButterKnife.unbind clears the fields keeps a pending tick from writing
        // to a view that is no longer bound.
        hanlder.removeCallbacks(run);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.user_register_verifica_code_get_phone, R.id.user_register_confirm_phone, R.id.user_register_protocol_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_register_verifica_code_get_phone:
                getCheckPhone();
                break;
            case R.id.user_register_confirm_phone:
                register();
                break;
            case R.id.user_register_protocol_phone:
                // The protocol address comes from the server. The web page opens only when the
                // response carries a non-empty url, and a body that is not valid JSON shows a
                // network error toast.
                RequestParams params = new RequestParams(this);
                HttpRequest.post("http://crm.mall.example/api/api/protocol", params, new BaseHttpRequestCallback() {
                    @Override
                    protected void onHttpSuccess(Headers headers, String t) {
                        super.onHttpSuccess(headers, t);
                        try {
                            JSONObject json = new JSONObject(t);
                            String url = json.optString("url");
                            if(!TextUtils.isEmpty(url)){
                                WebViewActivity.show(context,"注册协议",url);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("网络异常,请稍后再试");
                        }
                    }
                });

                break;
        }
    }

    /**
     * 注册
     */
    private void register() {

        // The checks run in a fixed order, and the first one that fails shows its toast and
        // returns, so each tap shows at most one message.
        String phone = userRegisterPhonenumber.getText().toString();
        // 判断手机号码是否为空
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号");
            return;
        }
        // 判断联系方式是否为手机号
        if (!StringUtil.isMobile(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        String code = userRegisterVerificaCodePhone.getText().toString();
        // 判断验证码是否为空
        if (TextUtils.isEmpty(code)) {
            showToast("请填写验证码");
            return;
        }
        String name = user_register_name.getText().toString();
        // 判断用户名是否为空
        if (TextUtils.isEmpty(name)) {
            showToast("请填写用户名");
            return;
        }
        // The name must be 2 to 15 characters taken from lowercase ASCII letters, digits,
        // underscore, hyphen, the pipe character and the range 一 to 龥. For example, "ab_1" passes,
        // while "Ab" fails for the uppercase letter and "a" fails for being too short.
        Pattern p = Pattern.compile("^[a-z0-9_\\-||一-龥]{2,15}$");

        Matcher m = p.matcher(name);

        // 判断用户名是否合法
        if (!m.matches()) {
            showToast("用户名不合法");
            return;
        }

        String password = userRegisterPasswordPhone.getText().toString();
        String password_sure = userRegisterPasswordConfirmPhone.getText().toString();
        // 判断密码是否为空
        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
            return;
        }
        // 判断确认密码是否为空
        if (TextUtils.isEmpty(password_sure)) {
            showToast("确认密码不能为空");
            return;
        }
        // 判断密码格式
        if (password.length() < 6 || password.length() > 20) {
            showToast("密码格式不正确(6-20位)");
            return;
        }
        // 判断两次密码是否一致
        if (!password.equals(password_sure)) {
            showToast("密码不一致");
            return;
        }
        // Every field is sent as a form part together with the device id from DeviceUtils.getIMEI,
        // and a successful LoginBean response finishes the host activity.
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("phone", phone);
        params.addFormDataPart("password", password);
        params.addFormDataPart("code", code);
        params.addFormDataPart("username", name);
        params.addFormDataPart("device_id", DeviceUtils.getIMEI(context));
        HttpRequest.post("https://crm.mall.example/api/api/reg", params, new BaseCallBack<LoginBean>(context) {
            @Override
            protected void onSuccess(LoginBean response) {
                showToast("注册成功");
                getActivity().finish();
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // The phone field is read and checked again here, because it may have been edited while
        // the availability check was in flight.
        String phone = userRegisterPhonenumber.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号");
            return;
        }
        // 判断联系方式是否为手机号
        if (!StringUtil.isMobile(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("phone", phone);
        HttpRequest.post("https://crm.mall.example/api/api/send_phone_code", params, new BaseCallBack<String>(context) {
            @Override
            protected void onSuccess(String response) {
                // The countdown starts only after the server accepts the send. The label is made
                // unclickable and selected, any queued tick is removed so only one chain runs, and
                // the first tick is posted one second later.
                time = 60;
                userRegisterVerificaCodeGetPhone.setClickable(false);
                userRegisterVerificaCodeGetPhone.setSelected(true);
                userRegisterVerificaCodeGetPhone.setText("(" + 60 + ")重新获取");
                hanlder.removeCallbacks(run);
                hanlder.postDelayed(run, 1000);
                showToast("验证码发送成功");
            }
        });
    }

    /**
     * 检验手机号码
     */
    private void getCheckPhone() {
        String phone = userRegisterPhonenumber.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号");
            return;
        }
        // 判断联系方式是否为手机号
        if (!StringUtil.isMobile(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("phone", phone);
        // Because onResponse is overridden directly, an empty body is handled here and reported as
        // a network error.
        HttpRequest.post("https://crm.mall.example/api/api/check_phone", params, new BaseHttpRequestCallback() {
            @Override
            public void onResponse(String response, Headers headers) {
                if (TextUtils.isEmpty(response)) {
                    showToast("网络异常,请稍后再试");
                } else {
                    try {
                        JSONObject json = new JSONObject(response);
                        // The data field, read as an integer, decides the flow: 2 leads to
                        // getCode, and any other number shows the already-registered toast. A body
                        // that is not JSON, or a data value that is not a number, ends in the
                        // catch with a network error toast.
                        if (Integer.parseInt(json.optString("data")) == 2) {
                            getCode();
                        } else {
                            showToast("手机号已注册");
                        }
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                        showToast("网络异常,请稍后再试");
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
