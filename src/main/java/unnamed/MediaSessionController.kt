package unnamed

import android.content.Context
import android.media.session.MediaSession
import android.media.session.PlaybackState
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Keeps the system media session of the current player: a player opens one when it starts
 * playing (BasePlayer.startMediaSession) and closes it when it stops. While a session is open it
 * shows the current player's state and the actions that state allows.
 */
class MediaSessionController(val context: Context, private val playerHelper: MediaPlayerHelperImpl) {
    val tag = "StbEmu"
    var session: MediaSession? = null
    /** Lives as long as the session follows a player; stopMediaSession cancels it. */
    var scope: CoroutineScope? = null

    /** Shows the current player's state on the session and follows its changes. */
    fun updateSession() {
        val session = session ?: return
        scope?.cancel()
        val player = playerHelper.player()
        publishState(session, player)
        session.isActive = true
        val subscription: Disposable = player.statusPublisher.subscribe { publishState(session, player) }
        val newScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        newScope.coroutineContext[kotlinx.coroutines.Job]?.invokeOnCompletion { subscription.dispose() }
        scope = newScope
    }

    private fun publishState(session: MediaSession, player: Player) {
        val position = try {
            player.getCurrentPosition()
        } catch (e: RuntimeException) {
            PlaybackState.PLAYBACK_POSITION_UNKNOWN
        }
        session.setPlaybackState(
            PlaybackState.Builder()
                .setActions(player.availableActions)
                .setState(player.state, position, 1.0f)
                .build()
        )
    }
}

/** The session's callback. The app takes media keys through its own key maps, so it adds nothing. */
class MediaSessionCallback : MediaSession.Callback()
