/*
 * Resets a password by phone in two phases: getting an SMS code, then submitting the new password.
 * A tap on the code button goes to getCheckPhone, which posts the phone to check_phone. A reply
 * whose data is 2 means the number is not registered; otherwise getCode posts to send_phone_code
 * and, on success, starts a one-second countdown driven by run on hanlder. A tap on confirm goes
 * to register, which validates every field and posts phone, password and code to reset_password,
 * finishing the screen on success. The fields time, run and hanlder are shared between the
 * countdown and getCode, and onDestroy drops pending ticks.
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

public class FindPsdByPhoneActivity extends BaseActivity {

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
	@Bind(R.id.user_register_password_des_phone)
	TextView userRegisterPasswordDesPhone;
	@Bind(R.id.user_register_confirm_phone)
	Button userRegisterConfirmPhone;
	/**
	 * Assigned in findViewById and passed to BaseCallBack in register and getCode. It stays null
	 * until findViewById runs.
	 */
	private Context context;

	@Override
	protected void loadViewLayout() {
		// The layout must be set before ButterKnife.bind, because bind looks the views up in the
		// content view.
		setContentView(R.layout.activity_user_find_password);
		ButterKnife.bind(this);
	}

	@Override
	protected void findViewById() {
		setTopTitle("找回密码");
		context = this;
	}

	@Override
	protected void setListener() {

	}

	/**
	 * Seconds left before the code can be requested again. getCode's success resets it to 60, and
	 * each tick of run decrements it.
	 */
	private int time = 60;
	/**
	 * Built in processLogic and stays null until then. getCode posts it, and it re-posts itself.
	 */
	private Runnable run;

	@Override
	protected void processLogic() {
		// Countdown for the resend button, ticks once per second
		run = new Runnable() {

			@Override
			public void run() {
				// Trace: onSuccess shows "(60)". The first tick, one second later, makes time 59.
				// The sixtieth tick makes it 0, which restores the button about 60 seconds after
				// the code was sent.
				time--;
				if (time > 0) {
					userRegisterVerificaCodeGetPhone.setText("(" + time + ")重新获取");
					// Each tick re-queues itself one second ahead, so the chain continues until
					// time reaches 0.
					hanlder.postDelayed(this, 1000);
				} else {
					// Removes any queued copy of this runnable so the chain stops before the
					// button is restored.
					hanlder.removeCallbacks(this);
					userRegisterVerificaCodeGetPhone.setSelected(false);
					userRegisterVerificaCodeGetPhone.setClickable(true);
					userRegisterVerificaCodeGetPhone.setText("获取验证码");
				}
			}
		};
	}

	@OnClick({ R.id.user_register_verifica_code_get_phone, R.id.user_register_confirm_phone })
	public void onClick(View view) {
		// Both ids come from the @OnClick list. Any other id falls through the switch without
		// doing anything.
		switch (view.getId()) {
		case R.id.user_register_verifica_code_get_phone:
			getCheckPhone();
			break;
		case R.id.user_register_confirm_phone:
			register();
			break;
		}
	}

	/**
	 * Checks run in a fixed order: phone, code, both passwords, length, then match. The first
	 * failure shows a toast and sends nothing.
	 */
	private void register() {
		String phone = userRegisterPhonenumber.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			showToast("请填写手机号");
		} else if (StringUtil.isMobile(phone) == false) {
			showToast("手机号格式不正确");
		} else {
			String code = userRegisterVerificaCodePhone.getText().toString();
			if (TextUtils.isEmpty(code)) {
				showToast("请填写验证码");
			} else if (code.length() != 6) {
				showToast("请填写6位验证码");
			} else {
				String password = userRegisterPasswordPhone.getText().toString();
				String password_sure = userRegisterPasswordConfirmPhone.getText().toString();
				if (TextUtils.isEmpty(password)) {
					showToast("密码不能为空");
				} else if (TextUtils.isEmpty(password_sure)) {
					showToast("确认密码不能为空");
				} else if (password.length() < 6 || password.length() > 20) {
					showToast("密码格式不正确(6-20位)");
				} else if (!password.equals(password_sure)) {
					showToast("密码不一致");
				} else {
					RequestParams params = new RequestParams(this);
					params.addFormDataPart("phone", phone);
					params.addFormDataPart("password", password);
					params.addFormDataPart("code", code);
					// On success the screen shows a toast and closes. Failure handling is left to
					// BaseCallBack.
					HttpRequest.post("https://api.example/api/api/reset_password", params, new BaseCallBack<String>(context) {

						@Override
						protected void onSuccess(String t) {
							showToast("重置成功");
							finish();
						}
					});
				}
			}
		}
	}

	/**
	 * Reads the phone field again and repeats the same checks before posting to send_phone_code.
	 */
	private void getCode() {
		String phone = userRegisterPhonenumber.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			showToast("请填写手机号");
		} else if (StringUtil.isMobile(phone) == false) {
			showToast("手机号格式不正确");
		} else {
			RequestParams params = new RequestParams(FindPsdByPhoneActivity.this);
			params.addFormDataPart("phone", phone);
			HttpRequest.post("https://api.example/api/api/send_phone_code", params, new BaseCallBack<String>(context) {
				@Override
				protected void onSuccess(String t) {
					time = 60;
					// The button is made unclickable while the countdown runs, and a pending tick
					// is removed before the first one is posted, so only one chain of run runs.
					userRegisterVerificaCodeGetPhone.setClickable(false);
					userRegisterVerificaCodeGetPhone.setSelected(true);
					userRegisterVerificaCodeGetPhone.setText("(" + time + ")重新获取");
					hanlder.removeCallbacks(run);
					hanlder.postDelayed(run, 1000);
					showToast("验证码发送成功");
				}
			});
		}
	}

	/**
	 * This is the first step behind the code button. The raw reply is parsed here rather than
	 * passed through BaseCallBack.
	 */
	private void getCheckPhone() {
		String phone = userRegisterPhonenumber.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			showToast("请填写手机号");
		} else if (StringUtil.isMobile(phone) == false) {
			showToast("手机号格式不正确");
		} else {
			RequestParams params = new RequestParams();
			params.addFormDataPart("phone", phone);
			HttpRequest.post("https://api.example/api/api/check_phone", params, new BaseHttpRequestCallback() {
				@Override
				protected void onHttpSuccess(Headers headers, String response) {
					if (TextUtils.isEmpty(response)) {
						showToast("网络异常,请稍后再试");
					} else {
						try {
							JSONObject jsonObject = new JSONObject(response);
							// optString returns an empty string when "data" is missing, and
							// parseInt then throws NumberFormatException, which the second catch
							// handles. Example: {"data":"2"} shows "not registered", while
							// {"data":"1"} or any other integer calls getCode.
							int data = Integer.parseInt(jsonObject.optString("data"));
							if (data == 2) {
								showToast("该手机号未注册");
							} else {
								getCode();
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

	/**
	 * Used only to schedule run, and handleMessage does nothing. The handler is created with the
	 * activity on the main thread, so ticks run on the UI thread where they may update the button.
	 */
	private Handler hanlder = new Handler() {
		public void handleMessage(Message msg) {

		};
	};

	@Override
	protected void onDestroy() {
		// Clears every pending tick so the countdown stops updating views after the activity is
		// destroyed.
		hanlder.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
