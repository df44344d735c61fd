/*
 * Records one short portrait video and returns it to the caller. When the preview surface is
 * ready, surfaceCreated opens the camera and starts the preview. The record button then toggles
 * between startRecord and stopRecord, and the shared recording flag decides which one runs.
 * startRecord unlocks the camera and gives it to a MediaRecorder that writes an mp4 into the app's
 * files folder, while a Handler ticks the time label once a second. stopRecord either returns the
 * path as extra "video" with RESULT_OK and finishes, or deletes the file; cancelling and losing
 * the surface both take the delete path.
 */
package com.galnerex.ksymedialib.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.galnerex.wisdom.R;

import java.io.File;

/**
 * 小视频录制: 点一下开始, 再点一下结束 (最长15秒), 以 RESULT_OK 和 extra "video" (文件路径) 返回
 */
public class RecordActivity extends Activity implements SurfaceHolder.Callback {

    /**
     * The cap goes to setMaxDuration in milliseconds (15 * 1000 = 15000); when it is reached the
     * info listener stops the recording and keeps the clip.
     */
    private static final int MAX_SECONDS = 15;

    private SurfaceView surfaceView;
    private TextView recordBtn;
    private TextView timeTv;
    private TextView cancelTv;
    /**
     * Set in surfaceCreated and back to null in releaseCamera; while it is null, startRecord
     * returns without doing anything.
     */
    private Camera camera;
    /**
     * Holds a recorder only from startRecord until releaseRecorder sets it back to null.
     */
    private MediaRecorder recorder;
    /**
     * True only after recorder.start() succeeded. It decides whether the next tap finishes the
     * clip, and whether cancel and surfaceDestroyed must call stopRecord first.
     */
    private boolean recording;
    private String videoPath;
    /**
     * Reset to 0 in startRecord and raised by tick. Recordings end at 15 seconds, so the fixed
     * "00:" minutes part of the label is enough.
     */
    private int seconds;
    private Handler handler = new Handler();
    /**
     * Posts itself again every 1000 ms, so the label reads 00:01, 00:02 and so on. The loop ends
     * only when stopRecord or onDestroy removes the callback.
     */
    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            timeTv.setText(String.format("00:%02d", seconds));
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * 录制文件目录 (应用私有目录下的 name 子目录)
     */
    public static String getRecordFileFolder(Context context, String name) {
        // The external app-specific directory can be null when external storage is unavailable; in
        // that case the internal files directory is used. The path is returned whether or not
        // mkdirs succeeded.
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File folder = new File(base, name);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_record_video);
        surfaceView = (SurfaceView) findViewById(R.id.record_surface);
        recordBtn = (TextView) findViewById(R.id.record_btn);
        timeTv = (TextView) findViewById(R.id.record_time);
        cancelTv = (TextView) findViewById(R.id.record_cancel);
        // Opening the camera waits for surfaceCreated, because setPreviewDisplay needs a holder
        // whose surface already exists.
        surfaceView.getHolder().addCallback(this);
        recordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recording) {
                    stopRecord(true);
                } else {
                    startRecord();
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A take that is still running is stopped with keep false, which deletes its file
                // before the cancelled result is set.
                if (recording) {
                    stopRecord(false);
                }
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The preview is rotated 90 degrees for portrait. If any step throws, whatever was
            // opened is released and the screen closes with a toast.
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Without the surface there is nowhere to record the preview, so a running take is
        // discarded and then the camera is freed.
        if (recording) {
            stopRecord(false);
        }
        releaseCamera();
    }

    private void startRecord() {
        if (camera == null) {
            return;
        }
        // The file name is the current time in milliseconds plus ".mp4", inside the "ksy_sv"
        // subfolder that getRecordFileFolder creates.
        videoPath = getRecordFileFolder(this, "ksy_sv") + File.separator + System.currentTimeMillis() + ".mp4";
        recorder = new MediaRecorder();
        try {
            // The camera must be unlocked before setCamera so the recorder can use it;
            // releaseRecorder locks it again.
            camera.unlock();
            recorder.setCamera(camera);
            // MediaRecorder needs this order: sources, then output format, then encoders and
            // settings, then prepare and start. Calling them out of order throws, and the catch
            // below handles it.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // 640x480 at 1024 * 1024 = 1048576 bits per second.
            recorder.setVideoSize(640, 480);
            recorder.setVideoEncodingBitRate(1024 * 1024);
            // The orientation hint marks the file to play rotated 90 degrees, matching the rotated
            // preview.
            recorder.setOrientationHint(90);
            recorder.setMaxDuration(MAX_SECONDS * 1000);
            recorder.setOutputFile(videoPath);
            recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    // Reaching the time limit counts as finishing the take, so the clip is kept
                    // and returned.
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        stopRecord(true);
                    }
                }
            });
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            Toast.makeText(this, "录制失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // This UI state is set only once start() has succeeded.
        recording = true;
        seconds = 0;
        timeTv.setText("00:00");
        recordBtn.setText("完成");
        // The first tick runs one second after the start, giving 00:01.
        handler.postDelayed(tick, 1000);
    }

    /**
     * keep: hand the file back to the caller; otherwise the file is deleted.
     */
    private void stopRecord(boolean keep) {
        // The flag is cleared first, so a later tap starts a new take even if stopping fails.
        recording = false;
        handler.removeCallbacks(tick);
        recordBtn.setText("录制");
        boolean ok = true;
        try {
            // stop() throws a RuntimeException when no valid data was recorded, for example on a
            // second tap right after the first. In that case ok becomes false and the file is
            // deleted.
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded yet.
            ok = false;
        }
        releaseRecorder();
        if (keep && ok) {
            Intent intent = new Intent();
            intent.putExtra("video", videoPath);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // This branch also runs on cancel; the "too short" toast appears only when the caller
            // asked to keep the clip.
            new File(videoPath).delete();
            if (keep) {
                Toast.makeText(this, "录制时间太短", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            // The recorder is reset and then released, and the field is cleared so later calls
            // skip it. The camera is then relocked, and a failure to lock is only logged.
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private void releaseCamera() {
        // Preview is stopped before release, and the field is nulled so startRecord and a repeated
        // call both see that no camera is open.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the tick keeps it from posting again after the activity is gone.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
