/*
 * Shows the launch screen: on the first start of each app version it hands off to WelcomeActivity
 * and closes; otherwise it shows the splash layout, may overlay a banner image already saved on
 * disk, and runs a countdown. When the countdown ends, or the skip area is tapped, control goes
 * through dispatchIntent, enter and toMainActivity, which opens the main screen for a logged-in
 * user and then finishes this activity. Tapping the banner takes the same route but also stops the
 * timer and opens the banner's link. The countdown timer is the state these paths share, and
 * onDestroy cancels it so it cannot navigate after the screen is gone.
 */
package com.galnerex.wisdom.mall.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.BannerBean;
import com.galnerex.wisdom.mall.utils.Utils;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.library.pictureutil.PictureUtil;
import com.solrebex.mytoolslibrary.utils.PreferenceUtil;
import com.solrebex.mytoolslibrary.utils.StringUtil;

import java.io.File;
import java.lang.reflect.Field;

/**
 * <p>
 * 欢迎页
 * </p>
 */
public class SplashActivity extends Activity implements View.OnClickListener {
	/** 相机权限 */
	public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
	/** 读写存储卡权限 */
	public static final String PERMISSION_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
	public static final String PERMISSION_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
	public static final String PERMISSION_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
	/** 麦克风权限 */
	public static final String PERMISSION_AUDIO = Manifest.permission.RECORD_AUDIO;
	/** 相机权限请求码 */
	public static final int PERMISSION_REQUEST_CODE_CAMERA = 1001;
	/** 读取存储卡权限请求码 */
	public static final int PERMISSION_REQUEST_CODE_STORAGE = 1002;
	/** 位置权限请求码 */
	public static final int PERMISSION_REQUEST_CODE_LOCATION = 1003;
	/** 电话状态权限请求码  */
	public static final int PERMISSION_REQUEST_CODE_PHONE_STATE = 1004;
	/** 更多权限请求码 */
	public static final int PERMISSION_REQUEST_CODE_MORE = 1005;
	
	/** 显示时间默认值 */
	public static final int SPLASH_SHOW_TIME_DEFAULT = 500;
	/** 错误 */
	public static final int SPLASH_SHOW_TIME_ERROR = 100;
	/** 计时单位 */
	public static final int SPLASH_SHOW_TIME_TICK = 1000;

	/** 第一次进入的欢迎页的请求码 */
	private static final int REQUEST_CODE = 1111;
	/**
	 * Request code whose OK result onActivityResult routes back into dispatchIntent, the same path
	 * the finished countdown takes.
	 */
	private static final int REQUEST_CODE_WEB_SCAN = 1112;

	/**
	 * Container for the cached banner, made visible only when initSplashImg finds the banner image
	 * already saved on disk.
	 */
	private LinearLayout half_ll;
	private ImageView half_image;
	/** 显示图片 */
	private ImageView mIvSplash;
	/**
	 * Skip area, made visible by the first countdown tick; tapping it cancels the timer and leaves
	 * at once.
	 */
	private LinearLayout mLlSkip;

	private AlertDialog mPermissionDialog;
	/**
	 * Link of the cached banner, set only when its image file exists; while it is empty, tapping
	 * the splash image does nothing.
	 */
	private String mIvUrl;
	/** 显示时间 展示图片的耗时 */
	private int mShowTime = SPLASH_SHOW_TIME_DEFAULT;
	/** 计时器 */
	private CountDownTimer mCountDownTimer;

