// Stand-in for Play services' dynamite module lookup (Play services are not served): no module is
// installed or available, so both versions are 0.
package unnamed;

import android.content.Context;

public final class ValueLookup {
    private ValueLookup() {
    }

    public static int getFlags(Context context, String moduleId) {
        return 0;
    }

    public static int getCheckMode(Context context, String moduleId, boolean forceStaging) {
        return 0;
    }
}
