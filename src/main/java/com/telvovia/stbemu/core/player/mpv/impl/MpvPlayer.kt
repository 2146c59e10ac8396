/*
 * Wraps the mpv native library (MPVLib) as a BasePlayer that plays a URL onto an Android Surface.
 * init copies two bundled asset files into the app files directory once while the class is loaded.
 * configureMpv then creates and initializes mpv, sets its options, registers an MpvEventObserver,
 * attaches any existing surface and observes time-pos, duration, pause and track-list. start
 * destroys and rebuilds the mpv instance before each loadfile, and stop and release destroy it.
 * Every property read or write goes through helpers gated by isInitialized, which return defaults
 * while mpv is not live, and track data goes into the shared trackRegistry under its lock.
 */
package com.telvovia.stbemu.core.player.mpv.impl

import android.content.Context
import android.content.res.AssetManager
import android.media.AudioManager
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import `is`.xyz.mpv.MPVLib
import java.io.File
import java.io.IOException
import java.util.Optional
import okio.buffer
import okio.sink
import okio.source
import unnamed.AppLogger
import unnamed.AspectRatio
import unnamed.AudioTrack
import unnamed.BasePlayer
import unnamed.FrameRate
import unnamed.MediaPlayerHelperImpl
import unnamed.MetadataTrack
import unnamed.MpvEventObserver
import unnamed.PixelAspectRatio
import unnamed.PlayerConfiguration
import unnamed.PlayerEvent
import unnamed.SelectReason
import unnamed.SubtitleTrack
import unnamed.SurfaceSize
import unnamed.Track
import unnamed.TrackCompatibility
import unnamed.TrackType
import unnamed.UnknownTrack
import unnamed.VideoTrack

