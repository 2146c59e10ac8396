/*
 * Lifecycle observer with a shared INSTANCE that reports activity pauses as state 2 and resumes as
 * state 1 to whatever ForegroundCallbacks is stored in the static field. Callbacks must be
 * assigned before a resume for that resume to be seen; a resume with none assigned sets
 * wasInBackground instead. The other lifecycle methods only check their arguments.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public static ForegroundCallbacks currentCallbacks;
    public static boolean wasInBackground;
    public static final ForegroundTracker INSTANCE = new ForegroundTracker();

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ForegroundCallbacks callbacks = currentCallbacks;
        if (callbacks != null) {
            // A pause with no callbacks assigned is dropped without setting any flag.
            callbacks.onStateChanged(2);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Unit unit = null;
        Intrinsics.checkNotNullParameter(activity, "activity");
        ForegroundCallbacks callbacks = currentCallbacks;
        if (callbacks != null) {
            callbacks.onStateChanged(1);
            unit = Unit.INSTANCE;
        }
        // unit stays null only when no callbacks were set, so the flag records a resume nobody was
        // told about; this class never clears it.
        if (unit == null) {
            wasInBackground = true;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
