/*
 * Sets the music stream to a fixed level on start, unless the device volume is fixed or the
 * settings keep the system level. A missing AudioManager skips everything.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import com.telvovia.stbemu.activities.MainActivity

fun MainActivity.resetAudioVolume() {

    (getSystemService(Context.AUDIO_SERVICE) as AudioManager?)?.let { audioManager ->

        AppLogger.forest.i("reset audio volume, fixed volume: %s", audioManager.isVolumeFixed)


        if (!audioManager.isVolumeFixed
            && !(settingsRepository as SettingsRepositoryImpl).settings.isUseSystemVolumeLevel) {
            // A SecurityException is only logged, and the "has been reset" message still follows.
            try {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 9, AudioManager.FLAG_VIBRATE)
            } catch (e: SecurityException) {
                AppLogger.forest.e(e, "Permission required, but won't be provided")
            }

            AppLogger.forest.i("audio volume has been reset")
        } else {
            AppLogger.forest.i("Using system volume level. Don't reset volume level on start")
        }
    }

}
