/*
 * Dependency-injection factory that builds a new DbCoordinator on each get from nine providers:
 * seven passed to the constructor and two time sources fixed to shared defaults. get resolves
 * every provider in constructor argument order and casts each result to its parameter type.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class DbCoordinatorFactory implements ComponentFactory {
    public final Provider contextProvider;
    public final Provider backendRegistryProvider;
    public final Provider resourceProvider;
    public final Provider schedulerProvider;
    public final Provider executorProvider;
    public final Provider guardProvider;
    public final Provider firstTimeSourceProvider;
    public final Provider secondTimeSourceProvider;
    public final Provider healthMetricsProvider;

    public DbCoordinatorFactory(
        Provider contextProvider,
        Provider backendRegistryProvider,
        Provider resourceProvider,
        ServiceFactory schedulerProvider,
        Provider executorProvider,
        Provider guardProvider,
        Provider healthMetricsProvider) {
        // The two time sources are not constructor arguments: they always come from the static
        // defaultTimeSourceProvider fields of Checks and FileDefaults, in that order.
        DefaultTimeSourceProvider firstDefault = Checks.defaultTimeSourceProvider;
        DefaultTimeSourceProvider secondDefault = FileDefaults.defaultTimeSourceProvider;
        this.contextProvider = contextProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.resourceProvider = resourceProvider;
        this.schedulerProvider = schedulerProvider;
        this.executorProvider = executorProvider;
        this.guardProvider = guardProvider;
        this.firstTimeSourceProvider = firstDefault;
        this.secondTimeSourceProvider = secondDefault;
        this.healthMetricsProvider = healthMetricsProvider;
    }

    @Override
    public final Object get() {
        // Each provider is queried on every call; a provider yielding an object of the wrong type
        // fails here with ClassCastException.
        DbCoordinator dbCoordinator = new DbCoordinator(
            (Context) contextProvider.get(),
            (BackendRegistry) backendRegistryProvider.get(),
            (Resource) resourceProvider.get(),
            (WorkScheduler) schedulerProvider.get(),
            (Executor) executorProvider.get(),
            (SyncGuard) guardProvider.get(),
            (TimeSource) firstTimeSourceProvider.get(),
            (TimeSource) secondTimeSourceProvider.get(),
            (HealthMetricsStore) healthMetricsProvider.get());
        return dbCoordinator;
    }
}
