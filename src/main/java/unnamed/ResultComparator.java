package unnamed;

import android.content.Context;

/** Compares the local and remote versions of a module. */
public interface ResultComparator {
    ru getCheckResult(Context context, String packageName, fb1 provider);
}