class MpvPlayer(
    parentView: View, helper: MediaPlayerHelperImpl, configuration: PlayerConfiguration,
) : BasePlayer(parentView, helper, configuration) {
    /**
     * True only between the end of configureMpv and the start of release, while MPVLib holds a
     * created and initialized instance. It is volatile so that a change made on one thread is seen
     * by readers on other threads.
     */
    @Volatile
    private var initialized = false

    override fun init() {
        super.init()

        // The flag is set even when a copy throws, so a file that failed to copy is not retried
        // until the class is loaded again.
        if (!assetsCopied) {
            AppLogger.forest.d("copyAssets()")
            val files = arrayOf("subfont.ttf", "cacert.pem")
            val configDir = context.applicationContext.filesDir
            val am = context.applicationContext.assets
            for (filename in files) {
                try {
                    // Each asset is streamed in reads of up to 8192 bytes into a file of the same
                    // name in filesDir, replacing any earlier copy; emitCompleteSegments writes
                    // out filled buffer segments as they build up, and flush pushes out the
                    // remaining tail.
                    am.open(filename, AssetManager.ACCESS_STREAMING).source().buffer().use { source ->
                        File(configDir, filename).sink().buffer().use { output ->
                            while (source.read(output.buffer, 8192) != -1L) {
                                output.emitCompleteSegments()
                            }
                            output.flush()
                            AppLogger.forest.d("File copied: %s", filename)
                        }
                    }
                } catch (e: IOException) {
                    AppLogger.error(e)
                }
            }
            assetsCopied = true
        }

        configureMpv()
    }

    /**
     * Builds a fresh mpv instance in a fixed order: create, options that must be set before init,
     * init, then runtime options, observer, surface and property observation.
     */
    private fun configureMpv() {
        AppLogger.forest.d("reset()")
        val configDir = context.applicationContext.filesDir
        // Calling create over a live instance is avoided by tearing down the old one first.
        if (initialized) {
            release()
        }
        MPVLib.create(context.applicationContext)
        // Points mpv's configuration lookup at filesDir, the same directory the assets were copied
        // into.
        MPVLib.setOptionString("config", "yes")
        MPVLib.setOptionString("config-dir", configDir.path)

        MPVLib.init()
        // Drops observers left from any earlier registration so that only the MpvEventObserver
        // added below receives events.
        MPVLib.clearObservers()

        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val audioOutputLowLatency =
            audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER)
        val audioOutputSampleRate =
            audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE)
        MPVLib.setOptionString("opensles-frames-per-buffer", audioOutputLowLatency)
        MPVLib.setOptionString("opensles-sample-rate", audioOutputSampleRate)

        // 32 * 1024 * 1024 gives a demuxer cache limit of 33554432 bytes.
        val initialCacheSize = 32;
        MPVLib.setOptionString("demuxer-max-bytes", "${initialCacheSize * 1024 * 1024}")

        MPVLib.setOptionString("vo", "gpu")
        MPVLib.setOptionString("gpu-context", "android")
        MPVLib.setOptionString("hwdec-codecs", "h264,hevc,mpeg4,mpeg2video,vp8,vp9")
        MPVLib.setOptionString("ao", "opensles")

        // Certificate checking uses the cacert.pem that init copied into filesDir.
        MPVLib.setOptionString("tls-verify", "yes")
        MPVLib.setOptionString("tls-ca-file", configDir.path + "/cacert.pem")

        MPVLib.setPropertyInt("vid", 1)
        MPVLib.addObserver(MpvEventObserver(this))

        // This has to be set before the surface is attached, because attachSurface does nothing
        // while isInitialized returns false.
        initialized = true

        getSurface().ifPresent { surface: Surface? ->
            attachSurface(
                surface!!
            )
        }

        MPVLib.setPropertyInt("vid", 1)

        // mpv formats: 4 = INT64, 3 = FLAG, 0 = NONE
        MPVLib.observeProperty("time-pos", MPVLib.MPV_FORMAT_INT64)
        MPVLib.observeProperty("duration", MPVLib.MPV_FORMAT_INT64)
        MPVLib.observeProperty("pause", MPVLib.MPV_FORMAT_FLAG)
        MPVLib.observeProperty("track-list", MPVLib.MPV_FORMAT_NONE)

    }

    /**
     * The flag is cleared first so that helper calls made during teardown fall back to defaults
     * instead of reaching an instance that is being destroyed.
     */
    override fun release() {
        if (initialized) {
            initialized = false

            removeSurfaceCallback()
            MPVLib.detachSurface()
            MPVLib.clearObservers()
            MPVLib.destroy()

            clearSurface()
        }
    }

    override fun refreshTracks() {
        super.refreshTracks()

        if (isInitialized()) {
            // Reads 0 when mpv is not initialized, so the loop is skipped and no tracks are added.
            val count = readIntProperty(this, "track-list/count")
            AppLogger.forest.d("Found %d tracks", count)

            for (i in 0 until count) {
                // External tracks, such as those added by loadExternalSubtitles, are left out of
                // the registry.
                val externalVal = getStringProperty("track-list/$i/external", "") == "yes"
                AppLogger.forest.d("external: %s", externalVal)
                if (externalVal) {
                    AppLogger.forest.d("skip external subtitle")
                    continue;
                }
                val typeName = getStringProperty("track-list/$i/type", "")
                val type = when (typeName) {
                    "video" -> {
                        TrackType.VIDEO
                    }

                    "audio" -> {
                        TrackType.AUDIO
                    }

                    "sub" -> {
                        TrackType.SUBTITLES
                    }

                    else -> {
                        // An unknown type returns from the whole method: tracks at later indexes
                        // are not added and the ensureDefaultTrack calls are skipped.
                        AppLogger.forest.i("Unknown track type '%s'", typeName)
                        return
                    }
                }
                val mpvId: Int = readIntProperty(this, "track-list/$i/id")
                val track2: String? =
                    if (isInitialized()) MPVLib.getPropertyString("track-list/$i/title") else null

                val lang2 = getStringProperty("track-list/$i/lang", "")
                val codec: String? =
                    if (isInitialized()) MPVLib.getPropertyString("track-list/$i/codec") else null
                val decoder: String? =
                    if (isInitialized()) MPVLib.getPropertyString("track-list/$i/decoder-desc") else null
                val externalFilename: String? =
                    if (getBooleanProperty("track-list/$i/external", false))
                        (if (isInitialized()) MPVLib.getPropertyString("track-list/$i/external-filename") else null)
                    else
                        null
                val def = getBooleanProperty("track-list/$i/selected", false)

                // The display title joins the non-empty parts, each followed by a space; for
                // example title "English", language "eng" and codec "aac" give "English eng aac ",
                // and a forced track adds "[F] ".
                val sb = StringBuilder()
                if (!track2.isNullOrEmpty()) {
                    sb.append(track2).append(" ")
                }
                if (lang2.isNotEmpty()) {
                    sb.append(lang2).append(" ")
                }
                if (!codec.isNullOrEmpty()) {
                    sb.append(codec).append(" ")
                }
                if (!externalFilename.isNullOrEmpty()) {
                    sb.append(externalFilename).append(" ")
                }
                if (getBooleanProperty("track-list/$i/forced", false)) {
                    sb.append("[F] ")
                }
                // Keeps the first two letters of the language code, for example "eng" becomes
                // "en", so languages holds ["eng", "en"]; a two-letter code such as "en" appears
                // twice.
                val lang = if (lang2.length > 2) lang2.substring(0, 2) else lang2
                val title = sb.toString()
                val languages = listOf(lang2, lang)
                val support = TrackCompatibility.SUPPORTED
                val track: Track = when (type) {
                    TrackType.VIDEO -> {
                        // Width and height come from the top-level properties of the playing
                        // video, not from this track entry; -1 marks an unavailable value, and
                        // size stays null unless both are positive.
                        val width = (if (isInitialized()) MPVLib.getPropertyInt("width") else null) ?: -1
                        val height = (if (isInitialized()) MPVLib.getPropertyInt("height") else null) ?: -1
                        val size = if (width > 0 && height > 0) Size(width, height) else null
                        // A missing or unavailable demux-par or demux-fps becomes 0.0.
                        val pixelAspectRatio = PixelAspectRatio(
                            if (isInitialized()) (MPVLib.getPropertyDouble("track-list/$i/demux-par") ?: 0.0) else 0.0
                        )
                        val frameRate = FrameRate(
                            if (isInitialized()) (MPVLib.getPropertyDouble("track-list/$i/demux-fps") ?: 0.0) else 0.0
                        )
                        val bitrate = readIntProperty(this, "track-list/$i/demux-bitrate")
                        VideoTrack(
                            id = mpvId,
                            title = title,
                            decoder = decoder,
                            languages = languages,
                            support = support,
                            selected = def,
                            codec = codec,
                            bitrate = bitrate,
                            size = size,
                            pixelAspectRatio = pixelAspectRatio,
                            frameRate = frameRate,
                        )
                    }

                    TrackType.AUDIO -> {
                        val sampleRate = readIntProperty(this, "track-list/$i/demux-samplerate")
                        val channelCount = readIntProperty(this, "track-list/$i/demux-channel-count")
                        AudioTrack(
                            id = mpvId,
                            title = title,
                            decoder = decoder,
                            languages = languages,
                            support = support,
                            selected = def,
                            codec = codec,
                            channelCount = channelCount,
                            sampleRate = sampleRate,
                        )
                    }

                    TrackType.SUBTITLES -> {
                        SubtitleTrack(
                            id = mpvId,
                            title = title,
                            decoder = decoder,
                            languages = languages,
                            support = support,
                            selected = def,
                            codec = codec,
                        )
                    }

                    TrackType.METADATA -> {
                        MetadataTrack(
                            id = mpvId,
                            title = title,
                            decoder = decoder,
                            languages = languages,
                            support = support,
                            selected = def,
                        )
                    }

                    else -> {
                        UnknownTrack(type)
                    }
                }
                AppLogger.forest.d("add track: %s", track)
                // Uses the same lock as selectTrackForType, so registry updates and reason changes
                // don't interleave.
                synchronized(trackRegistry) { trackRegistry.add(track) }
            }

            ensureDefaultTrack(TrackType.AUDIO)
            ensureDefaultTrack(TrackType.SUBTITLES)
        }

        AppLogger.forest.d("resulting tracks: \n%s", trackRegistry)
    }

    /**
     * Milliseconds become whole seconds by integer division, so 90500 ms seeks to 90 s; the
     * keyframes flag lets mpv land on a nearby keyframe.
     */
    override fun seekTo(position: Long) {
        if (isInitialized()) {
            // position is in ms
            MPVLib.command(arrayOf("seek", (position / 1000).toString(), "absolute+keyframes"))
        }
    }

    /**
     * Playing means mpv's core is not idle; the idle flag is read only for the log line. When mpv
     * is not initialized, core defaults to false and the method returns true.
     */
    override fun isPlaying(): Boolean {
        val core = getBooleanProperty("core-idle", false)
        val idle = getBooleanProperty("idle", false)
        AppLogger.forest.d("core: %s, idle: %s", core, idle)
        return !core
    }

    override fun getCurrentPosition(): Long {
        // mpv reports seconds, read here as an integer and scaled, so a position read as 12 s
        // becomes 12000 ms; the result is 0 when mpv is not initialized or the property is
        // unavailable.
        return (if (isInitialized()) (MPVLib.getPropertyInt("time-pos") ?: 0) else 0).toLong() * 1000
    }

    override fun getDuration(): Long {
        return (if (isInitialized()) (MPVLib.getPropertyInt("duration") ?: 0) else 0).toLong() * 1000
    }

    /**
     * Returns 0 when mpv is not initialized or the property is unavailable.
     */
    override fun getBufferPercentage(): Int {
        return readIntProperty(this, "cache-buffering-state")
    }

    override fun pause() {
        if (isInitialized()) {
            MPVLib.setPropertyBoolean("pause", true)
        }
    }

    /**
     * EVENT_PLAYING is reported straight after the pause flag is cleared, without waiting for an
     * mpv event; pause reports nothing.
     */
    override fun resume() {
        if (isInitialized()) {
            MPVLib.setPropertyBoolean("pause", false)
            updateState(PlayerEvent.EVENT_PLAYING)
        }
    }

    /**
     * Each start rebuilds mpv from scratch, so a URL always plays on a fresh instance. With no
     * metadata the URL is empty. Aspect settings are reapplied because the new instance does not
     * keep the old one's properties.
     */
    override fun start() {
        release()
        configureMpv()
        clearSurface()
        updateState(PlayerEvent.EVENT_PREPARING)

        val src = this.metadata()
        val url = src?.url ?: ""
        AppLogger.forest.d("Playing URL %s", url)

        startMediaSession()
        onAspectRatioApplied()

        if (isInitialized()) {
            MPVLib.command(arrayOf("loadfile", url))
        } else {
            AppLogger.forest.w("Cannot play stream")
        }
    }

    override fun stop() {
        super.stop()
        release()
    }

    /**
     * Volume is mpv's volume divided by volume-max, for example 100 / 130 gives about 0.77; a max
     * of 0 leaves the result at 0.
     */
    override fun getVolume(): Float {
        var vol = 0f
        if (isInitialized()) {
            val volume = readIntProperty(this, "volume")
            val max = readIntProperty(this, "volume-max")
            AppLogger.forest.d("volume: %d, max: %s", volume, max)
            if (max != 0) {
                vol = volume.toFloat() / max
            }
        }
        return vol
    }

    /**
     * The fraction is scaled by volume-max and truncated, for example 0.5 * 130 sets volume 65.
     */
    override fun setVolume(volume: Float) {
        if (isInitialized()) {
            val max = readIntProperty(this, "volume-max")
            AppLogger.forest.d("max: %d", max)
            setIntProperty((volume * max).toInt(), "volume")
        }
    }

    override fun supportsNativeVolume(): Boolean {
        return true
    }

    /**
     * Speed changes are only logged, and getSpeed always returns 0.
     */
    override fun setSpeed(speed: Int) {
        AppLogger.forest.d("setSpeed() not implemented")
    }

    override fun getSpeed(): Int {
        return 0
    }

    override val supportsMute: Boolean get() {
        return true
    }

    /**
     * Mute state is kept in mpv as the strings "yes" and "no"; while mpv is not initialized the
     * getter reads the "no" default, so muted is false.
     */
    override var muted: Boolean get() = isMpvMuted()
        set(muted) {
        AppLogger.forest.tag("[player:mpv]")
        AppLogger.forest.i("setMuted(%s)", muted)
        setStringProperty("mute", if (muted) "yes" else "no")
    }

    private fun isMpvMuted(): Boolean {
        return getStringProperty("mute", "no") == "yes"
    }

    /** MPVLib loads mpv's native libraries itself. */
    override fun getLibraryNames(): List<String> = emptyList()

    override fun getTags(): List<String> {
        return listOf("mpv", "player")
    }

    /**
     * Passes the size computed by BasePlayer to mpv as "WIDTHxHEIGHT", for example "1920x1080",
     * then reapplies the aspect mode for the new size.
     */
    override fun changeSurfaceSize(): SurfaceSize {
        val surfaceSize = super.changeSurfaceSize()

        setStringProperty("android-surface-size", "${surfaceSize.width}x${surfaceSize.height}")

        onAspectRatioApplied()

        return surfaceSize
    }


    override fun onSurfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
        AppLogger.forest.d("onSurfaceChanged(%s, format: %d, width: %d, height: %d)", holder, format, width, height)
        setStringProperty("android-surface-size", "${width}x${height}")
    }

    fun updateVideoSettings() {
    }

    /**
     * panscan and keepaspect are reset on each call so that a fill or crop mode set earlier does
     * not carry over into the next mode. A video-aspect of -1 leaves the aspect to the video
     * itself.
     */
    override fun onAspectRatioApplied() {
        setStringProperty("panscan", "0.0")
        if (isInitialized()) {
            MPVLib.setPropertyBoolean("keepaspect", true)
        }
        when (aspectRatio) {
            AspectRatio.SURFACE_AUTO -> {
                setIntProperty(-1, "video-aspect")
            }

            AspectRatio.SURFACE_16_9 -> {
                setVideoAspect("16:9")
            }

            AspectRatio.SURFACE_4_3 -> {
                setVideoAspect("4:3")
            }

            // Turning keepaspect off lets mpv stretch the picture to the whole surface.
            AspectRatio.SURFACE_FILL -> {
                setIntProperty(-1, "video-aspect")
                if (isInitialized()) MPVLib.setPropertyBoolean("keepaspect", false)
            }

            // panscan 1.0 makes mpv zoom the picture to cover the surface, cropping what
            // overflows.
            AspectRatio.SURFACE_FIT_HORIZONTAL -> {
                setIntProperty(-1, "video-aspect")
                setStringProperty("panscan", "1.0")
            }

            AspectRatio.SURFACE_FIT_VERTICAL -> {
                setIntProperty(-1, "video-aspect")
            }

            AspectRatio.SURFACE_16_10 -> {
                setVideoAspect("16:10")
            }

            AspectRatio.SURFACE_2_1 -> {
                setVideoAspect("2:1")
            }

            AspectRatio.SURFACE_21_9 -> {
                setVideoAspect("21:9")
            }

            AspectRatio.SURFACE_1_1 -> {
                setVideoAspect("1:1")
            }

            AspectRatio.SURFACE_3_2 -> {
                setVideoAspect("3:2")
            }

            AspectRatio.SURFACE_11_8 -> {
                setVideoAspect("11:8")
            }

            AspectRatio.SURFACE_14_9 -> {
                setVideoAspect("14:9")
            }

            AspectRatio.SURFACE_14_10 -> {
                setVideoAspect("14:10")
            }

            AspectRatio.SURFACE_235_100 -> {
                // Ratios that are not whole-number pairs are passed to mpv in decimal form.
                setVideoAspect("2.35:1")
            }

            AspectRatio.SURFACE_239_100 -> {
                setVideoAspect("2.39:1")
            }

            AspectRatio.SURFACE_276_100 -> {
                setVideoAspect("2.76:1")
            }

            AspectRatio.SURFACE_2414_1000 -> {
                setVideoAspect("2.414:1")
            }

            else -> {
                setIntProperty(-1, "video-aspect")
            }
        }
    }

    override fun setSubtitlesEncoding(encoding: String) {
        setStringProperty("sub-codepage", encoding)
    }

    /**
     * Falls back to "utf-8" when mpv has no value or is not initialized.
     */
    override fun getSubtitlesEncoding(): String? {
        return getStringProperty("sub-codepage", "utf-8")
    }

    /**
     * mpv loads the file as an external subtitle track, which refreshTracks then skips.
     */
    override fun loadExternalSubtitles(url: String) {
        super.loadExternalSubtitles(url)
        if (isInitialized()) MPVLib.command(arrayOf("sub-add", url))
    }

    /**
     * The index is passed straight to mpv as the aid or sid track id, and -1 switches the track
     * off. Other track types are ignored, and the result is always empty.
     */
    override fun selectTrackForType(trackType: TrackType, index: Int, reason: SelectReason): Optional<Track> {
        when (trackType) {
            TrackType.AUDIO -> {
                synchronized(trackRegistry) { trackRegistry.audioTracks.setReason(reason) }
                setTrack(index, "aid")
            }

            TrackType.SUBTITLES -> {
                synchronized(trackRegistry) { trackRegistry.subtitleTracks.setReason(reason) }
                setTrack(index, "sid")
            }

            else -> {}
        }
        return Optional.empty()
    }

    //region Internal
    // Getters
    private fun getStringProperty(name: String, defaultValue: String): String {
        return if (isInitialized()) (MPVLib.getPropertyString(name) ?: defaultValue) else defaultValue
    }

    private fun getBooleanProperty(name: String, defaultValue: Boolean): Boolean {
        return if (isInitialized()) (MPVLib.getPropertyBoolean(name) ?: defaultValue) else defaultValue
    }

    // Setters
    private fun setIntProperty(value: Int, name: String) {
        if (isInitialized()) MPVLib.setPropertyInt(name, value)
    }

    private fun setStringProperty(name: String, value: String) {
        if (isInitialized()) MPVLib.setPropertyString(name, value)
    }

    private fun setVideoAspect(aspect: String) {
        setStringProperty("video-aspect", aspect)
    }

    // -1 disables the track
    private fun setTrack(trackNumber: Int, prop: String) {
        AppLogger.forest.d("setTrack(%s, %d)", prop, trackNumber)

        if (trackNumber == -1) {
            setStringProperty(prop, "no")
        } else {
            setIntProperty(trackNumber, prop)
        }
    }
    //endregion

    override fun enableSubtitles(enable: Boolean) {
        // "auto" leaves the choice of subtitle track to mpv.
        setStringProperty("sid", if (enable) "auto" else "no")
    }

    /**
     * After attaching, vid is set back to 1 so that the first video track renders on the new
     * surface.
     */
    override fun attachSurface(surface: Surface) {
        if (isInitialized()) {
            MPVLib.attachSurface(surface)
            setIntProperty(1, "vid");
        }
    }

    override fun detachSurface() {
        if (isInitialized()) MPVLib.detachSurface()
    }

    /**
     * Logs a warning on every call made while mpv is down, so each gated helper used in that state
     * leaves a log line.
     */
    fun isInitialized(): Boolean {
        if (!initialized) AppLogger.forest.w("MPV is not initialized")
        return initialized
    }

    fun onCreate() {
    }

    fun onStart() {

    }

    override fun onDestroy() {
    }

    companion object {
        /**
         * Held in the companion, so the asset copy is shared by all player instances.
         */
        private var assetsCopied: Boolean = false

        /**
         * Returns 0 when mpv is not initialized or the property has no value, so callers cannot
         * tell a real zero from a missing value.
         */
        private fun readIntProperty(player: MpvPlayer, name: String): Int {
            return if (player.isInitialized()) (MPVLib.getPropertyInt(name) ?: 0) else 0
        }
    }
}