	/**
	 * Shows the whole seconds left, computed as millisUntilFinished / 1000 on each tick.
	 */
	private TextView mTvCountTime;
	private TextView mTvSkip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes ahead of
		// super.onCreate and setContentView; the preferences helper is initialised with the
		// application context before the first-run flag is read below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		PreferenceUtil.init(this.getApplicationContext());
		super.onCreate(savedInstanceState);
		//这是修改状态栏的一个方法
		setImage(SplashActivity.this);
		String version = getAppVersion();
		// The first-run key includes the version name, so each new version shows the welcome
		// screen once: for version name X the key is Xfirst, read as true by default, written
		// false before leaving, and the next launch of X takes the splash branch.
		if (PreferenceUtil.getBoolean(version + "first", true)) {
			PreferenceUtil.putBoolean(version + "first", false);
			Intent intent = new Intent();
			intent.setClass(SplashActivity.this, WelcomeActivity.class);
			startActivity(intent);
			finish();
		} else {
			setContentView(R.layout.act_splash);
			initViews(savedInstanceState);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy() {
		// Cancelling stops a pending onFinish from calling dispatchIntent, and with it starting
		// the main screen, after this activity has been destroyed.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		super.onDestroy();
	}

	protected void initViews(Bundle savedInstanceState) {
		half_ll= (LinearLayout) findViewById(R.id.half_ll);
		half_image= (ImageView) findViewById(R.id.half_image);
		mIvSplash = (ImageView) findViewById(R.id.iv_splash);
		mIvSplash.setOnClickListener(this);
		mTvCountTime = (TextView) findViewById(R.id.tv_count_time);
		mTvSkip = (TextView) findViewById(R.id.tv_skip);
		mLlSkip = (LinearLayout) findViewById(R.id.ll_skip);
		//跳过
		mLlSkip.setOnClickListener(this);
		// Offsets the skip area by the status bar height plus a fixed margin; see setStatusBar.
		setStatusBar(mLlSkip);
		//初始化照片
		initSplashImg();
	}

	/**
	 * Reads a banner saved as JSON under imagetext and looks for its image in the local picture
	 * folder, named by the MD5 of its URL plus .jpg; nothing is downloaded here, so a banner whose
	 * file is not on disk yet is ignored. The timer is started after these checks whether or not a
	 * banner was found, so a missing or empty entry only leaves the default duration.
	 */
	private void initSplashImg() {
		//获取网络图片的url
		String imagetext = PreferenceUtil.getString("imagetext");
		if (!TextUtils.isEmpty(imagetext)) {
			BannerBean.BannersBean Banner = JSON.parseObject(imagetext, BannerBean.BannersBean.class);
			if (Banner != null) {
				String url = Banner.getImg();
				String md5 = StringUtil.toMd5(url);
				String filepath = PictureUtil.PATH_IMAGE + md5 + ".jpg";
				File file = new File(filepath);
				if (file.exists()) {
					half_ll.setVisibility(View.VISIBLE);
					Glide.with(this).load(filepath)
							.fitCenter().dontAnimate()
							.into(half_image);
					int serverShowTime = 3000;
					// Raises the duration to at least 3000 ms: with the default 500 the result is
					// 3000, while a value already above 3000 would be kept.
					mShowTime = mShowTime >= serverShowTime ? mShowTime : serverShowTime;
					mIvUrl = Banner.getLink();
				}

			}
		}
		executeCountDownTimer();
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}


	/**
	 * <p> 执行计时 </p>
	 */
	private void executeCountDownTimer() {
		// The timer is built once and reused, and its length is fixed from mShowTime at that
		// moment, so mShowTime must be settled before the first call.
		if (mCountDownTimer == null) {
			// Runs mShowTime plus 100 ms with one-second ticks: the default gives 600 ms, whose
			// first tick shows 600/1000 = 0, and a shown banner gives 3100 ms, whose ticks show 3,
			// 2 and 1.
			mCountDownTimer = new CountDownTimer(mShowTime + SPLASH_SHOW_TIME_ERROR,
					SPLASH_SHOW_TIME_TICK) {
				@Override
				public void onTick(long millisUntilFinished) {
					// The skip area appears on the first tick, which CountDownTimer delivers right
					// after start.
					mLlSkip.setVisibility(View.VISIBLE);
					mTvCountTime.setText(String.valueOf(millisUntilFinished/1000));
				}

				@Override
				public void onFinish() {
					dispatchIntent();
				}
			};
		}
		mCountDownTimer.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for one of the two known request codes continues to the main screen;
		// any other code or result closes the splash.
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
			enter();
		} else if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_WEB_SCAN) {
			dispatchIntent();
		} else {
			finish();
		}
	}

	/**
	 * <p> 跳转 </p>
	 */
	private void dispatchIntent() {
        enter();
	}
	private void enter() {
		toMainActivity("");
	}

	private void toWelcomeActivity() {
		Intent intent = new Intent(this, WelcomeActivity.class);
		startActivityForResult(intent, REQUEST_CODE);
	}

	/**
	 * <p> 跳转到浏览器页面 </p>
	 */
	private void toWebActivity() {
		if (!TextUtils.isEmpty(mIvUrl)) {
			toMainActivity(mIvUrl);
		}
	}

	/**
	 * <p> 跳转到主页 </p>
	 */
	private void toMainActivity(final String url) {
		// Posting to a Handler made on the main thread defers the navigation until the current
		// callback, such as a click or the timer's finish, has returned.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				// A user who is not logged in gets no main screen here; the activity still
				// finishes below.
				if (Utils.checkLogin(SplashActivity.this)){
					Utils.jumpToMain(SplashActivity.this);
				}
				if (!TextUtils.isEmpty(url)) {
					// A non-empty url means the banner was tapped, so the countdown is stopped
					// before the link is opened; the link handed on is the stored mIvUrl.
					mCountDownTimer.cancel();
					Utils.handleLink(mIvUrl,"",SplashActivity.this);
				}

				// Finishing happens on every path through this runnable, logged in or not, link or
				// not.
				SplashActivity.this.finish();
			}
		});
	}

	/**
	 * <p> 退出全屏 </p>
	 */
	private void quitFullScreen() {
		final WindowManager.LayoutParams attrs = getWindow().getAttributes();
		// Clears only the fullscreen bit and keeps every other window flag.
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(attrs);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	
	/**
	 * <p> 跳转到登录页面 </p>
	 */
	private void toLoginActivity() {

	}
	
	/**
	 * <p> 添加到快捷菜单 </p>
	 */
	private void addShortCutInThread() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_splash:
				toWebActivity();
				break;
			case R.id.ll_skip:
				// The timer is cancelled first so its onFinish cannot run a second dispatch after
				// this one.
				mCountDownTimer.cancel();
				dispatchIntent();
				break;
			default:
				break;
		}
	}

	protected void setStatusBar(final View view) {
		// Runs only on Lollipop and later; the margin is applied in a post so the view is attached
		// and has layout params, and the cast requires the skip area's parent to be a
		// RelativeLayout.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			final int statusHeight = getStatusBarHeight();
			view.post(new Runnable() {
				@Override
				public void run() {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
					// Top margin is the status bar height plus 15 dp converted to pixels; right
					// margin is the same 15 dp.
					params.setMargins(0, statusHeight + BaseActivity.dip2px(SplashActivity.this, 15), BaseActivity.dip2px(SplashActivity.this, 15), 0);
					view.setLayoutParams(params);
				}
			});

		}
	}

	/**
	 * 获取当前手机的状态栏高度
	 */
	protected int getStatusBarHeight() {
		// Reads the internal status_bar_height resource id by reflection and resolves it to
		// pixels; any failure along the way is printed and the method returns 0, so callers then
		// add no status bar offset.
		Class<?> c = null;
		Object obj = null;
		Field field = null;
		int x = 0, statusBarHeight = 0;
		try {
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}

	private void initWindows() {
		Window window = getWindow();
		int color = getResources().getColor(android.R.color.holo_blue_light);
		// On API 19 and later both the status bar and the navigation bar are made translucent.
		if (Build.VERSION.SDK_INT >= 19) {
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
	}

	/**
	 * <p> 获取版本号 </p>
	 * @return 当前应用的版本号
	 */
	public String getAppVersion() {
		PackageManager packageManager = getPackageManager();
		PackageInfo packinfo;
		String version;
		try
		{
			// Flags 0 asks for the basic package info only.
			packinfo = packageManager.getPackageInfo(getPackageName(), 0);
			version = packinfo.versionName;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// On failure a fixed fallback text is returned, so every failed lookup shares one
			// first-run key.
			version ="版本号未知";
		}
		return version;
	}



	/**
	 * 设置全屏或者半透明
	 */
	public void setImage(Activity activity) {
		// On Lollipop and later the status bar loses its translucent flag and gets a transparent
		// colour while the navigation bar is made translucent; older systems only get a
		// translucent status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			window.setStatusBarColor(Color.TRANSPARENT);
		} else {
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

}
