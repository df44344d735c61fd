/*
 * Sets up the app's image and error directory paths and turns camera, gallery and multi-pick
 * results into paths of local files. Each take* method starts an activity with its own private
 * request code, and getPhotoPath uses that code to decide how to read the result. Content URIs are
 * copied into PATH_IMAGE by copyToImageDir. When asked, large pictures are shrunk by scaleDown and
 * saveBitmap. cameraUri is static state shared between takePhoto and getPhotoPath, so a capture
 * has to be resolved before the next takePhoto overwrites it.
 */
package com.solrebex.mytoolslibrary.library.pictureutil;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's directories, and pictures from the camera or the gallery: start the picker with one
 * of the take* methods, then hand the result in onActivityResult to getPhotoPath.
 */
public class PictureUtil {
    /**
     * These codes tie a result back to the take* method that started it; getPhotoPath returns null
     * for any other code.
     */
    private static final int REQUEST_CAMERA = 3021;
    private static final int REQUEST_LOCAL = 3022;
    private static final int REQUEST_LOCAL_LIST = 3023;
    /**
     * Pictures wider or taller than this are scaled down when getPhotoPath is asked to.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Cached and picked images; ends with a separator.
     */
    public static String PATH_IMAGE;
    /**
     * Crash logs; ends with a separator.
     */
    public static String PATH_ERROR;

    /**
     * Set by takePhoto to the MediaStore entry the camera writes into. getPhotoPath deletes that
     * entry and clears this field only when the result is not OK.
     */
    private static Uri cameraUri;
    /**
     * Appended to generated file names so that two files made in the same millisecond still get
     * different names. It is only changed inside the synchronized newImageFile.
     */
    private static int fileCount;

    public static void initPath(Context context, String appName) {
        // External app storage can be unavailable, in which case this returns null and the
        // internal files directory is used instead.
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File root = new File(base, appName);
        // Only the paths are computed here; newImageFile creates the image directory on first use.
        // With appName "demo", for example, PATH_IMAGE ends in "demo/image/".
        PATH_IMAGE = new File(root, "image").getAbsolutePath() + File.separator;
        PATH_ERROR = new File(root, "error").getAbsolutePath() + File.separator;
    }

    public static void takePhoto(Activity activity) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Reserving a MediaStore entry first gives the camera a place to write the full-size
        // picture. If insert returns null, the intent has no EXTRA_OUTPUT and the camera may
        // return only a thumbnail Bitmap, which getPhotoPath handles.
        cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        }
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void takePhotoFromLocal(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_LOCAL);
    }

    public static void takePhotoListFromLocal(Activity activity, int maxCount) {
        Intent intent = new Intent(activity, ChosePictureActivity.class);
        // For this request, getPhotoPath reads the result from the "list" string-array extra.
        intent.putExtra("size", maxCount);
        activity.startActivityForResult(intent, REQUEST_LOCAL_LIST);
    }

    public static List<String> getPhotoPath(int requestCode, int resultCode, Intent data, Fragment host, boolean original) {
        return getPhotoPath(requestCode, resultCode, data, host.getActivity(), original);
    }

    /**
     * Returns the files of a camera, gallery or multi-pick result, or null for any other result.
     * original false: pictures larger than MAX_SIDE are replaced by smaller copies (slow).
     */
    public static List<String> getPhotoPath(int requestCode, int resultCode, Intent data, Activity host, boolean original) {
        // A cancelled capture still leaves behind the entry that takePhoto inserted, so that entry
        // is removed here. A null host also counts as a failure, since there is no resolver to
        // use.
        if (resultCode != Activity.RESULT_OK || host == null) {
            if (requestCode == REQUEST_CAMERA && cameraUri != null && host != null) {
                host.getContentResolver().delete(cameraUri, null, null);
                cameraUri = null;
            }
            return null;
        }
        List<String> paths = new ArrayList<String>();
        if (requestCode == REQUEST_CAMERA) {
            String path = null;
            if (cameraUri != null) {
                path = copyToImageDir(host, cameraUri);
            } else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                // This is the fallback when no output URI was reserved: the camera's thumbnail is
                // saved at JPEG quality 100.
                path = saveBitmap((Bitmap) data.getExtras().get("data"), 100);
            }
            if (path != null) {
                paths.add(path);
            }
        } else if (requestCode == REQUEST_LOCAL) {
            if (data != null && data.getData() != null) {
                String path = copyToImageDir(host, data.getData());
                if (path != null) {
                    paths.add(path);
                }
            }
        } else if (requestCode == REQUEST_LOCAL_LIST) {
            // Paths from the multi-picker are used as they are, without copying.
            if (data != null && data.getStringArrayListExtra("list") != null) {
                paths.addAll(data.getStringArrayListExtra("list"));
            }
        } else {
            return null;
        }
        // Scaling writes new files and leaves the originals in place. A path stays unchanged if
        // the picture is already small enough, cannot be decoded, or cannot be saved.
        if (!original) {
            for (int i = 0; i < paths.size(); i++) {
                paths.set(i, scaleDown(paths.get(i)));
            }
        }
        return paths;
    }

    private static String copyToImageDir(Context context, Uri uri) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            File file = newImageFile();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // Copies the stream in 8 KB chunks until read reports the end.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            // Both streams are closed on every exit, including the early null return.
            close(in);
            close(out);
        }
    }

    private static String scaleDown(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample size doubles until the longer side fits. For a 4000x3000 photo: 4000/2 = 2000
        // is still too large, 4000/4 = 1000 fits, so sample is 4 and the decoded picture is about
        // 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        if (sample == 1) {
            return path;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        // The smaller copy is encoded at JPEG quality 80, and its bitmap is recycled right away to
        // free the pixels.
        String scaled = saveBitmap(bitmap, 80);
        bitmap.recycle();
        return scaled == null ? path : scaled;
    }

    private static String saveBitmap(Bitmap bitmap, int quality) {
        OutputStream out = null;
        try {
            File file = newImageFile();
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            close(out);
        }
    }

    /**
     * Synchronized so that concurrent callers never get the same fileCount. mkdirs creates
     * PATH_IMAGE when it is missing, which means initPath must have set PATH_IMAGE before this
     * runs.
     */
    private static synchronized File newImageFile() {
        File dir = new File(PATH_IMAGE);
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + "_" + (fileCount++) + ".jpg");
    }

    /**
     * Failures while closing are swallowed, so cleanup in a finally block cannot replace the
     * method's result.
     */
    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
