package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * The base of the app's Application class: before the app's onCreate, it starts the crash
 * reporting core, which the app then configures.
 */
public abstract class BaseApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        CoreApp.initializeApp(this);
    }
}
