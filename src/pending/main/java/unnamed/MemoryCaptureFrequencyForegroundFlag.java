/*
 * Feature flag definition supplying two lookup keys for the foreground memory capture frequency:
 * one for remote config and one for the local cache.
 */
package unnamed;

public final class MemoryCaptureFrequencyForegroundFlag extends FeatureExperiment {
   public static MemoryCaptureFrequencyForegroundFlag instance;

   @Override
   public final String getRemoteConfigKey() {
      return "sessions_memory_capture_frequency_fg_ms";
   }

   @Override
   public final String getCacheKey() {
      return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyForegroundMs";
   }
}
