// Stand-in for the Baidu location SDK's client (com.baidu.location.LocationClient), the device's
// location. The position comes from system properties that a device driver may set:
// device.latitude, device.longitude, device.city, device.address and device.pois (names separated by
// commas); without them the device stands in Beijing. Like the SDK, it answers on the main thread,
// once for start() and once for each requestLocation().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            deliver();
        }
    }

    public void stop() {
        started = false;
    }

    /** 0 when a location is on its way, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        deliver();
        return 0;
    }

    private void deliver() {
        final BDLocation location = read(option);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private static BDLocation read(LocationClientOption option) {
        double latitude = Double.parseDouble(System.getProperty("device.latitude", "39.9151"));
        double longitude = Double.parseDouble(System.getProperty("device.longitude", "116.4039"));
        String city = System.getProperty("device.city", "北京市");
        String address = System.getProperty("device.address",
                System.getProperty("device.city") == null ? "中国北京市东城区东长安街" : "中国" + city);
        List<Poi> pois = null;
        if (option.isNeedLocationPoiList) {
            pois = new ArrayList<>();
            String names = System.getProperty("device.pois", "天安门,王府井,故宫博物院");
            for (String name : names.split(",")) {
                if (!name.trim().isEmpty()) {
                    pois.add(new Poi(String.valueOf(pois.size() + 1), name.trim(), 1.0));
                }
            }
        }
        return new BDLocation(BDLocation.TypeNetWorkLocation, latitude, longitude,
                option.isNeedAddress ? city : null, option.isNeedAddress ? address : null, pois);
    }
}
