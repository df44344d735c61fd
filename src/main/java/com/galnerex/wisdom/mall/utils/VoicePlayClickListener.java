/*
 * Each instance is bound to one post's clip and icon, while the three static fields are shared by
 * all instances and record the single clip in play. onClick stops whatever is playing and starts
 * this clip unless it was the one playing. playVoice sets the shared fields only after preparation
 * has been requested, and stopPlayVoice clears them only when this instance owns them. notiy
 * repaints this instance's icon from the shared fields.
 */
package com.galnerex.wisdom.mall.utils;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.ForumBean;

/**
 * Plays a post's voice clip. Only one clip plays at a time: the static fields name the playing
 * listener and post, so lists can show the playing row. A tap on the playing clip stops it; a tap
 * on another one stops the first and starts the new one.
 */
public class VoicePlayClickListener implements View.OnClickListener {

    /**
     * Not cleared on stop, so it may name a finished listener; check isPlaying first.
     */
    public static VoicePlayClickListener currentPlayListener = null;
    public static String playMsgId;
    public static boolean isPlaying = false;

    private String msgId;
    private ForumBean.AttachsBean.AudioBean audio;
    private ImageView voiceIconView;
    private Activity activity;
    private MediaPlayer mediaPlayer;

    public VoicePlayClickListener(String msgId, ForumBean.AttachsBean.AudioBean audio, ImageView voiceIconView, Activity activity) {
        this.msgId = msgId;
        this.audio = audio;
        this.voiceIconView = voiceIconView;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (isPlaying) {
            // Computed before stopping, because stopPlayVoice clears playMsgId.
            boolean same = msgId != null && msgId.equals(playMsgId);
            if (currentPlayListener != null) {
                currentPlayListener.stopPlayVoice();
            }
            if (same) {
                return;
            }
        }
        playVoice();
    }

    private void playVoice() {
        String url = audio == null ? null : audio.getUrl();
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(activity, "语音不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        // A fresh player for each play; when something was playing, onClick has already released
        // the previous one through stopPlayVoice.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Starts only the player this listener still holds, so one stopped or replaced
                // before preparation finished stays silent.
                if (mp == mediaPlayer) {
                    mp.start();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlayVoice();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stopPlayVoice();
                Toast.makeText(activity, "语音播放失败", Toast.LENGTH_SHORT).show();
                // Returning true marks the error as handled, so the completion listener isn't
                // called as well.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A bad url or player state leaves the shared fields untouched, so nothing is marked
            // as playing.
            mediaPlayer.release();
            mediaPlayer = null;
            Toast.makeText(activity, "语音播放失败", Toast.LENGTH_SHORT).show();
            return;
        }
        isPlaying = true;
        playMsgId = msgId;
        currentPlayListener = this;
        notiy();
    }

    public void stopPlayVoice() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // not prepared yet
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // An instance whose clip was already replaced must not clear the newer clip's state.
        if (currentPlayListener == this) {
            isPlaying = false;
            playMsgId = null;
        }
        notiy();
    }

    /**
     * Called when playback starts or stops: shows the animated icon while this clip plays and
     * the idle icon otherwise.
     */
    public void notiy() {
        // Matched by msgId rather than by instance, so a newly bound row for the playing post also
        // shows the animation.
        if (isPlaying && msgId != null && msgId.equals(playMsgId)) {
            voiceIconView.setBackgroundResource(R.drawable.voice_from_icon);
            ((AnimationDrawable) voiceIconView.getBackground()).start();
        } else {
            if (voiceIconView.getBackground() instanceof AnimationDrawable) {
                ((AnimationDrawable) voiceIconView.getBackground()).stop();
            }
            voiceIconView.setBackgroundResource(R.drawable.im_ic_voice_left);
        }
    }
}
