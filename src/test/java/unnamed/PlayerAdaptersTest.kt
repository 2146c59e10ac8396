/*
 * Plays real HTTP files from a local PortalServer through each engine adapter: ijk, vlc, mpv, and
 * exo on media3. Each test waits with PlayerScreen.runUntil for the state events, library options
 * or selected tracks the adapter should produce. The shared film is a generated Matroska file with
 * three audio and two subtitle languages, used to check exo's language preferences, manual track
 * picks and its Disabled entry. pagePlayer attaches a WebPlayerBridge to a PortalWebView so a test
 * can read the JavaScript events the page would get; each test that makes one releases it at the
 * end. A fresh PlayerScreen per test registers the engines, and tearDown releases the current
 * player.
 */
package unnamed

import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.Player as MediaPlayer
import androidx.media3.common.text.CueGroup
import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2
import com.telvovia.stbemu.core.player.ijk.impl.IjkPlayer
import com.telvovia.stbemu.core.player.mpv.impl.MpvPlayer
import com.telvovia.stbemu.core.player.vlc.impl.VlcPlayer
import `is`.xyz.mpv.MPVLib
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.Executors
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

    /** Audio in English, German and French, subtitles in English and German, each its own group. */
    private val film = matroska(listOf(MkvTrack(2, "eng"), MkvTrack(2, "ger"), MkvTrack(2, "fre"),
        MkvTrack(0x11, "eng"), MkvTrack(0x11, "ger")))

    /** The language of the track of that type that the media3 player plays, if any. */
    private fun ExoPlayer2.playing(type: Int): String? = player.currentTracks.groups
        .filter { it.type == type && it.isSelected }
        .flatMap { g -> (0 until g.length).filter { g.isTrackSelected(it) }.map { g.getTrackFormat(it).language } }
        .firstOrNull()

    /** The page's stbPlayer on a portal view, listening to the players as on the main screen. */
    private fun pagePlayer(): Pair<PortalWebView, WebPlayerBridge> {
        // The view uses the screen's activity, which already holds the video container.
        val view = PortalWebView(screen.activity)
        // The bridge is injected and the main looper idled before returning, so the bridge is
        // listening before the first play.
        return view to WebPlayerBridge(view).also { it.onInjected(); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun `ijk prepares the stream, starts it on preparation and reports pausing`() = serve("channel.ts" to ByteArray(188)).use { server ->
        val player = screen.current(IjkPlayer::class.java)
        // States are subscribed before play, so events published early are not missed.
        val states = screen.states(player)

        player.play(media(server.url() + "channel.ts"), settings())

        // The first wait ends on EVENT_PLAY_START. States is then checked right after pause
        // without running the looper, so EVENT_PAUSED must be published during the pause call
        // itself.
        assertTrue(screen.runUntil { PlayerEvent.EVENT_PLAY_START in states })
        assertTrue(player.isPlaying())
        player.pause()
        assertEquals(PlayerEvent.EVENT_PAUSED, states.last())
    }

    @Test
    fun `vlc hands the stream settings to the media and reports playing`() = serve("film.mkv" to film).use { server ->
        val player = screen.current(VlcPlayer::class.java)
        val states = screen.states(player)

        // A startPosition of 90_500 ms is expected to become ":start-time=90", whole seconds. The
        // two audio languages are expected to be joined as "eng,ger".
        player.play(media(server.url() + "film.mkv"), settings(startPosition = 90_500, audioLanguages = arrayOf("eng", "ger")))

        assertTrue(screen.runUntil { PlayerEvent.EVENT_PLAYING in states })
        val options = (player.mediaPlayer!!.media as Media).options
        assertTrue(":start-time=90" in options)
        assertTrue(":audio-language=eng,ger" in options)
        // The network caching option of 5000 is read from the library's own options, not from the
        // media.
        assertTrue("--network-caching=5000" in player.libVlc!!.options)
    }

    @Test
    fun `mpv loads the URL, reports playing and scales the volume to volume-max`() = serve("channel.ts" to ByteArray(188)).use { server ->
        val player = screen.current(MpvPlayer::class.java)
        val states = screen.states(player)
        val url = server.url() + "channel.ts"

        player.play(media(url), settings())

        assertTrue(screen.runUntil { PlayerEvent.EVENT_PLAYING in states })
        assertEquals(url, MPVLib.getPropertyString("path"))
        player.setVolume(0.5f)
        // Half volume is expected to read back as 65, which means the adapter scales 0 to 1 onto a
        // top of 130.
        assertEquals(65, MPVLib.getPropertyInt("volume"))
    }

    @Test
    fun `exo reports a stream that cannot be reached as a network error`() {
        // Binding port 0 picks a free port; closing the socket at once leaves nothing listening.
        // The refused connection is expected as EVENT_HTTP_ERROR, with a 20 s wait allowed.
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        val player = screen.current(ExoPlayer2::class.java)
        val states = screen.states(player)

        player.play(media("http://127.0.0.1:$port/video.mp4"), settings())

        assertTrue(screen.runUntil(20_000) { PlayerEvent.EVENT_HTTP_ERROR in states })
    }

    @Test
    fun `exo chooses the preferred audio and subtitle languages of each stream where each language is its own group`() {
        serve("film.mkv" to film).use { server ->
            val player = screen.current(ExoPlayer2::class.java)

            // German by its bibliographic code for audio, by its terminology code for subtitles
            player.play(media(server.url() + "film.mkv"),
                settings(audioLanguages = arrayOf("ger"), subtitleLanguages = arrayOf("fra", "deu")))

            // The file tags German as "ger". It is asked for as "ger" for audio and as "deu" after
            // "fra" for subtitles, and both are expected to play as "de". The subtitle file has no
            // French, so "deu" is the one that matches.
            assertTrue(screen.runUntil { player.playing(C.TRACK_TYPE_AUDIO) == "de" && player.playing(C.TRACK_TYPE_TEXT) == "de" })
            // the next streams on the same player, the languages changed before each
            for ((stream, audio, subtitles) in listOf(Triple(2, "fre", "eng"), Triple(3, "deu", "deu"))) {
                // The "?$stream" query makes each URL new on the same player. The expected codes
                // are the first two letters of the request: "fre" gives "fr", "eng" gives "en" and
                // "deu" gives "de".
                player.play(media(server.url() + "film.mkv?$stream"), settings(audioLanguages = arrayOf(audio), subtitleLanguages = arrayOf(subtitles)))
                assertTrue(audio, screen.runUntil { player.playing(C.TRACK_TYPE_AUDIO) == audio.take(2) && player.playing(C.TRACK_TYPE_TEXT) == subtitles.take(2) })
            }
        }
    }

    @Test
    fun `exo plays each audio and subtitle track that is picked, after the preferred language, and lists Disabled once`() {
        serve("film.mkv" to film).use { server ->
            val player = screen.current(ExoPlayer2::class.java)
            // no subtitle language of the stream is preferred: a default subtitle track plays
            player.play(media(server.url() + "film.mkv"), settings(audioLanguages = arrayOf("deu"), subtitleLanguages = arrayOf("ukr", "pol")))
            // Neither ukr nor pol is in the file, yet some text track is still expected to play.
            assertTrue(screen.runUntil { player.playing(C.TRACK_TYPE_AUDIO) == "de" && player.playing(C.TRACK_TYPE_TEXT) != null })

            for (language in listOf("fr", "en", "de")) {
                // Each pick looks up the track whose first language matches and selects it by
                // trackId. The wait then checks that this language is the one media3 is playing.
                val track = player.audioPIDs.first { it.languages[0] == language }
                player.selectTrackForType(TrackType.AUDIO, track.trackId, SelectReason.USER)
                assertTrue(language, screen.runUntil { player.playing(C.TRACK_TYPE_AUDIO) == language })
            }
            for (language in listOf("de", "en")) {
                val track = player.subtitlePIDs.first { it.languages[0] == language }
                player.selectTrackForType(TrackType.SUBTITLES, track.trackId, SelectReason.USER)
                assertTrue(language, screen.runUntil { player.playing(C.TRACK_TYPE_TEXT) == language })
            }
            // Selecting disabledTrackId is expected to stop all text output and mark the current
            // subtitle PID as the disabled track.
            player.selectTrackForType(TrackType.SUBTITLES, player.disabledTrackId, SelectReason.USER)
            assertTrue(screen.runUntil { player.playing(C.TRACK_TYPE_TEXT) == null && player.subtitlePID.get().isDisabledTrack })
            // The Disabled entry is expected once, first, ahead of the file's two subtitle tracks.
            assertEquals(listOf(true, false, false), player.subtitlePIDs.map { it.isDisabledTrack })
        }
    }

    @Test
    fun `exo fetches and shows the subtitles of an external file`() {
        // A single SubRip cue shows "From the file" from 1 s to 5 s.
        val srt = "1\n00:00:01,000 --> 00:00:05,000\nFrom the file\n".toByteArray()
        // no audio: playback goes on with the main looper's clock
        serve("film.mkv" to matroska(listOf(MkvTrack(0x11, "eng")), durationMs = 3000), "film.srt" to srt).use { server ->
            val player = screen.current(ExoPlayer2::class.java)
            // Cue texts are collected straight from the media3 player's listener.
            val cues = mutableListOf<String>()
            player.player.addListener(object : MediaPlayer.Listener {
                override fun onCues(cueGroup: CueGroup) { cueGroup.cues.forEach { cues.add(it.text.toString()) } }
            })

            player.play(media(server.url() + "film.mkv"), settings(subtitlesUrl = server.url() + "film.srt"))
            // The external file only becomes selectable once it appears among the subtitle PIDs as
            // application/x-subrip.
            assertTrue(screen.runUntil { player.subtitlePIDs.any { it.mimeType == "application/x-subrip" } })
            val external = player.subtitlePIDs.first { it.mimeType == "application/x-subrip" }
            player.selectTrackForType(TrackType.SUBTITLES, external.trackId, SelectReason.USER)

            // The cue arrives once playback passes the 1 s mark.
            assertTrue(screen.runUntil { "From the file" in cues })
        }
    }

    @Test
    fun `exo answers the page's video info and buffer questions from the page's thread`() {
        serve("film.mkv" to film).use { server ->
            val (_, bridge) = pagePlayer()
            val player = screen.current(ExoPlayer2::class.java)
            player.play(media(server.url() + "film.mkv"), settings())
            // The wait covers both a selected audio track and full buffering, so the page's buffer
            // answer is expected to be 100.
            assertTrue(screen.runUntil { player.playing(C.TRACK_TYPE_AUDIO) != null && player.player.bufferedPercentage == 100 })

            // The questions are asked from another thread while runUntil keeps the main looper
            // going. Any answer that needs the main thread can therefore finish.
            val page = Executors.newSingleThreadExecutor()
            val answer = page.submit<String> { bridge.GETTER_JSON_videoInfo() + " " + bridge.GETTER_bufferLoad() }
            assertTrue(screen.runUntil { answer.isDone })
            page.shutdown()
            // Only the bufferLoad part, after the space, is checked.
            assertTrue(answer.get(), answer.get().endsWith(" 100"))
            bridge.release()
        }
    }

    @Test
    fun `every engine tells the page when playback starts, and exo when the stream ends`() {
        serve("film.mkv" to matroska(listOf(MkvTrack(2, "eng")))).use { server ->
            val (view, bridge) = pagePlayer()
            val url = server.url() + "film.mkv"
            // This reads the last script the view evaluated, which is where the bridge's events
            // show up.
            fun lastEvent() = shadowOf(view).lastEvaluatedJavascript
            for (engine in listOf(IjkPlayer::class.java, VlcPlayer::class.java, MpvPlayer::class.java, ExoPlayer2::class.java)) {
                val player = screen.current(engine)
                // A marker comment replaces the previous engine's event as the last evaluated
                // script. Only a new onEvent(4) can then satisfy the wait.
                view.evaluateJavascript("/* $engine */", null)
                player.play(media(url), settings())
                assertTrue(engine.simpleName, screen.runUntil { lastEvent()?.contains("stbEvent.onEvent(4)") == true })
            }
            // Exo is the last engine in the loop. Its one-second file is expected to end and send
            // stbEvent.onEvent(1).
            assertTrue(screen.runUntil { lastEvent()?.contains("stbEvent.onEvent(1)") == true })
            bridge.release()
        }
    }

    @Test
    fun `every native engine tells the page that a missing file or a 404 can't be opened`() {
        // The server has no files, so the HTTP URL is expected to fail as not found.
        serve().use { server ->
            val (view, bridge) = pagePlayer()
            fun lastEvent() = shadowOf(view).lastEvaluatedJavascript
            // The path sits under a directory that does not exist.
            val missing = File(System.getProperty("java.io.tmpdir"), "no-such-dir/film.mkv").path
            for (engine in listOf(IjkPlayer::class.java, VlcPlayer::class.java, MpvPlayer::class.java)) {
                for (url in listOf(missing, server.url() + "film.mkv")) {
                    val player = screen.current(engine)
                    // The marker keeps one case's onEvent(5) from satisfying the next case's wait.
                    view.evaluateJavascript("/* $engine $url */", null)
                    player.play(media(url), settings())
                    assertTrue("${engine.simpleName} $url", screen.runUntil { lastEvent()?.contains("stbEvent.onEvent(5)") == true })
                }
            }
            bridge.release()
        }
    }
}
