// Stand-in for cn.finalteam.toolsfinal (toolsfinal library, not served by any registry): only the member the code calls.
package cn.finalteam.toolsfinal;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtils {

    /**
     * The device id from TelephonyManager, "" when it is missing or the permission is not
     * granted. Never null, because it is sent as a request header.
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
