package unnamed;

import android.content.Context;

/** Reports the local (h) and remote (k) versions of a module. */
public interface fb1 {
    int h(Context context, String packageName);

    int k(Context context, String packageName, boolean forceStaging);
}
