package unnamed;

import android.os.Bundle;

/**
 * Told of an event with its parameters. AppHelper and PlatformHelper both carry this merged role;
 * only AppHelper's kinds receive events.
 */
public interface Lifecycle {
    default void D(Bundle bundle) {
        throw new UnsupportedOperationException("No event receiver in " + getClass().getSimpleName());
    }
}
