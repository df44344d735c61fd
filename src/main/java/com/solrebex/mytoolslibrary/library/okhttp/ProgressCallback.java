package com.solrebex.mytoolslibrary.library.okhttp;

/**
 * <p>
 * 进度回调
 * </p>
 *
 */
interface ProgressCallback {

    /**
     * 更新进度
     *
     * @param progress     the progress value
     * @param networkSpeed network speed  bytes/S
     * @param done         is whether finish
     */
    void updateProgress(int progress, long networkSpeed, boolean done);

}
