// Stand-in for Firebase Crashlytics (not served): keeps the crash report collection switch that
// the app sets, persisted as Crashlytics does; it sends no reports.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class CrashReporter {
    public final Core core;

    CrashReporter(CoreApp app) {
        core = new Core(new Arbiter(app));
    }

    public static final class Core {
        public final Arbiter arbiter;

        Core(Arbiter arbiter) {
            this.arbiter = arbiter;
        }
    }

    /** Decides whether crash reports are collected: the app's setting, else the manifest's. */
    public static final class Arbiter {
        private static final String PREFERENCES_NAME = "com.google.firebase.crashlytics";
        private static final String COLLECTION_ENABLED_KEY = "firebase_crashlytics_collection_enabled";

        public final CoreApp app;
        public final SharedPreferences preferences;
        public final Object taskLock = new Object();
        public TaskSource enabledTask = new TaskSource();
        public boolean taskResolved;
        public boolean setInManifest;
        public Boolean collectionEnabled;

        Arbiter(CoreApp app) {
            this.app = app;
            this.preferences = app.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            if (preferences.contains(COLLECTION_ENABLED_KEY)) {
                collectionEnabled = preferences.getBoolean(COLLECTION_ENABLED_KEY, true);
            } else {
                collectionEnabled = readManifestValue(app.applicationContext);
                setInManifest = collectionEnabled != null;
            }
            synchronized (taskLock) {
                if (isCollectionEnabled()) {
                    enabledTask.trySetResult(null);
                    taskResolved = true;
                }
            }
        }

        /** The manifest's firebase_crashlytics_collection_enabled meta-data, or null when absent. */
        public Boolean readManifestValue(Context context) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                if (metaData != null && metaData.containsKey(COLLECTION_ENABLED_KEY)) {
                    return metaData.getBoolean(COLLECTION_ENABLED_KEY);
                }
            } catch (PackageManager.NameNotFoundException e) {
                AppLogger.forest.e(e, "Could not read data collection permission from manifest");
            }
            return null;
        }

        public synchronized boolean isCollectionEnabled() {
            // With no app or manifest value this gives true, where Crashlytics falls back to the
            // Firebase app's data collection default.
            return collectionEnabled != null ? collectionEnabled : true;
        }
    }
}
