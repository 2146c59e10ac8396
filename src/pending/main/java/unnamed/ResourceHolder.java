/*
 * Closeable wrapper whose close takes the resource manager from resourceProvider and closes it as
 * a ResourceManagerImpl; the other providers, the dispatcher and settings are left untouched.
 */
package unnamed;

import java.io.Closeable;

public final class ResourceHolder implements Closeable {
    public Provider appContext;
    public Dispatcher dispatcher;
    public Provider lifecycle;
    public Provider resourceProvider;
    public Provider sessionProvider;
    public ProviderFactory settings;

    public final void releaseResources() {
        ((ResourceManagerImpl) (ResourceManager) this.resourceProvider.get()).close();
    }

    @Override
    public final void close() {
        releaseResources();
    }
}
