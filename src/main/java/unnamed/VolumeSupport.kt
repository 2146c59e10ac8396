package unnamed

import android.media.AudioManager

/** Volume and mute as the portal's JavaScript sees them: a 0..100 level. */
interface VolumeControlSource {
    val isMuted: Boolean

    fun getVolume(): Int

    fun setMuted(muted: Boolean)

    /** Returns 0 when the level was taken, 1 when it is out of range. */
    fun setVolume(volume: Int): Int
}

/** Told of the system music volume by VolumeObserver. */
interface VolumeLevelListener

/** The audio manager, and audio focus for the app's playback. */
class AudioFocusHelper(val audioManager: AudioManager) {
    @Suppress("DEPRECATION")
    fun requestFocus(listener: AudioManager.OnAudioFocusChangeListener): Int =
        audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
}

/** Follows audio focus changes of the app's playback. */
class VolumeStore : AudioManager.OnAudioFocusChangeListener {
    var focus = AudioManager.AUDIOFOCUS_NONE
        private set

    override fun onAudioFocusChange(focusChange: Int) {
        AppLogger.forest.d("onAudioFocusChange(%d)", focusChange)
        focus = focusChange
    }
}

/** Sets the music stream to a stream volume index, on the thread it is posted to. */
class VolumeSetter(private val controller: VolumeController, private val index: Double) : Runnable {
    override fun run() {
        controller.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index.toInt(), 0)
    }
}
