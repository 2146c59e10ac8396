/*
 * Reports and changes playback volume and mute state. On Fire TV devices whose player supports
 * native volume, the player's own volume is read and set. Otherwise setVolume requests audio
 * focus, maps the percent onto the music stream's index range, and posts a VolumeSetter with that
 * index to the main thread. Mute goes to the player when it supports it, and to the ringer mode
 * otherwise. A settings observer registered at construction stays active until release. The
 * isUseSystemVolumeLevel preference makes getVolume and setVolume return 0 and do nothing else.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import kotlin.math.ceil
import kotlin.math.floor

class VolumeController(
    context: Context,
    config: ConfigImpl,
    private val playerHelper: MediaPlayerHelperImpl
) : VolumeControlSource, VolumeLevelListener {

    private val appContext = context
    /**
     * The last percent accepted by setVolume or written through volumeLevel; it starts at 0.
     */
    private var lastVolume: Int = 0
    private var focusRequestCount = 0
    private val mainHandler = Handler(Looper.getMainLooper())
    private val volumeObserver = VolumeObserver(context, mainHandler, this)
    private val audioFocus = AudioFocusHelper(
        context.applicationContext.getSystemService("audio") as AudioManager
    )
    private val volumeStore = VolumeStore()
    /**
     * This is read once at construction, so a later change to the preference applies only to a new
     * controller.
     */
    private val volumeControlDisabled = config.prefs.isUseSystemVolumeLevel

    private fun getPlayer(): Player = playerHelper.getPlayer()

    /** The last system music stream index that VolumeObserver saw. */
    var systemVolumeLevel: Int = 0

    /**
     * The observer watches all of Settings.System, descendants included.
     */
    init {
        appContext.contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI, true, volumeObserver
        )
    }

    /** Stops the system volume updates that init registered; the bridge calls it when released. */
    fun release() {
        appContext.contentResolver.unregisterContentObserver(volumeObserver)
    }

    /** The volume level, in percent, that getVolume reports. */
    var volumeLevel: Int
        get() = lastVolume
        set(value) {
            lastVolume = value
        }

    val audioManager: AudioManager
        get() = audioFocus.audioManager

    override val isMuted: Boolean
        get() {
            if (getPlayer().supportsMute) {
                return getPlayer().muted
            }
            AppLogger.forest.d("Use audio manager's mute status")
            val audioManager = audioFocus.audioManager
            // Any ringer mode other than normal, vibrate included, counts as muted.
            return audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL
        }

    override fun getVolume(): Int {
        val logger = AppLogger.forest
        logger.d("getVolume()")
        if (volumeControlDisabled) {
            logger.d("Volume control disabled")
            return 0
        }
        if (fireTvDetected && getPlayer().supportsNativeVolume()) {
            // Player volume is a fraction from 0 to 1. For example, 0.375 becomes 37.5, which is
            // truncated to 37.
            val volume = 0f + getPlayer().getVolume() * 100
            logger.d("Native volume: %f", volume)
            return volume.toInt()
        }
        return lastVolume
    }

    override fun setMuted(muted: Boolean) {
        val logger = AppLogger.forest
        logger.d("setMuted(%s)", muted)
        if (getPlayer().supportsMute) {
            getPlayer().muted = muted
        } else {
            logger.d("Use audio manager's to mute")
            val audioManager = audioFocus.audioManager
            audioManager.setRingerMode(
                if (muted) AudioManager.RINGER_MODE_SILENT else AudioManager.RINGER_MODE_NORMAL
            )
        }
    }

    override fun setVolume(volume: Int): Int {
        val logger = AppLogger.forest
        logger.d("setVolume(%d), native control: %s", volume, fireTvDetected)
        if (volumeControlDisabled) {
            logger.d("Volume control disabled")
            return 0
        }
        // Values above 100 return 1 and change no state.
        if (volume > 100) {
            return 1
        }
        if (fireTvDetected && getPlayer().supportsNativeVolume()) {
            logger.d("Player supports native volume control")
            getPlayer().setVolume(volume.toFloat() / 100)
            lastVolume = volume
            return 0
        }
        return try {
            // The focus result only affects logging; the volume is set whether or not focus is
            // granted.
            val requestResult = audioFocus.requestFocus(volumeStore)
            if (requestResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                logger.d("AUDIOFOCUS_REQUEST_GRANTED")
            }
            val audioManager = audioFocus.audioManager
            val maxVolume = audioManager.getStreamMaxVolume(
                AudioManager.STREAM_MUSIC
            ).toFloat()
            // The index is rounded in the direction of the change. With a maximum of 15, 45
            // percent is 6.75: rising from 40 gives ceil 7, and falling from 50 gives floor 6.
            val newVolume = if (lastVolume < volume) {
                ceil((volume / 100.0f * maxVolume).toDouble())
            } else {
                floor((volume / 100.0f * maxVolume).toDouble())
            }
            // lastVolume is updated before the post, so getVolume reports the new percent before
            // the stream has changed.
            lastVolume = volume
            logger.d("setting volume... %f, %f", maxVolume, newVolume)
            mainHandler.post(VolumeSetter(this, newVolume))
            0
        } catch (exception: Exception) {
            logger.e(exception)
            0
        }
    }

    companion object {
        private val volumeLevelDefaults = emptyList<Any>()

        // Evaluated once: Fire TV models report a Build.MODEL starting with "AFT"
        private val fireTvDetected: Boolean = run {
            val logger = AppLogger.forest
            logger.d("shouldUseNativeVolumeControl()")
            val model = Build.MODEL
            if (model.startsWith("AFT")) {
                logger.d("Fire TV found")
                return@run true
            }
            false
        }
    }
}
