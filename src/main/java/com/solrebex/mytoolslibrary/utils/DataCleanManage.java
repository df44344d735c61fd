/*
 * Measures and empties the app's internal and external cache directories. Both jobs walk the
 * directory tree recursively. Sizing adds up every file length. Cleaning deletes children depth
 * first, so each directory is already empty when its own delete is tried.
 */
package com.solrebex.mytoolslibrary.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用缓存：内部缓存目录和外部缓存目录
 */
public class DataCleanManage {

    /**
     * A missing external cache directory counts as 0 bytes, and StringUtil.getFormatSize turns the
     * total into text such as 3.20MB.
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        size += getFolderSize(context.getExternalCacheDir());
        return StringUtil.getFormatSize(size);
    }

    /**
     * Empties both cache directories and every extra directory given. Null entries are skipped.
     */
    public static void cleanApplicationData(Context context, String... filepath) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        if (filepath != null) {
            for (String path : filepath) {
                if (path != null) {
                    deleteContents(new File(path));
                }
            }
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // A plain file counts its own length; a directory adds up its children, and a listing that
        // returns null counts as 0.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * The directory passed in is kept and only its contents go. Null, or a path that is not a
     * directory, is left alone.
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteContents(child);
                // This delete comes after the recursive call because File.delete fails on a
                // directory that still has entries.
                child.delete();
            }
        }
    }
}
