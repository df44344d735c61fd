/*
 * Records a voice clip while the user holds a button, keeps at most one finished clip in the app
 * cache, and plays or deletes it on request. The button's touch listener drives startRecord and
 * stopRecord. recorder and recordingFile exist only while a recording runs, and voiceFile and
 * voiceLength describe the kept clip. player is non-null only during playback, and the play button
 * uses that as its toggle. A one-second timer on the view's Handler updates the status text while
 * recording, and the host calls onDestory to end recording and playback.
 */
package com.galnerex.wisdom.mall.widget;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.OssBean;

import java.io.File;

/**
 * Press-and-hold voice recorder for a post. Holding the button records, releasing keeps the clip
 * if it lasted at least a second; a new clip replaces the old one. The kept clip can be played
 * back or deleted, and getData hands it over for upload as type "audio".
 */
public class VoiceRecorderLayout extends LinearLayout {
    /**
     * Called with true when a new clip replaces any old one, and with false after the delete
     * button removes the clip.
     */
    public interface FileChangeListener {
        void onFileChange(boolean hasNewVoice);
    }

    private FileChangeListener fileChangeListener;
    private TextView statusTv;
    private TextView recordBtn;
    private LinearLayout actionLl;
    private TextView playTv;

    /**
     * Non-null only from a successful startRecord until stopRecord or onDestory releases it;
     * stopRecord returns early when it is null.
     */
    private MediaRecorder recorder;
    private MediaPlayer player;
    private File recordingFile;
    private long recordStart;
    private File voiceFile;
    /**
     * Whole seconds, truncated: a 2.7 s recording stores 2.
     */
    private long voiceLength;
    private Handler handler = new Handler();

    /**
     * Runs at once when recording starts, then reschedules itself every second until stopRecord or
     * onDestory removes it, so the shown count goes 0, 1, 2 and so on.
     */
    private Runnable timer = new Runnable() {
        @Override
        public void run() {
            long seconds = (SystemClock.elapsedRealtime() - recordStart) / 1000;
            statusTv.setText("正在录音 " + seconds + "\"，松开结束");
            handler.postDelayed(this, 1000);
        }
    };

    public VoiceRecorderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;

