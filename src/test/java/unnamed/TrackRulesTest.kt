/*
 * Checks the track and stream rules of the player that PlayerScreen provides as a RecordingPlayer,
 * which records every track it selects in selections. Some tests fill the registry with audio or
 * subtitle tracks, one of them selected, then cycle, complete or refresh the lists and check the
 * ids chosen. Others play a URL under profile settings and check the URL the player ends up with,
 * or size the surface from the player state. Direct multicast takes a multicast lock kept in a
 * static holder, which tearDown releases and clears.
 */
package unnamed

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackRulesTest {
    private lateinit var screen: PlayerScreen
    private lateinit var player: RecordingPlayer

    @Before
    fun setUp() {
        screen = PlayerScreen()
        player = screen.current(RecordingPlayer::class.java)
    }

    @After
    fun tearDown() {
        // The lock is held in a static holder, so without this step one test's lock would still be
        // held in the next.
        MulticastLockHolder.multicastLock?.let { if (it.isHeld) it.release() }
        MulticastLockHolder.multicastLock = null
    }

    private fun audioTracks(selectedId: Int) {
        // The list is cleared first, so each call replaces it instead of adding three more tracks.
        player.registry.audioTracks.clear()
        // Adds ids 1 to 3, and marks selected the one equal to selectedId.
        for (id in 1..3) {
            player.registry.add(TrackInfo(id, null, null, false, "Audio $id", null, listOf("", ""), null,
                TrackCompatibility.SUPPORTED, id == selectedId))
        }
    }

    @Test
    fun `audio cycling moves from the current track and wraps at both ends`() {
        // Three cycles, each on a fresh list: from 2 forward gives 3, from 3 forward wraps to 1,
        // and from 1 backward wraps to 3.
        audioTracks(selectedId = 2)
        player.setAudioLangOffset(1)
        audioTracks(selectedId = 3)
        player.setAudioLangOffset(1)
        audioTracks(selectedId = 1)
        player.setAudioLangOffset(-1)

        assertEquals(listOf(TrackType.AUDIO to 3, TrackType.AUDIO to 1, TrackType.AUDIO to 3), player.selections)
    }

    @Test
    fun `subtitle cycling moves from the current track and wraps at the end`() {
        for (id in 1..2) {
            player.registry.add(SubtitleTrack(id, null, null, false, "Sub $id", null, listOf("", ""), null,
                TrackCompatibility.SUPPORTED, id == 2))
        }
        // Track 2 is the last one, so one step forward wraps to track 1.
        player.setSubtitleOffset(1)

        assertEquals(listOf(TrackType.SUBTITLES to 1), player.selections)
    }

    @Test
    fun `a list with no selected track gets a selected Disabled entry, a list with one gets none`() {
        player.registry.add(TrackInfo(4, null, null, false, "Audio 4", null, listOf("", ""), null,
            TrackCompatibility.SUPPORTED, false))
        player.registry.add(SubtitleTrack(5, null, null, false, "Sub 5", null, listOf("", ""), null,
            TrackCompatibility.SUPPORTED, true))

        // Audio has no selected track, so it gets an added Disabled entry that becomes selected,
        // making 2 entries. Subtitle 5 is selected, so its list keeps that one track.
        player.ensureDefaultTrack(TrackType.AUDIO)
        player.ensureDefaultTrack(TrackType.SUBTITLES)

        val audio = player.audioPID.get()
        assertEquals(player.disabledTrackId, audio.trackId)
        assertEquals("Disabled", audio.name)
        assertEquals(2, player.audioPIDs.size)
        assertEquals(listOf(5), player.subtitlePIDs.map { it.trackId })
    }

    @Test
    fun `refreshing leaves unselected Disabled entries for audio and subtitles only`() {
        audioTracks(selectedId = 1)

        // None of the three registered audio tracks survives the refresh; only an unselected entry
        // with id -1 is left.
        player.refreshTracks()

        assertEquals(listOf(-1), player.audioPIDs.map { it.trackId })
        assertEquals(listOf(-1), player.subtitlePIDs.map { it.trackId })
        assertFalse(player.audioPID.isPresent)
        assertTrue(player.getVideoPIDs().isEmpty())
    }

    @Test
    fun `playing clears the tracks of the previous stream even when the URL is empty`() {
        audioTracks(selectedId = 1)

        player.play(media(""), settings())

        assertTrue(player.audioPIDs.isEmpty())
    }

    @Test
    fun `udp streams go through udpxy when the profile enables it`() {
        screen.config.profile.isUdpxyEnabled = true
        screen.config.profile.udpxyUrl = "http://localhost:4022"

        player.play(media("udp://239.0.0.1:1234"), settings())

        assertEquals("http://localhost:4022/udp/239.0.0.1:1234", player.videoUrl)
    }

    @Test
    fun `the profile's stream protocol replaces udp before the udpxy rewrite`() {
        screen.config.profile.isUdpxyEnabled = true
        screen.config.profile.udpxyUrl = "http://localhost:4022"
        screen.config.profile.overwriteStreamProtocol = "rtp"

        player.play(media("udp://239.0.0.1:1234"), settings())

        // The protocol override turns the path segment into /rtp/ before the same rewrite.
        assertEquals("http://localhost:4022/rtp/239.0.0.1:1234", player.videoUrl)
    }

    @Test
    fun `the first layout of a video sizes the surface from the video`() {
        val state = player.playerState as PlayerStateData
        state.viewWidth = 1920
        state.viewHeight = 1080
        state.videoWidth = 960
        state.videoHeight = 720
        state.aspectRatio = AspectRatio.SURFACE_AUTO

        // With SURFACE_AUTO, a 960x720 video in a 1920x1080 view is scaled to the view's height:
        // 1080 * 960 / 720 = 1440 wide.
        player.changeSurfaceSize()

        assertEquals(1440, screen.container.getChildAt(0).layoutParams.width)
    }

    @Test
    fun `direct multicast marks the group address and holds the multicast lock`() {
        screen.config.profile.isUdpxyEnabled = false

        player.play(media("rtp://239.0.0.1:5000"), settings())

        // With udpxy off, the URL keeps its scheme and gains "@" before the group address.
        assertEquals("rtp://@239.0.0.1:5000", player.videoUrl)
        assertTrue(MulticastLockHolder.multicastLock!!.isHeld)
    }
}
