package unnamed;

import android.app.Application;
import android.content.Context;

/** Collects what the app component is built from. */
public final class AppComponentBuilder {
    public Application application;
    public Context context;
}
