package unnamed;

import java.util.Map;

import javax.inject.Provider;

/**
 * Injects an activity, fragment, service or receiver with the injector that its class is bound to
 * in the app's injector map.
 */
public final class DispatchingInjector implements Injector {
    private final Map<Class<?>, Provider<?>> injectorFactories;
    private final Map<String, Provider<?>> injectorFactoriesByName;

    public DispatchingInjector(Map<Class<?>, Provider<?>> injectorFactories, Map<String, Provider<?>> injectorFactoriesByName) {
        this.injectorFactories = injectorFactories;
        this.injectorFactoriesByName = injectorFactoriesByName;
    }

    /** Returns false when no injector is bound for the instance's class. */
    public boolean maybeInject(Object instance) {
        Provider<?> provider = injectorFactories.get(instance.getClass());
        if (provider == null) {
            provider = injectorFactoriesByName.get(instance.getClass().getName());
        }
        if (provider == null) {
            return false;
        }
        ScreenFactory factory = (ScreenFactory) provider.get();
        factory.create(instance).inject(instance);
        return true;
    }

    @Override
    public void inject(Object instance) {
        if (!maybeInject(instance)) {
            throw new IllegalArgumentException("No injector factory bound for " + instance.getClass().getCanonicalName());
        }
    }
}
