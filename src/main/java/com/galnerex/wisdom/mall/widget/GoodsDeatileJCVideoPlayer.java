/*
 * Adapts the standard video player for a goods page. It swaps in its own layout and adds a close
 * icon whose taps go to an optional listener. Callers can start playback or reveal the close icon
 * from code, and the state and completion overrides only delegate to the base player.
 */
package com.galnerex.wisdom.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.utils.LogUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class GoodsDeatileJCVideoPlayer extends JCVideoPlayerStandard {
    public GoodsDeatileJCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsDeatileJCVideoPlayer(Context context) {
        super(context);
    }

    public interface onPlayChangeListener {
        public void danmu(boolean isPlay);

        public void onClose();
    }

    public TextView des_tv;


    private onPlayChangeListener listener;
    private ImageView close;

    public void setListener(onPlayChangeListener listener) {
        this.listener = listener;

    }

    @Override
    public void init(Context context) {
        heightRatio = widthRatio = 0;
        super.init(context);
        // Looked up after super.init. The listener is read at tap time, so setListener can be
        // called later.
        close = (ImageView) findViewById(R.id.closevideo_iv);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClose();
            }
        });
    }


    public void onPlay() {
        // Starts playback by simulating a tap on the base start button, so it follows the same
        // path as a user tap.
        startButton.performClick();
    }


    public void closeTop() {
        // Only shows the close icon; nothing in this class hides it again.
        close.setVisibility(VISIBLE);
        LogUtils.e("TAG", "closeTop");
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
    }

    @Override
    public void onStateError() {
        super.onStateError();
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_easy_goods_video_player;
    }
}
