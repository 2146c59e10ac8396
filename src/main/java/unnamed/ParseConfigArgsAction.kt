package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WebPlayerBridge.parseConfigArgsAction(configStr: String) {
    // The parsed arguments replace whatever ConfigArgsStore held before.
    val args = BridgeJson.parseJson(this, configStr, ConfigArgs::class.java)
    if (args == null || args.uri == null) {
        AppLogger.forest.e("Could not parse args: %s", configStr)
        return
    }
    ConfigArgsStore.set(args)
    playUri(args.uri, args.position * 1000)
}

/**
 * Plays url on the current player from startPositionMs, with the profile's preferred languages and
 * subtitle switch; the player is driven on the main thread. Without a player nothing plays.
 */
internal suspend fun WebBridgeBase.playUri(url: String, startPositionMs: Long) {
    val preferences = getConfigAccessor()
    val builder = StreamSettingsBuilder()
    builder.startPosition = startPositionMs
    builder.audioLanguages = arrayOf(preferences.getString("pri_audio_lang", ""), preferences.getString("sec_audio_lang", ""))
    builder.audioEnabled = true
    builder.subtitleLanguages = arrayOf(preferences.getString("pri_subtitle_lang", ""), preferences.getString("sec_subtitle_lang", ""))
    builder.subtitlesEnabled = true
    builder.subtitlesOn = preferences.getBoolean("subtitles_on")
    val metadata = FileMetadata()
    metadata.url = url
    metadata.key = metadata.computeKey()
    withContext(Dispatchers.Main.immediate) {
        val player = videoView
        if (player == null) {
            AppLogger.forest.w("Player not set")
        } else {
            player.play(metadata, builder.build())
        }
    }
}
