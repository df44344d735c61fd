/*
 * Shows the list of posts for one user inside a FormListFragment. showActivity starts it with a
 * user_id and optionally a username. processLogic picks the title: another user's id gives that
 * user's title, while an empty id or the signed-in user's own id gives "my posts" plus an icon
 * that opens the message center. The same user_id is handed to the fragment, and tapping the
 * header scrolls its list to the top. Back presses and pausing first release video and voice
 * playback.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.fragment.FormListFragment;
import com.galnerex.wisdom.mall.utils.Utils;
import com.galnerex.wisdom.mall.utils.VoicePlayClickListener;
import com.solrebex.mytoolslibrary.base.BaseActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class ForumActivity extends BaseActivity {
    /**
     * Without a username, another user's screen falls back to a generic title.
     */
    public static void showActivity(Context context, String user_id) {
        Intent intent = new Intent(context, ForumActivity.class);
        intent.putExtra("user_id", user_id);
        context.startActivity(intent);
    }

    public static void showActivity(Context context, String user_id, String username) {
        Intent intent = new Intent(context, ForumActivity.class);
        intent.putExtra("user_id", user_id);
        intent.putExtra("username", username);
        context.startActivity(intent);
    }

    @Bind(R.id.top_left)
    ImageView topLeft;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.top_iv_right)
    ImageView topIvRight;
    @Bind(R.id.top_right)
    TextView topRight;
    @Bind(R.id.top_view)
    FrameLayout topView;
    @Bind(R.id.spite_view)
    View spite_view;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_forum);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }

    private String username;

    @Override
    protected void processLogic() {
        // The separator view bound as spite_view is hidden on this screen.
        spite_view.setVisibility(View.GONE);
        username = getIntent().getStringExtra("username");
        String userid = getIntent().getStringExtra("user_id");
        // Case: if user_id is "42" and Utils.getUserid() also returns "42", the screen counts as
        // the user's own. A null or empty id takes the same branch.
        if (!TextUtils.isEmpty(userid) && !userid.equals(Utils.getUserid())) {
            if (TextUtils.isEmpty(username)) {
                topTitle.setText("个人动态");
            } else {
                topTitle.setText(username + "的动态");
            }
        } else {
            topTitle.setText("我的动态");
            topIvRight.setVisibility(View.VISIBLE);
            topIvRight.setImageResource(R.drawable.news_icon);
            topIvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ForumActivity.this, MessageCenterActivity.class);
                    // The message center is opened with the extra from set to 2.
                    intent.putExtra("from", 2);
                    startActivity(intent);
                }
            });
        }
        topLeft.setVisibility(View.VISIBLE);
        topLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumActivity.this.finish();
            }
        });
        final FormListFragment fragment = new FormListFragment();
        Bundle bundle = new Bundle();
        // The fragment gets ismain false and the raw user_id extra, which may be null.
        bundle.putBoolean("ismain", false);
        bundle.putString("userid", getIntent().getStringExtra("user_id"));
        fragment.setArguments(bundle);
        // The fragment replaces whatever is in the container with id shop_car_ll.
        getSupportFragmentManager().beginTransaction().replace(R.id.shop_car_ll, fragment).commit();
        // A tap anywhere on the header bar asks the fragment to scroll its list to the top.
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment != null) {
                    fragment.setToTop();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The activity's own back handling runs only when the video player does not consume the
        // press.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // currentPlayListener is static and shared across screens, so voice playback is
            // stopped and the reference cleared when this screen pauses. Any exception is
            // swallowed so that video release below still runs.
            if (VoicePlayClickListener.currentPlayListener != null) {
                VoicePlayClickListener.currentPlayListener.stopPlayVoice();
                VoicePlayClickListener.currentPlayListener = null;
            }
        } catch (Exception e) {

        }
        // Releases all video players on every pause, not only when the activity finishes.
        JCVideoPlayer.releaseAllVideos();
    }
}
