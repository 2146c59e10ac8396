package unnamed;

import javax.inject.Provider;

/** Lazy handles over providers: the provider runs once, on the first get(), under a lock. */
public final class LazyProviders implements LazyValue {
    private static final Object UNINITIALIZED = new Object();

    private volatile Provider<?> provider;
    private volatile Object instance = UNINITIALIZED;

    private LazyProviders(Provider<?> provider) {
        this.provider = provider;
    }

    public static LazyValue lazy(Provider<?> provider) {
        if (provider instanceof LazyValue) {
            return (LazyValue) provider;
        }
        return new LazyProviders(provider);
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    instance = result;
                    provider = null;
                }
            }
        }
        return result;
    }
}
