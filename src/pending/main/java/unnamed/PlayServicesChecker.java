/*
 * Decides whether Google Play services is usable and caches the answer in static isVerified and
 * isChecked, so the package lookup and l32 checks run at most once in the normal case. The return
 * value also becomes true on any build whose Build.TYPE is not "user".
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PlayServicesChecker {
    public static boolean isVerified;
    public static boolean isChecked;

    public static final AtomicBoolean atomicBooleanInstance;

    static {
        new AtomicBoolean();
        atomicBooleanInstance = new AtomicBoolean();
    }


    public static boolean isGooglePlayServicesInstalled(Context context) {
        if (!isChecked) {
            try {
                PackageInfo packageInfo = mn6.a(context).b(64, "com.google.android.gms");
                l32.a(context);
                // Verified only when package info exists, l32.d(info, false) is false and
                // l32.d(info, true) is true.
                if (packageInfo == null || l32.d(packageInfo, false) || !l32.d(packageInfo, true)) {
                    isVerified = false;
                } else {
                    isVerified = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // isVerified keeps its earlier value (false by default), and finally still sets
                // isChecked, so later calls do not retry the lookup.
                Log.w("GooglePlayServicesUtil", "Cannot find Google Play services package name.", e);
            } finally {
                isChecked = true;
            }
        }
        // Example: on a "userdebug" build this returns true even though isVerified is false.
        return isVerified || !"user".equals(Build.TYPE);
    }

}
