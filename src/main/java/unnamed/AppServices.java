package unnamed;

import com.telvovia.stbemu.App;

/** The app and its component, as App hands them to the service locator. */
public final class AppServices {
    public final App app;
    public final AppComponent component;

    public AppServices(App app, AppComponent component) {
        this.app = app;
        this.component = component;
    }
}
