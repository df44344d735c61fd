/*
 * Application start-up. It stores itself as a static instance, initializes Realm, seeds the region
 * tree from an asset on first start, and registers push only in the main process. It also offers
 * one-shot location requests. Both public startLocation methods wrap the private one, which
 * creates a location client that stops after its first answer. That answer is filtered through
 * isLocated before the caller's listener sees it.
 */
package com.galnerex.wisdom;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.galnerex.wisdom.mall.bean.RegionsBean;
import com.galnerex.wisdom.mall.utils.Utils;
import com.solrebex.mytoolslibrary.base.BaseApplication;

import io.realm.Realm;

import java.util.List;

/**
 * 应用
 */
public class MyApp extends BaseApplication {

    /**
     * Assigned before super.onCreate, so code that runs during the base class start-up can already
     * call getInstance; it is null before onCreate.
     */
    private static MyApp instance;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        // Realm must be initialized before initRegions calls getDefaultInstance.
        Realm.init(this);
        initRegions();
        // Application.onCreate runs once in every process of the app; only the process whose name
        // equals the package name registers for push.
        if (getPackageName().equals(getProcessName(this))) {
            initPush();
        }
    }

    private void initPush() {
        PushServiceFactory.init(this);
        // Both callbacks are empty, so the registration result is not used.
        PushServiceFactory.getCloudPushService().register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
    }

    /**
     * The region tree (root id 1, then provinces, cities, districts) that the city and address
     * pickers read from Realm comes from the asset regions.json on first start.
     */
    private void initRegions() {
        Realm realm = Realm.getDefaultInstance();
        // A record with id 1 marks the tree as already seeded, so the asset is parsed only while
        // that record is missing.
        if (realm.where(RegionsBean.class).equalTo("id", 1).findFirst() == null) {
            // If parsing yields null, nothing is written, and the next start tries again because
            // id 1 is still missing.
            final RegionsBean root = JSON.parseObject(Utils.getJson(this, "regions.json"), RegionsBean.class);
            if (root != null) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // copyToRealmOrUpdate writes the root together with its nested children
                        // and updates existing rows by primary key.
                        realm.copyToRealmOrUpdate(root);
                    }
                });
            }
        }
        // Closes the instance opened above, on every path.
        realm.close();
    }

    /**
     * 当前进程名
     */
    public static String getProcessName(Context context) {
        // Looks up this process's pid in the running-process list. If the list is unavailable or
        // has no match, it returns the app's default process name, which equals the main process.
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getApplicationInfo().processName;
    }

    /**
     * 定位, 回调在主线程; 失败时经纬度为0, poi 列表为 null
     */
    public void startLocation(final LocationSuccessfulListener listener) {
        startLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // On failure the listener still gets a call, with 0, 0, an empty address and a
                // null POI list, so callers must check for these values.
                if (isLocated(location)) {
                    listener.LoctionInfoBack(location.getLatitude(), location.getLongitude(),
                            location.getAddrStr(), location.getPoiList());
                } else {
                    listener.LoctionInfoBack(0, 0, "", null);
                }
            }
        });
    }

    /**
     * 定位当前城市, 失败时不回调
     */
    public void startLocation(final LocationforCityListener listener) {
        startLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Nothing is delivered when the fix fails or the city is empty, so callers get no
                // callback at all in those cases.
                if (isLocated(location) && !TextUtils.isEmpty(location.getCity())) {
                    listener.city(location.getCity());
                }
            }
        });
    }

    /**
     * One fix: the client stops at its first answer, which goes to the listener.
     */
    private void startLocation(final BDLocationListener listener) {
        // A new client is built for each request, with address and POI lookup turned on.
        final LocationClient client = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // The client unregisters itself and stops before forwarding, so the caller gets
                // only the first answer.
                client.unRegisterLocationListener(this);
                client.stop();
                listener.onReceiveLocation(location);
            }
        });
        client.start();
    }

    /**
     * Only GPS and network fixes count as located; every other location type is treated as a
     * failure.
     */
    private boolean isLocated(BDLocation location) {
        return location != null && (location.getLocType() == BDLocation.TypeGpsLocation
                || location.getLocType() == BDLocation.TypeNetWorkLocation);
    }

    public interface LocationSuccessfulListener {
        void LoctionInfoBack(double latitude, double longitude, String address, List<Poi> poiList);
    }

    public interface LocationforCityListener {
        void city(String city);
    }
}
