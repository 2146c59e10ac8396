package unnamed;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/** The injector map keyed by class name, which the app leaves empty. */
public final class EmptyInjectorMap {
    private EmptyInjectorMap() {
    }

    public static Map<String, Provider<?>> instance() {
        return Collections.emptyMap();
    }
}
