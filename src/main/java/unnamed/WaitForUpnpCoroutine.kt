package unnamed

import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Waits until UPnP control point is available
 * and registers a listener on it
 */
internal suspend fun WaitForUpnpCoroutine(registry: UpnpServiceProviderImpl) {
        // Polls every 100 ms with no upper limit. Only cancelling the coroutine stops the wait
        // early.
        while (registry.upnpService()?.controlPoint == null) {
            // Just wait
            delay(100.toDuration(DurationUnit.MILLISECONDS))
        }

        // Okay, control point is available
        AppLogger.forest.d(
            "UPnP control point available: %s",
            registry.upnpService()?.controlPoint
        )
        registry.upnpRegistry()
            ?.addListener(ControlPointListener())
    }
