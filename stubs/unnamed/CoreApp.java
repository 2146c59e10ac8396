// Stand-in for Firebase's app core (not served): holds the application context and the crash
// reporting and performance components that the app asks for by class. No data leaves the device.
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class CoreApp {
    private static volatile CoreApp instance;

    public final Context applicationContext;
    private final Context application;
    private final Map<Class<?>, Object> components = new HashMap<>();
    private boolean deleted;

    private CoreApp(Context context) {
        this.application = context;
        this.applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        components.put(CrashReporter.class, new CrashReporter(this));
        components.put(AppFeature.class, new AppFeature());
    }

    /**
     * Called at process start, by BaseApplication before Application.onCreate; a new application
     * object (a new process, or a new test) gets a new core.
     */
    public static synchronized CoreApp initializeApp(Context context) {
        if (instance == null || instance.application != context) {
            instance = new CoreApp(context);
        }
        return instance;
    }

    public static CoreApp getInstance() {
        CoreApp app = instance;
        if (app == null) {
            throw new IllegalStateException("Default CoreApp is not initialized in this process. Make sure to call CoreApp.initializeApp(Context) first.");
        }
        return app;
    }

    public Context getApplicationContext() {
        checkNotDeleted();
        return applicationContext;
    }

    public <T> T get(Class<T> type) {
        checkNotDeleted();
        return type.cast(components.get(type));
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("CoreApp was deleted");
        }
    }
}
