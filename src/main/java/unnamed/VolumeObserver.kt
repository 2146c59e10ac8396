/*
 * Reacts to each content change by reading the music stream volume and logging whether it rose or
 * fell. It then pushes the new level to the listener, both as a raw level and as a percentage of
 * the maximum. The listener is held through a SoftReference, so once it is reclaimed, changes are
 * only logged. Repeated notifications with an unchanged level leave the controller as it is.
 */
package unnamed

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import java.lang.ref.SoftReference

class VolumeObserver(context: Context, handler: Handler, volumeLevelHandler: VolumeLevelListener) : ContentObserver(handler) {

    val volumeLevelRef: SoftReference<VolumeLevelListener> = SoftReference(volumeLevelHandler)
    val audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * The baseline comes from construction and is moved only when the level actually changes.
     */
    var lastVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)


    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

        val delta = lastVolume - currentVolume

        if (delta > 0) {
            AppLogger.forest.i("Decreased to %d", currentVolume)
            lastVolume = currentVolume
        } else if (delta < 0) {
            AppLogger.forest.i("Increased to %d", currentVolume)
            lastVolume = currentVolume
        }

        val listener = volumeLevelRef.get()
        if (listener != null) {
            // The listener must be a VolumeController, or this cast throws.
            val volumeController = listener as VolumeController
            AppLogger.forest.i("onSystemVolumeLevelChanged(%d)", currentVolume)
            if (volumeController.systemVolumeLevel == currentVolume) {
                AppLogger.forest.i("volume is the same: %d. Ignore", currentVolume)
            } else {
                volumeController.systemVolumeLevel = currentVolume
                // Convert the stream volume into a percentage of the maximum
                val volumePercent = (currentVolume.toFloat() /
                        volumeController.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 100).toInt()
                // The percentage is truncated: level 7 of a maximum of 15 gives 46.66, stored as
                // 46, and it is written even when equal.
                if (volumePercent == volumeController.volumeLevel) {
                    AppLogger.forest.i("Current volume is the same as desired: %d", volumePercent)
                }
                volumeController.volumeLevel = volumePercent
            }
        }

    }
}
