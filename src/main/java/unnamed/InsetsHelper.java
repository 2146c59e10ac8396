/*
 * Static pass-throughs to the WindowInsets.Builder constructors and setters, plus one MediaSession
 * factory, so callers can build insets and sessions through plain method calls. A typical use
 * creates a builder with newInsetsBuilder or newInsetsBuilderFrom and then applies one or more
 * setters to it.
 */
package unnamed;

import android.app.Application;
import android.graphics.Insets;
import android.media.session.MediaSession;
import android.view.WindowInsets;

public abstract class InsetsHelper {
    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static MediaSession createMediaSession(Application application, String str) {
        // Passes null for the session-info Bundle, so no extra session info is attached.
        return new MediaSession(application, str, null);
    }

    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder newInsetsBuilderFrom(WindowInsets windowInsets) {
        // The builder starts from the given insets, so only the setters called afterwards change
        // any values.
        return new WindowInsets.Builder(windowInsets);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
