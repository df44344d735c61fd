package com.galnerex.wisdom.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galnerex.wisdom.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Standard JC player on the easy player layout, with text views for the clip's length, size and
 * a description line that list rows and the post detail fill in.
 */
public class GalnerexEasyJCVideoPlayer extends JCVideoPlayerStandard {
    public TextView post_video_play_time;
    public TextView post_video_play_size;
    public TextView des_tv;

    public GalnerexEasyJCVideoPlayer(Context context) {
        super(context);
    }

    public GalnerexEasyJCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        post_video_play_time = (TextView) findViewById(R.id.post_video_play_time);
        post_video_play_size = (TextView) findViewById(R.id.post_video_play_size);
        des_tv = (TextView) findViewById(R.id.des_tv);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_easy_goods_video_player;
    }
}
