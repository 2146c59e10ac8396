package unnamed;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioManager;
import android.os.Handler;

/**
 * Helpers for registering and unregistering {@link AudioDeviceCallback}s with the system
 * {@link AudioManager}.
 */
public abstract class AudioDeviceCallbacks {

  /**
   * Calls {@link AudioManager#registerAudioDeviceCallback(AudioDeviceCallback, Handler)}.
   */
  public static void registerDeviceCallback(
      Context context, AudioDeviceCallback audioDeviceCallback, Handler handler
  ) {
    ((AudioManager)context.getSystemService("audio"))
        .registerAudioDeviceCallback(audioDeviceCallback, handler);
  }

  /**
   * Calls {@link AudioManager#unregisterAudioDeviceCallback(AudioDeviceCallback)}.
   */
  public static void unregisterDeviceCallback(
      Context context,
      AudioDeviceCallback audioDeviceCallback) {
    ((AudioManager)context.getSystemService("audio"))
        .unregisterAudioDeviceCallback(audioDeviceCallback);
  }
}
