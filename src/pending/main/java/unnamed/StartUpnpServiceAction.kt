/*
 * Starts the UPnP service once, under its lock. It builds the router factory, registry and router,
 * starts the router, then creates the dispatcher. Only then is the service marked started.
 */
package unnamed

import com.telvovia.stbemu.features.network.upnp.impl.android.AndroidUpnpServiceImpl

internal suspend fun AndroidUpnpServiceImpl.callStartUpnpService1() {
    val service = upnpService

    synchronized(service.lock) {
        // Calls made after a successful start do nothing.
        if (!service.started) {
            service.logger.info("Starting UPnP service...");

            service.logger.debug("Using configuration: " + service.config.javaClass
                .name
            );

            var factory_ = RouterFactory(service)
            service.routerFactory = factory_
            var registry_ = service.createRegistry()
            service.registry = registry_
            var router_ = service.createRouter(factory_, registry_)
            service.router = router_
            try {
                router_.start()
            } catch (ex: RouterEnableException) {
                // The service stays unstarted, so a later call builds everything again.
                throw RuntimeException("Enabling network router failed: $ex", ex)
            }

            service.dispatcher = UpnpDispatcher(
                service.config,
                factory_,
                registry_
            )
            service.logger.debug("UPnP service started successfully");
            service.started = true;
            // The started event is sent only when a start was requested.
            if (service.startRequested) {
                service.dispatcher.notifyStarted(StartedEvent());
            }
        }
    }
}
