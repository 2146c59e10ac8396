package unnamed

import android.content.Intent
import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2
import com.telvovia.stbemu.core.player.ijk.impl.IjkPlayer
import com.telvovia.stbemu.core.player.mpv.impl.MpvPlayer
import com.telvovia.stbemu.core.player.vlc.impl.VlcPlayer
import `is`.xyz.mpv.MPVLib
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.videolan.libvlc.Media

/** Each engine adapter driven through its library (the stand-ins, or media3 itself for exo). */
@RunWith(RobolectricTestRunner::class)
class PlayerAdaptersTest {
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
    fun `ijk prepares the stream, starts it on preparation and reports pausing`() {
        val player = screen.current(IjkPlayer::class.java)
        val states = screen.states(player)

        player.play(media("http://localhost/live/channel.ts"), settings())

        assertTrue(screen.runUntil { PlayerEvent.EVENT_PLAY_START in states })
        assertTrue(player.isPlaying())
        player.pause()
        assertEquals(PlayerEvent.EVENT_PAUSED, states.last())
    }

    @Test
    fun `vlc hands the stream settings to the media and reports playing`() {
        val player = screen.current(VlcPlayer::class.java)
        val states = screen.states(player)

        player.play(media("http://localhost/film.mkv"), settings(startPosition = 90_500, audioLanguages = arrayOf("eng", "ger")))

        assertTrue(screen.runUntil { PlayerEvent.EVENT_PLAYING in states })
        val options = (player.mediaPlayer!!.media as Media).options
        assertTrue(":start-time=90" in options)
        assertTrue(":audio-language=eng,ger" in options)
        assertTrue("--network-caching=5000" in player.libVlc!!.options)
    }

    @Test
    fun `mpv loads the URL, reports playing and scales the volume to volume-max`() {
        val player = screen.current(MpvPlayer::class.java)
        val states = screen.states(player)
        val url = "http://localhost/live/channel.ts"

        player.play(media(url), settings())

        assertTrue(screen.runUntil { PlayerEvent.EVENT_PLAYING in states })
        assertEquals(url, MPVLib.getPropertyString("path"))
        player.setVolume(0.5f)
        assertEquals(65, MPVLib.getPropertyInt("volume"))
    }

    @Test
    fun `exo reports a stream that cannot be reached as a network error`() {
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        val player = screen.current(ExoPlayer2::class.java)
        val states = screen.states(player)

        player.play(media("http://127.0.0.1:$port/video.mp4"), settings())

        assertTrue(screen.runUntil(20_000) { PlayerEvent.EVENT_HTTP_ERROR in states })
    }

    @Test
    fun `the external player hands the stream to another app`() {
        val player = screen.current(StubPlayer::class.java)
        val states = screen.states(player)

        player.play(media("http://localhost/film.mp4"), settings())

        val started = shadowOf(screen.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_VIEW, started.intent.action)
        assertEquals("http://localhost/film.mp4", started.intent.dataString)
        assertEquals("video/*", started.intent.type)
        assertEquals(1002, started.requestCode)
        assertEquals(listOf(PlayerEvent.EVENT_PLAY_START), states)
    }
}
