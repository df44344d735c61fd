/*
 * Runs a shake-to-win screen. An accelerometer listener detects a shake, and a background thread
 * posts messages to MyHandler, which vibrates, plays a sound and slides the top and bottom panels
 * apart and back together. The end of the closing slide posts to the shaking endpoint and shows
 * the result panel. isShake stays true from the shake until that request finishes, so shakes in
 * between are ignored. Separately, a winner list from the winlist endpoint drives a ticker on
 * result_list that fades each entry in, holds it four seconds, fades it out and moves on, looping
 * through handler callbacks.
 */
package com.galnerex.wisdom.infomation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.infomation.bean.ShakeBean;
import com.galnerex.wisdom.mall.activity.WebViewActivity;
import com.galnerex.wisdom.mall.bean.WinListBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.utils.OffsetAnimation;
import com.galnerex.wisdom.mall.utils.ShakeEventListener;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.utils.GlideUtils;
import com.solrebex.mytoolslibrary.widget.photoview.RoundAngleImageView;

import java.lang.ref.WeakReference;
import java.util.List;

public class ShakeActivity extends BaseActivity {

    private static final int START_SHAKE = 1; //开关网门一（向上滚）
    private static final int AGAIN_SHAKE = 2;  //第二次震动
    private static final int END_SHAKE = 3;    //开关网门二（向下滚）
    private static final String TAG = "ShakeActivity";

    private Vibrator mVibrator;                         //震动器
    private ShakeEventListener mSensorListener;         //加速度传感器类
    private SensorManager mSensorManager;               // 传感器管理器
    private Sensor mAccelerometerSensor;                //加速传感器

    private MyHandler mHandler;
    private SoundPool mSoundPool;   //声音池，摇一摇音效

    private LinearLayout mTopLayout;
    private LinearLayout mBottomLayout;
    private ImageView mTopLine;
    private ImageView mBottomLine;

    private int mWeiChatAudio;  //微信音效变量
    /**
     * Sound ID of the match sound, played when a shaking result arrives, whether or not it holds a
     * prize.
     */
    private int mMathAudio;

    private RoundAngleImageView result_iv;
    private TextView result_tv;
    private LinearLayout result_ll;
    private ImageView voice_iv;
    /**
     * True from an accepted shake until the shaking request finishes, blocking new shakes
     * meanwhile.
     */
    private boolean isShake = false;
    /**
     * Toggled by voice_iv; when false no sounds play, though vibration still happens.
     */
    private boolean hasVoice = true;
    /**
     * Also tells the next shake whether the result panel is showing and must slide away.
     */
    private boolean isSuccess;//是否获取数据成功，用来结果隐藏
    private Context context;
    /**
     * Text and image URL for the result panel; each shake resets them to the default encouragement
     * and an empty URL, then the response overwrites them.
     */
    private String request;
    private String requestUlr;
    private AlertDialog dialog;

    private TextView result_list;
    /**
     * Winner list for the ticker; pos is the index of the next entry to show and wraps to 0 past
     * the end.
     */
    private List<WinListBean.WinlistBean> list;
    private int pos;

    /**
     * Drives the ticker: runnable shows an entry and Viewrunnable fades it out, each scheduling
     * the other through animation listeners.
     */
    private Handler handler = new Handler();
    private Runnable runnable;
    private Runnable Viewrunnable;

    TranslateAnimation topAnim;

