package com.solrebex.mytoolslibrary.library.okhttp;

/**
 * <p>
 * 文件下载数据回调
 * </p>
 *
 */
public class FileDownloadCallback {

    /**
     * 开始（下载/上传）
     */
    public void onStart() {
    }

    /**
     * （下载/上传）进度反馈
     *
     * @param progress     进度
     * @param networkSpeed 每秒网络速度
     */
    public void onProgress(int progress, long networkSpeed) {

    }

    /**
     * 下载失败
     */
    public void onFailure() {

    }

    /**
     * （下载/上传）完毕
     */
    public void onDone() {

    }

}
