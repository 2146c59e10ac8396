/*
 * Suspends while collecting the player's status publisher, as a Flow, into StatusCollector.
 */
package unnamed

import kotlinx.coroutines.rx3.asFlow

internal suspend fun WebPlayerBridge.collectMediaStatus() {
    mediaPlayerHelper.statusPublisher().asFlow()
        .collect(StatusCollector(this))
}
