/*
 * Stores the new state on the bridge, then launches a scaling task for it.
 */
package unnamed

internal suspend fun StateScaleCoroutine(
    bridge: StbBridge,
    state: Int,
    scale: Int,
    x: Int,
    y: Int
) {
    bridge.currentState = state
    val task = ScaleStateTask(bridge, state, x, y, null)
    bridge.launchTask(task)
}
