package unnamed

import java.util.Locale

/**
 * The STB events a portal receives through its stbEvent.onEvent(code) handler: the player's state
 * changes and the HDMI link.
 */
object StbEvents {
    const val END_OF_STREAM = 1
    const val GOT_INFO = 2
    const val PLAYBACK_STARTED = 4
    const val OPEN_ERROR = 5
    const val GOT_VIDEO_INFO = 7
    const val HDMI_CONNECTED = 32
    const val HDMI_DISCONNECTED = 33

    /** The event code of a player state, or null for states the portal isn't told about. */
    @JvmStatic
    fun codeOf(event: PlayerEvent): Int? = when (event) {
        PlayerEvent.EVENT_EOF -> END_OF_STREAM
        PlayerEvent.EVENT_GOT_INFO -> GOT_INFO
        // VLC and MPV report the start of playback as EVENT_PLAYING.
        PlayerEvent.EVENT_PLAY_START, PlayerEvent.EVENT_PLAYING -> PLAYBACK_STARTED
        PlayerEvent.EVENT_ERROR, PlayerEvent.EVENT_HTTP_ERROR, PlayerEvent.EVENT_FORMAT_NOT_SUPPORTED -> OPEN_ERROR
        PlayerEvent.EVENT_GOT_VIDEO_INFO -> GOT_VIDEO_INFO
        else -> null
    }

    /** The script that hands code to the page's handler, if the page has one. */
    @JvmStatic
    fun script(code: Int): String = String.format(
        Locale.US,
        "if (typeof stbEvent !== 'undefined' && typeof stbEvent.onEvent === 'function') { stbEvent.onEvent(%d); }",
        code,
    )
}
