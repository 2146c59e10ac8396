package unnamed

import android.util.Size

/*
 * Named-argument forms of the track constructors, as MpvPlayer calls them: title is the track's
 * name, decoder its description, support its compatibility.
 */

fun VideoTrack(
    id: Int, title: String, decoder: String?, languages: List<String>, support: TrackCompatibility,
    selected: Boolean, codec: String?, bitrate: Int, size: Size?, pixelAspectRatio: PixelAspectRatio, frameRate: FrameRate,
): VideoTrack = VideoTrack(
    id, null, null, false, title, decoder, languages, null, support, selected, true, codec, null, 0, 0, bitrate, 0,
    size, pixelAspectRatio, frameRate, null, null, 0x71708E,
)

fun AudioTrack(
    id: Int, title: String, decoder: String?, languages: List<String>, support: TrackCompatibility,
    selected: Boolean, codec: String?, channelCount: Int, sampleRate: Int,
): TrackInfo = TrackInfo(
    id, null, null, false, title, decoder, languages, null, support, selected, true, codec, null, 0, 0, 0, 0,
    channelCount, sampleRate, 0x1F08E,
)

fun SubtitleTrack(
    id: Int, title: String, decoder: String?, languages: List<String>, support: TrackCompatibility,
    selected: Boolean, codec: String?,
): SubtitleTrack = SubtitleTrack(
    id, null, null, false, title, decoder, languages, null, support, selected, codec, null, 0, 0, 0, null, true,
    0xF88E,
)

fun MetadataTrack(
    id: Int, title: String, decoder: String?, languages: List<String>, support: TrackCompatibility, selected: Boolean,
): MetadataTrack = MetadataTrack(id, null, null, false, title, decoder, languages, null, support, selected, true, 0x8E)

/** A pixel aspect ratio known only as a number, as mpv reports it. */
fun PixelAspectRatio(ratio: Double): PixelAspectRatio = PixelAspectRatio(0, 0, ratio, false, ratio > 0.0, 0x3)