        statusTv = new TextView(context);
        statusTv.setTextColor(Color.parseColor("#666666"));
        statusTv.setText("按住按钮开始录音");
        addView(statusTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        recordBtn = new TextView(context);
        recordBtn.setText("按住 说话");
        recordBtn.setTextColor(Color.WHITE);
        recordBtn.setGravity(Gravity.CENTER);
        recordBtn.setBackgroundColor(context.getResources().getColor(R.color.primary_color));
        // Sizes are in dp scaled by density: at density 3 the button is 480×132 px with a 36 px
        // top gap.
        LayoutParams btnParams = new LayoutParams((int) (160 * density), (int) (44 * density));
        btnParams.topMargin = (int) (12 * density);
        addView(recordBtn, btnParams);
        recordBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true claims the whole gesture, so the button also gets the UP or
                // CANCEL that ends it; a CANCEL, such as when a parent takes the touch, deletes
                // the clip without the too-short notice.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        startRecord();
                        break;
                    case MotionEvent.ACTION_UP:
                        stopRecord(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        stopRecord(true);
                        break;
                }
                return true;
            }
        });

        actionLl = new LinearLayout(context);
        actionLl.setGravity(Gravity.CENTER);
        playTv = actionText(context, "播放", density);
        TextView deleteTv = actionText(context, "删除", density);
        actionLl.addView(playTv);
        actionLl.addView(deleteTv);
        actionLl.setVisibility(GONE);
        addView(actionLl, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        playTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null player means playback is running, so the same button either starts or
                // stops it.
                if (player != null) {
                    stopPlay();
                } else {
                    startPlay();
                }
            }
        });
        deleteTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlay();
                deleteVoice();
                statusTv.setText("按住按钮开始录音");
                if (fileChangeListener != null) {
                    fileChangeListener.onFileChange(false);
                }
            }
        });
    }

    private static TextView actionText(Context context, String text, float density) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(context.getResources().getColor(R.color.primary_color));
        int padding = (int) (12 * density);
        tv.setPadding(padding, padding, padding, padding);
        return tv;
    }

    public void setFileChangeListener(FileChangeListener listener) {
        this.fileChangeListener = listener;
    }

    private void startRecord() {
        stopPlay();
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache is used then.
        File dir = getContext().getExternalCacheDir();
        if (dir == null) {
            dir = getContext().getCacheDir();
        }
        // A millisecond timestamp gives each recording its own file, so the kept clip is not
        // overwritten while a new one records.
        recordingFile = new File(dir, "voice_" + System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordingFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            recordingFile = null;
            Toast.makeText(getContext(), "请在手机权限设置里开启录音权限", Toast.LENGTH_SHORT).show();
            return;
        }
        recordStart = SystemClock.elapsedRealtime();
        recordBtn.setText("松开 结束");
        handler.post(timer);
    }

    /**
     * Ends a running recording. It is kept unless cancelled or shorter than a second.
     */
    private void stopRecord(boolean cancel) {
        if (recorder == null) {
            return;
        }
        handler.removeCallbacks(timer);
        recordBtn.setText("按住 说话");
        // Integer division truncates: 999 ms gives 0 and is rejected below, and 1500 ms gives 1
        // and is kept.
        long length = (SystemClock.elapsedRealtime() - recordStart) / 1000;
        boolean ok = true;
        // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, as with a
        // very short press; the clip then counts as failed.
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        recorder.release();
        recorder = null;
        // A rejected clip is deleted, and the status shows the kept clip's length again, or the
        // idle prompt when there is none; the previous clip stays.
        if (cancel || !ok || length < 1) {
            recordingFile.delete();
            recordingFile = null;
            statusTv.setText(voiceFile == null ? "按住按钮开始录音" : "录音 " + voiceLength + "\"");
            if (!cancel) {
                Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // The old clip is deleted only once a new one has been accepted, so a rejected attempt
        // never loses it.
        deleteVoice();
        voiceFile = recordingFile;
        voiceLength = length;
        recordingFile = null;
        statusTv.setText("录音 " + voiceLength + "\"");
        actionLl.setVisibility(VISIBLE);
        if (fileChangeListener != null) {
            fileChangeListener.onFileChange(true);
        }
    }

    private void deleteVoice() {
        if (voiceFile != null) {
            voiceFile.delete();
            voiceFile = null;
            voiceLength = 0;
        }
        actionLl.setVisibility(GONE);
    }

    private void startPlay() {
        if (voiceFile == null) {
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(voiceFile.getAbsolutePath());
            player.prepare();
        } catch (Exception e) {
            player.release();
            player = null;
            Toast.makeText(getContext(), "播放失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // When the clip ends by itself, stopPlay releases the player and resets the label, the
        // same as a manual stop.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlay();
            }
        });
        player.start();
        playTv.setText("停止");
    }

    private void stopPlay() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // already stopped
            }
            player.release();
            player = null;
        }
        playTv.setText("播放");
    }

    /**
     * The kept clip as an upload item of type "audio", or null when there is none.
     */
    public OssBean getData() {
        // The bean's length is in whole seconds; its size is the file length in bytes.
        if (voiceFile == null) {
            return null;
        }
        OssBean bean = new OssBean();
        bean.setType("audio");
        bean.setLocalUrl(voiceFile.getAbsolutePath());
        bean.setLength(voiceLength);
        bean.setSize(voiceFile.length());
        return bean;
    }

    /**
     * Stops the timer and deletes an unfinished recording so it never becomes voiceFile, then
     * stops playback; the kept clip stays on disk.
     */
    public void onDestory() {
        handler.removeCallbacks(timer);
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // nothing recorded yet
            }
            recorder.release();
            recorder = null;
            if (recordingFile != null) {
                recordingFile.delete();
                recordingFile = null;
            }
        }
        stopPlay();
    }
}
