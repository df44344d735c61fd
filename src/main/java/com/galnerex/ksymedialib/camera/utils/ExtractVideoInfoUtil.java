/*
 * Reads facts from the one video path given to the constructor: its duration, and its first frame
 * saved as a JPEG. Each call creates its own MediaMetadataRetriever and frees it in a finally
 * block, so calls do not depend on each other. Any failure ends as "0" for the duration or null
 * for the image path.
 */
package com.galnerex.ksymedialib.camera.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 读取视频时长, 截取视频首帧
 */
public class ExtractVideoInfoUtil {

    private String videoPath;

    public ExtractVideoInfoUtil(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * 时长(毫秒), 读不到时为 "0"
     */
    public String getVideoLength() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration is a decimal string in milliseconds, for example "15000" for fifteen
            // seconds, so callers must parse it.
            return duration == null ? "0" : duration;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return "0";
        } finally {
            release(retriever);
        }
    }

    /**
     * 把首帧写成 jpg 放进 outputFolder, 返回图片路径; 取不到帧时返回 null
     */
    public String extractFrames(String outputFolder) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // OPTION_CLOSEST_SYNC at time 0 picks the sync frame nearest the start of the video.
            Bitmap bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (bitmap == null) {
                return null;
            }
            File folder = new File(outputFolder);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // The millisecond timestamp in the name keeps repeated extractions into the same
            // folder from overwriting each other.
            File file = new File(folder, "thumb_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                // JPEG quality is 90 on a 0 to 100 scale; the stream is closed even if compress
                // throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            bitmap.recycle();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            release(retriever);
        }
    }

    /**
     * Errors from release are logged and swallowed, so the finally block never replaces the value
     * the caller already computed.
     */
    private void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
