/*
 * Turns subtitles on or off on the bridge's video view, if one exists.
 */
package unnamed

class SubtitlesToggleCoroutine(private val bridge: WebPlayerBridge, private val enabled: Boolean) {

    suspend fun run() {
        bridge.videoView?.enableSubtitles(enabled)
    }
}
