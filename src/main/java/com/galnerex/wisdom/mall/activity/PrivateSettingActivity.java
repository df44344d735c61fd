/*
 * Shows two privacy toggles, for location and for message notifications, whose selected icon state
 * mirrors flags kept through Utils. Views are bound when the layout loads, and both icons then
 * take their initial state from the stored flags. A tap on the location icon flips its flag and
 * icon at once. A tap on the news icon first asks the RongIM client to add or remove notification
 * quiet hours, and updates the flag and icon only from the success callback.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.utils.Utils;
import com.solrebex.mytoolslibrary.base.BaseActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class PrivateSettingActivity extends BaseActivity {
    @Bind(R.id.setting_private_msg_spite)
    View settingPrivateMsgSpite;
    @Bind(R.id.setting_private_msg)
    RelativeLayout settingPrivateMsg;
    @Bind(R.id.setting_switch_location)
    ImageView settingSwitchLocation;
    @Bind(R.id.setting_switch_news)
    ImageView settingSwitchNews;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_setting_private);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewById() {
        // Selected means enabled, so the icon state is the stored flag.
        boolean isnotify = Utils.getPrivateLocationNotifyData();
        settingSwitchLocation.setSelected(isnotify);

        boolean isMessnotify = Utils.getPrivateNotifyData();
        settingSwitchNews.setSelected(isMessnotify);
    }

    @Override
    protected void setListener() {
        setTopTitle("隐私设置");
    }

    @Override
    protected void processLogic() {

    }

    @OnClick({R.id.setting_switch_news, R.id.setting_switch_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_switch_news:
                // The flag is read when the tap happens and captured as final, so both callbacks
                // store its inverse. If the flag was true, quiet hours are added and it becomes
                // false.
                final boolean isnnotify = Utils.getPrivateNotifyData();
                if (isnnotify) {
                    // The span is 1439 minutes, which is 24×60−1, so quiet hours starting at
                    // 00:00:00 cover the whole day up to 23:59.
                    RongIM.getInstance().setNotificationQuietHours("00:00:00", 1439, new RongIMClient.OperationCallback() {

                        @Override
                        public void onSuccess() {
                            // The flag and icon change only after the server call succeeds. On
                            // onError both keep their old value, so the icon never shows a state
                            // the client did not accept.
                            Utils.setPrivateNotifyData(!isnnotify);
                            settingSwitchNews.setSelected(!isnnotify);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                } else {
                    // Taken when the flag is false: removing quiet hours turns notifications back
                    // on, and the flag then becomes true.
                    RongIM.getInstance().removeNotificationQuietHours(new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                            Utils.setPrivateNotifyData(!isnnotify);
                            settingSwitchNews.setSelected(!isnnotify);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                }

                break;
            case R.id.setting_switch_location:
                // The location toggle has no remote call. It flips the stored flag and the icon
                // straight away, and the comment screen reads this flag the next time it opens.
                boolean islocationnotify = Utils.getPrivateLocationNotifyData();
                Utils.setPrivateLocationNotifyData(!islocationnotify);
                settingSwitchLocation.setSelected(!islocationnotify);
                break;

        }
    }
}
