// Stand-in for cn.finalteam.toolsfinal (toolsfinal library, not served by any registry): only the member the code calls.
package cn.finalteam.toolsfinal;

import android.content.Context;
import android.content.pm.PackageManager;

public class ManifestUtils {

    /**
     * The app's versionName, "" when it can't be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
