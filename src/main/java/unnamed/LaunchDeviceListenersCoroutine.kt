/*
 * Launches two coroutines in one scope: one from device info and controller, one from context,
 * listener and key callback.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun LaunchDeviceListenersCoroutine(
    controller: RemoteControlServer,
    deviceInfo: DeviceInfo,
    listener: RemoteControlServer,
    context: Context,
    onKeyDown: (Any?) -> Unit,
    scope: CoroutineScope
): Job {
    scope.launch(block = UnitContinuationInput(deviceInfo, controller, null))
    // Only this Job is returned, so cancelling it leaves the first coroutine running.
    return scope.launch(block = UnitContinuationKeyHolder(context, listener, null, onKeyDown))
}
