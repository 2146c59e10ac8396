/*
 * Validates a permission array, drops entries that the running API level excludes, and passes the
 * rest with the request code to c8.b.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;

public abstract class PermissionHelper extends hk0 {
    public static final int DEFAULT_FLAGS = 0;

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        int keptCount;
        HashSet removedIndices = new HashSet();
        for (int index = 0; index < permissions.length; index++) {
            if (TextUtils.isEmpty(permissions[index])) {
                // One null or empty entry aborts the whole request before any filtering.
                throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(permissions) + " must not contain null or empty values");
            }
            // POST_NOTIFICATIONS is only requested from API 33 on
            if (Build.VERSION.SDK_INT < 33 && TextUtils.equals(permissions[index], "android.permission.POST_NOTIFICATIONS")) {
                removedIndices.add(Integer.valueOf(index));
            }
        }
        // There are three outcomes. If nothing is removed, the original array is passed through;
        // if some entries are removed, a compact copy is built; if all are removed, the method
        // returns without requesting anything. For example, on API 32 with [CAMERA,
        // POST_NOTIFICATIONS], index 1 is removed and kept is [CAMERA], of length 1.
        int size = removedIndices.size();
        if (size <= 0) {
            keptCount = permissions.length;
        } else if (size != permissions.length) {
            keptCount = permissions.length - size;
        } else {
            return;
        }
        String[] kept = size > 0 ? new String[keptCount] : permissions;
        if (size > 0) {
            int next = 0;
            // Survivors are copied in their original order.
            for (int index = 0; index < permissions.length; index++) {
                if (!removedIndices.contains(Integer.valueOf(index))) {
                    kept[next] = permissions[index];
                    next++;
                }
            }
        }
        if (activity instanceof e8) {
            ((e8) activity).getClass();
        }
        c8.b(activity, kept, requestCode);
    }
}
