/*
 * Checks how MediaPlayerHelperImpl picks and swaps engines, using the four that PlayerScreen
 * registers. The profile's mediaPlayer id selects the current player, and the same instance is
 * returned on the next call. An unregistered id falls back to exo. reloadPlayer moves the playing
 * media from the old engine to the new one. A media session opens on play only while
 * use_media_sessions is on.
 */
package unnamed

import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2
import com.telvovia.stbemu.core.player.ijk.impl.IjkPlayer
import com.telvovia.stbemu.core.player.vlc.impl.VlcPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerManagerTest {
    private lateinit var screen: PlayerScreen

    @Before
    fun setUp() {
        screen = PlayerScreen()
    }

    @After
    fun tearDown() {
        screen.release()
    }

    @Test
    fun `the current profile's media player becomes the current player`() {
        screen.config.profile.mediaPlayer = "vlc"

        val player = screen.helper.player()

        assertTrue(player is VlcPlayer)
        assertEquals("vlc", screen.helper.playerId)
        // A second call returns the same instance rather than building another.
        assertSame(player, screen.helper.player())
    }

    @Test
    fun `a media player that is not registered falls back to the default engine`() {
        screen.config.profile.mediaPlayer = "no-such-player"

        // Exo is the only engine registered with true in PlayerScreen, and it is the one chosen
        // here.
        assertTrue(screen.helper.player() is ExoPlayer2)
        assertEquals("exo", screen.helper.playerId)
    }

    @Test
    fun `switching the engine stops the old player and plays its media on the new one`() = serve("channel.ts" to ByteArray(188)).use { server ->
        val url = server.url() + "channel.ts"
        val ijk = screen.current(IjkPlayer::class.java)
        ijk.play(media(url), settings())
        // The wait's result is not asserted; it only gives ijk time to start.
        screen.runUntil { ijk.isPlaying() }

        val vlc = screen.current(VlcPlayer::class.java)
        // With vlc made current, reloadPlayer is expected to stop ijk and hand its URL to vlc.
        screen.helper.reloadPlayer()

        assertFalse(ijk.isPlaying())
        assertEquals("vlc", screen.helper.playerId)
        assertEquals(url, vlc.videoUrl)
        assertTrue(screen.runUntil { vlc.isPlaying() })
    }

    @Test
    fun `a starting player opens a media session only while the setting is on`() {
        val settings = ComponentHolder.component.settingsRepositoryProvider.get() as SettingsRepositoryImpl
        val sessions = ComponentHolder.component.mediaSessionListenerProvider.get() as MediaSessionController
        val url = "http://localhost/live/channel.ts"
        // With the setting off, playing is expected to leave the controller's session null.
        settings.putValue(0, "use_media_sessions", false)
        screen.current(IjkPlayer::class.java).play(media(url), settings())
        assertNull(sessions.session)

        settings.putValue(0, "use_media_sessions", true)
        // Once the setting is on, the next play is expected to open an active session. No server
        // answers this URL, and the check runs straight after play.
        screen.current(IjkPlayer::class.java).play(media(url), settings())

        assertTrue(sessions.session!!.isActive)
    }
}
