/*
 * Application subclass that, on creation, fills process-wide static fields (context, screen size,
 * status bar height, version name), sets up preferences and picture paths, may install a crash
 * handler, and configures the OkHttpFinal singleton. Other classes read these statics directly, so
 * their values only hold real data after onCreate has run doInit. When installed, the crash
 * handler writes the uncaught exception's trace to a timestamped text file under
 * PictureUtil.PATH_ERROR and then kills the process.
 */
package com.solrebex.mytoolslibrary.base;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.finalteam.toolsfinal.ManifestUtils;

import com.solrebex.mytoolslibrary.library.okhttp.Constants;
import com.solrebex.mytoolslibrary.library.okhttp.OkHttpFinal;
import com.solrebex.mytoolslibrary.library.okhttp.OkHttpFinalConfiguration;
import com.solrebex.mytoolslibrary.library.okhttp.Part;
import com.solrebex.mytoolslibrary.library.pictureutil.PictureUtil;
import com.solrebex.mytoolslibrary.library.skin.base.SkinBaseApplication;
import com.solrebex.mytoolslibrary.utils.LogUtils;
import com.solrebex.mytoolslibrary.utils.PreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Headers;
import okhttp3.Interceptor;

/**
 * <pre>
 * 应用基类
 *
 * 方便对应用做一些初始化的操作
 * 方便获取手机屏幕高度，宽度，状态栏高度
 * </pre>
 */
public class BaseApplication extends SkinBaseApplication {

    private static final String TAG = "MyApp";
    public static int SDK_VERSION = Build.VERSION.SDK_INT;//API版本号
    /**
     * Fallback screen size in pixels, replaced by the real display metrics in initResolution;
     * Constants.getCommonHeaders reads these, so headers built earlier would carry 480 and 800.
     */
    public static int mWidth = 480;//宽度px
    public static int mHeight = 800;//高度px
    /**
     * Stays 0 if the reflective lookup in initStatusHeight fails.
     */
    public static int STATUS_HEIGHT;//状态栏高度
    public String myPackname;//应用标识
    /**
     * Set at the start of doInit; getContext returns null before that.
     */
    public static Context mContext;
    /**
     * 设备唯一识别码
     */
    public static String DEVICE_ID = "";
    /**
     * app版本号
     */
    public static String VERSION_NAME = "";
    /**
     * 未捕获异常处理器
     */
    private MyUncaughtExceptionHandler uncaughtExceptionHandler;
    private PendingIntent restartIntent;

    @Override
    public void onCreate() {
        super.onCreate();
        doInit();
    }

    /**
     * Order matters: initResolution must run before initOkHttpFinal because the common headers are
     * built from mWidth, mHeight and VERSION_NAME, and PictureUtil.initPath sets up the directory
     * the crash handler later writes to.
     */
    public void doInit() {
        mContext = getApplicationContext();
        myPackname = getAppInfo();
        PreferenceUtil.init(this);
        initStatusHeight();//初始化状态栏高度
        initResolution();//初始化分辨率
        PictureUtil.initPath(this, myPackname);
        initErrorLog();//初始化异常日志捕捉类
        initOkHttpFinal();//初始化httpFinal
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * @function 初始化状态栏高度
     */
    private void initStatusHeight() {
        try {

            // Reads the status bar height resource id from the platform's internal dimen class by
            // reflection, then converts that dimension to pixels; any failure is caught and the
            // height keeps its previous value.
            Class<?> localClass = Class.forName("com.android.internal.R$dimen");
            Object localObject = localClass.newInstance();
            int statusBarId = Integer.parseInt(localClass.getField("status_bar_height").get(localObject).toString());
            STATUS_HEIGHT = getResources().getDimensionPixelSize(statusBarId);
            System.out.println(STATUS_HEIGHT);
        } catch (Exception localClassNotFoundException) {
            localClassNotFoundException.printStackTrace();
        }
    }

    /**
     * @function 计算手机的分辨率
     */
    public void initResolution() {
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        BaseApplication.mWidth = dm.widthPixels;
        BaseApplication.mHeight = dm.heightPixels;
        // The version name is later sent as a request header, so it must be set before
        // initOkHttpFinal.
        VERSION_NAME = ManifestUtils.getVersionName(this);
    }

    /**
     * 应用包名
     */
    public String packgeName;

    public void initErrorLog() {
        packgeName = getPackageName();
        // The handler is installed only when LogUtils.sLevel is at or below Log.WARN (5); a higher
        // level leaves the existing default handler in place.
        if (LogUtils.sLevel <= Log.WARN) {
            cauchException();
        }
    }

    private void cauchException() {
        // Replaces the process-wide default handler without keeping the previous one, so after a
        // crash only this class's logging and process kill run.
        uncaughtExceptionHandler = new MyUncaughtExceptionHandler();
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
    }

    /**
     * 捕捉类
     */
    private class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            // Runs on the crashing thread: prints the trace, writes it to a file, then ends the
            // process.
            ex.printStackTrace();
            saveCatchInfo2File(ex);
            finishProgram();
        }
    }

    /**
     * 保存错误日志
     *
     * @param ex 要保存的异常
     * @return 日志文件名，目录无法创建时为空串，写入失败时为null
     */
    private String saveCatchInfo2File(Throwable ex) {
        // Collects the exception's trace and then each cause in turn into one string.
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        String fileName = null;
        try {
            // The name is month-day-hour-minute-second plus .txt, so two crashes in the same
            // second map to the same file and the later one overwrites it.
            DateFormat formatter = new SimpleDateFormat("MM-dd-HH-mm-ss", Locale.getDefault());
            String time = formatter.format(new Date());
            fileName = time + ".txt";
            System.out.println("fileName:" + fileName);
            // Only writes when external storage is mounted; otherwise no file is created but the
            // name is still returned.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(PictureUtil.PATH_ERROR);
                if (!dir.exists()) {
                    if (!dir.mkdirs()) {
                        fileName = "";
                        return fileName;
                    }
                }
                FileOutputStream errorapp = new FileOutputStream(PictureUtil.PATH_ERROR + fileName);
                try {
                    errorapp.write(result.getBytes());
                } finally {
                    errorapp.close();
                }
            }
        } catch (Exception e) {
            System.out.println("an error occured while writing file..." + e.getMessage());
            fileName = null;
        }
        return fileName;
    }

    /**
     * 退出应用程序提供的方法
     */
    public void finishProgram() {
        // Kills the current process by its own pid; the crash handler relies on this to stop the
        // app after logging.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * @return 应用标识
     * @function 获取应用信息
     */
    private String getAppInfo() {
        // Returns a fixed identifier rather than reading the manifest; it is passed to
        // PictureUtil.initPath.
        String appName = "quanjingmall";
        return appName;
    }

    private void initOkHttpFinal() {

        // Common params and interceptors start empty; the headers come from
        // Constants.getCommonHeaders, so screen size and version must already be set.
        List<Part> commomParams = new ArrayList<>();
        Headers commonHeaders = Constants.getCommonHeaders(this);
        List<Interceptor> interceptorList = new ArrayList<>();


        OkHttpFinalConfiguration.Builder builder = new OkHttpFinalConfiguration.Builder()
                // 设置公共参数
                .setCommenParams(commomParams)
                // 设置公共Header
                .setCommenHeaders(commonHeaders)
                // 设置超时时间
                .setTimeout(Constants.REQ_TIMEOUT)
                // 设置拦截器
                .setInterceptors(interceptorList)
                // 设置debug
                .setDebug(true);

        // 初始化
        OkHttpFinal.getInstance().init(builder.build());
    }

}