    @Override
    protected void loadViewLayout() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_shake);
        context = this;
        result_iv = (RoundAngleImageView) findViewById(R.id.result_iv);
        result_tv = (TextView) findViewById(R.id.result_text);
        result_ll = (LinearLayout) findViewById(R.id.result_ll);
        voice_iv = (ImageView) findViewById(R.id.voice_iv);
        result_list = (TextView) findViewById(R.id.result_list);
        mHandler = new MyHandler(this);
        // At most one stream plays at once, on the system stream; the two load calls return the
        // sound IDs later passed to play.
        mSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        mWeiChatAudio = mSoundPool.load(this, R.raw.weichat_audio, 1);
        mMathAudio = mSoundPool.load(this, R.raw.shake_match, 1);
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);//获取震动器
        mSensorListener = new ShakeEventListener();
        mSensorListener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {  //设置摇晃监听事件
            @Override
            public void onShake() {
                // Shakes are ignored while a previous round is still animating or waiting for its
                // request.
                if (!isShake) {
                    // Slide away the result panel of the last round before the new one starts.
                    if (isSuccess) {
                        result_ll.setVisibility(View.GONE);
                        result_ll.setAnimation(OffsetAnimation.move3To1View());
                    }
                    isSuccess = false;
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    request = "再接再厉~";
                    requestUlr = "";
                    isShake = true;
                    // The thread only posts START_SHAKE then AGAIN_SHAKE; MyHandler handles both
                    // in that order on the looper of the thread that created it, where the views
                    // live.
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.d(TAG, "onSensorChanged: 摇动");
                            mHandler.obtainMessage(START_SHAKE).sendToTarget(); //发出msg消息
                            mHandler.obtainMessage(AGAIN_SHAKE).sendToTarget();
                        }
                    };
                    thread.start();
                }
            }
        });

            // Start loading the ticker and keep the result panel hidden. result_list is faded to
            // transparent in 1 ms without a listener, so it stays invisible and no ticker step is
            // scheduled before the list arrives.
            getList();
            hideResultLl();
            setHideAnimation(result_list, 1, false);

    }

    private void hideResultLl() {
        result_ll.setVisibility(View.GONE);
        result_ll.setAnimation(OffsetAnimation.moveToViewTop());
    }

    @Override
    protected void findViewById() {
        // Title bar with a right-hand action that opens the prize page in WebViewActivity.
        setTopTitle("摇一摇", "奖品", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WebViewActivity.show(context, "奖品", "https://scrm.app.example/h5/ststatic/prize/index.html#/");
            }
        });
        voice_iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips between sound and silent mode; the icon follows the new state.
                hasVoice = !hasVoice;
                voice_iv.setImageResource(hasVoice ? R.drawable.shake_voice_selector : R.drawable.shake_silence_selector);
            }
        });
        mTopLayout = (LinearLayout) findViewById(R.id.main_linear_top);
        mBottomLayout = (LinearLayout) findViewById(R.id.main_linear_bottom);
        mTopLine = (ImageView) findViewById(R.id.main_shake_top_line);
        mBottomLine = (ImageView) findViewById(R.id.main_shake_bottom_line);
        // The divider lines show only while the panels are apart: START_SHAKE shows them and the
        // end of the closing slide hides them.
        mTopLine.setVisibility(View.GONE);
        mBottomLine.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The sensor is looked up on every start; without an accelerometer it stays null and
        // onResume registers nothing.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);  //获取传感器管理器的实例
        if (mSensorManager != null) {
            mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);  //加速传感器
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSensorManager != null && mAccelerometerSensor != null) {
            // Listener is registered in onResume and unregistered in onPause, so sensor events
            // stop whenever the screen is paused.
            mSensorManager.registerListener(mSensorListener, mAccelerometerSensor,
                                            SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorListener);
        }
        super.onPause();
    }

    /**
     * Slides the panels apart (isBack false) or back together (isBack true) over 500 ms. Offsets
     * are fractions of each panel's own height: opening moves the top from 0 to -0.5 (up half its
     * height) and the bottom from 0 to 0.8 (down 0.8 of its height); closing runs the same values
     * in reverse.
     */
    private void startAnimation(boolean isBack) {
        float[] topFloat = new float[2];
        float[] bottomFloat = new float[2];
        if (isBack) {
            topFloat[0] = -0.5f;
            topFloat[1] = 0.0f;
            bottomFloat[0] = 0.8f;
            bottomFloat[1] = 0.0f;
        } else {
            topFloat[0] = 0.0f;
            topFloat[1] = -0.5f;
            bottomFloat[0] = 0.0f;
            bottomFloat[1] = 0.8f;
        }
        // 上部动画
        TranslateAnimation topAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, topFloat[0],
                TranslateAnimation.RELATIVE_TO_SELF, topFloat[1]);
        topAnim.setDuration(500); // 设置动画持续时间
        topAnim.setFillAfter(true); // 设置动画结束之后的状态是否是动画的最终状态
        // 下部动画
        TranslateAnimation bottomAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, bottomFloat[0],
                TranslateAnimation.RELATIVE_TO_SELF, bottomFloat[1]);
        bottomAnim.setDuration(500); // 设置动画持续时间
        bottomAnim.setFillAfter(true); // 设置动画结束之后的状态是否是动画的最终状态
        // Only the bottom animation gets a listener; both last 500 ms, so its end marks the end of
        // the whole slide. The open slide ends by posting END_SHAKE, the close slide by fetching
        // the result.
        if (isBack) {
            bottomAnim.setAnimationListener(new Animation.AnimationListener() { //动画监听

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    mTopLine.setVisibility(View.GONE);
                    mBottomLine.setVisibility(View.GONE);
                    // The request is sent only after the panels have closed.
                    getData();

                }
            });
        } else {
            bottomAnim.setAnimationListener(new Animation.AnimationListener() { //动画监听

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    mHandler.obtainMessage(END_SHAKE).sendToTarget();

                }
            });
        }
        mTopLayout.startAnimation(topAnim); // 开始动画
        mBottomLayout.startAnimation(bottomAnim); // 开始动画
    }

    /**
     * Marks the panel shown so the next shake knows to slide it away.
     */
    private void setResultAnim() {
        isSuccess = true;
        result_ll.setVisibility(View.VISIBLE);
        result_ll.setAnimation(OffsetAnimation.move1To3View());
    }

    /**
     * Asks the shaking endpoint for this round's result. With a prize, the panel gets its thumb
     * and info, a dialog congratulates the user and the winner list is refreshed. Otherwise it
     * shows show_msg with an empty image URL. Either way the match sound plays if sound is on and
     * the panel slides in.
     */
    private void getData() {
        RequestParams params = new RequestParams(ShakeActivity.this);
        HttpRequest.post("https://scrm.app.example/api/api/shaking", params, new BaseCallBack<ShakeBean>() {
            @Override
            protected void onSuccess(ShakeBean response) {
                if (response != null) {
                    String show_msg = response.getShow_msg();
                    if (response != null && response.getPrize() != null) {

                        requestUlr = response.getPrize().getThumb();
                        request = response.getPrize().getInfo();
                        if (hasVoice) {
                            mSoundPool.play(mMathAudio, 1, 1, 0, 0, 1.0f);
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("提示");
                        builder.setMessage("恭喜您中奖了!");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        // Kept in the field so the next shake can dismiss it if it is still open.
                        dialog = builder.show();
                        // Refetch the winners, which restarts the ticker at the first entry.
                        getList();

                    } else {
                        requestUlr = "";
                        request = show_msg;
                        if (hasVoice) {
                            mSoundPool.play(mMathAudio, 1, 1, 0, 0, 1.0f);//声音文件
                        }
                    }
                    // The launcher icon is passed as the placeholder for the result image.
                    GlideUtils.dispayImage(context, requestUlr, result_iv, R.mipmap.ic_launcher);
                    result_tv.setText(request);
                    setResultAnim();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // isSuccess stays false, so the next shake does not try to slide the panel away.
                isSuccess = false;
                super.onFailure(errorCode, msg);
            }

            @Override
            public void onFinish() {
                // Reopens shakes once the request finishes.
                isShake = false;
                super.onFinish();
            }
        });
    }

    /**
     * Loads the winner list; a missing or empty list leaves the ticker as it was.
     */
    private void getList() {
        RequestParams params = new RequestParams(ShakeActivity.this);
        HttpRequest.post("https://scrm.app.example/api/api/winlist", params, new BaseCallBack<WinListBean>() {
            @Override
            protected void onSuccess(WinListBean response) {
                if (response != null && response.getWinlist() != null && !response.getWinlist().isEmpty()) {
                    list = response.getWinlist();

                    // The first load builds the two ticker runnables and starts the first step.
                    // Later loads reset pos and drop any pending step before restarting, so only
                    // one loop runs.
                    if (runnable == null) {
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                // Wraps to the first entry after the last; this also covers a
                                // refreshed list shorter than pos.
                                if (pos >= list.size()) {
                                    pos = 0;
                                }
                                WinListBean.WinlistBean bean = list.get(pos);
                                String nickName = bean.getNickname() + " ";
                                // Masks the middle four digits of a 3+4+4 digit run, e.g.
                                // 13812345678 becomes 138****5678.
                                String phone = bean.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") + " ";
                                String company = bean.getCompany();
                                String price = bean.getPrice();
                                String name = bean.getPrize();
                                result_list.setText(nickName + phone + "由" + company + "提供的价值" + price + "的" + name);
                                pos++;
                                // The fade-in's end schedules Viewrunnable four seconds later, and
                                // the fade-out's end posts this runnable again.
                                setShowAnimation(result_list, 350);

                            }
                        };
                        Viewrunnable = new Runnable() {
                            @Override
                            public void run() {
                                setHideAnimation(result_list, 350, true);
                            }
                        };
                        // With a 1 ms delay the first entry appears almost at once.
                        handler.postDelayed(runnable, 1);
                    } else {
                        pos = 0;
                        handler.removeCallbacks(runnable);
                        handler.removeCallbacks(Viewrunnable);
                        handler.postDelayed(runnable, 1);
                    }

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pending ticker steps are removed so they do not run after the activity is gone.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        if (Viewrunnable != null) {
            handler.removeCallbacks(Viewrunnable);
        }
        // Frees the loaded sounds after the ticker callbacks are cleared.
        mSoundPool.release();
        super.onDestroy();
    }

    /**
     * Runs the shake sequence in message order: START_SHAKE vibrates, plays the shake sound, shows
     * the divider lines and opens the panels; AGAIN_SHAKE vibrates again; END_SHAKE, sent when the
     * opening slide ends, closes them. Being an inner class, it reads hasVoice straight from the
     * outer instance, while other fields go through mActivity.
     */
    private class MyHandler extends Handler {
        private ShakeActivity mActivity;
        private WeakReference<ShakeActivity> mReference;

        /**
         * mActivity is taken from the weak reference once here and kept as a plain field.
         */
        public MyHandler(ShakeActivity activity) {
            mReference = new WeakReference<ShakeActivity>(activity);
            if (mReference != null) {
                mActivity = mReference.get();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_SHAKE: { //开始转动
                    mActivity.mVibrator.vibrate(300);
                    if (hasVoice) {
                        mActivity.mSoundPool.play(mActivity.mWeiChatAudio, 1, 1, 0, 0, 1.0f);//声音文件
                    }
                    mActivity.mTopLine.setVisibility(View.VISIBLE);
                    mActivity.mBottomLine.setVisibility(View.VISIBLE);
                    mActivity.startAnimation(false);
                    break;
                }
                case AGAIN_SHAKE: {
                    mActivity.mVibrator.vibrate(300);
                    break;
                }
                case END_SHAKE: {
                    mActivity.startAnimation(true);
                    break;
                }

            } /// END SWITCH
        }
    };

    /**
     * Last fade-out, kept so that a new fade-out can cancel it first.
     */
    private AlphaAnimation mHideAnimation = null;

    /**
     * Fades view from opaque to transparent and keeps it transparent. With haslistener, the end
     * posts runnable after 1 ms to show the next entry. A null view or negative duration does
     * nothing.
     */
    private void setHideAnimation(View view, int duration, boolean haslistener) {
        if (null == view || duration < 0) {
            return;
        }

        if (null != mHideAnimation) {
            mHideAnimation.cancel();
        }

        mHideAnimation = new AlphaAnimation(1.0f, 0.0f);
        mHideAnimation.setDuration(duration);
        mHideAnimation.setFillAfter(true);
        if (haslistener) {
            mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    handler.postDelayed(runnable, 1);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        view.startAnimation(mHideAnimation);
    }

    private AlphaAnimation mShowAnimation = null;

    /**
     * Fades view in and, when done, schedules Viewrunnable four seconds later, so each entry stays
     * fully visible for 4 s between two 350 ms fades.
     */
    private void setShowAnimation(View view, int duration) {
        if (null == view || duration < 0) {
            return;
        }

        if (null != mShowAnimation) {
            // The old listener is removed before cancel, so the cancelled fade-in cannot schedule
            // another fade-out.
            mShowAnimation.setAnimationListener(null);
            mShowAnimation.cancel();
        }

        mShowAnimation = new AlphaAnimation(0.0f, 1.0f);
        mShowAnimation.setDuration(duration);
        mShowAnimation.setFillAfter(true);
        mShowAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                handler.postDelayed(Viewrunnable, 4000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(mShowAnimation);
    }

}
