// Stand-in for Firebase Crashlytics' cached settings (Firebase is not served): the values as read.
package unnamed;

public final class CachedSettings {
    public final long expiresAtMillis;
    public final SessionSettings sessionSettings;
    public final FeatureSettings featureSettings;
    public final double onDemandUploadRatePerMinute;
    public final double onDemandBackoffBase;
    public final int onDemandBackoffStepDurationSeconds;

    public CachedSettings(long expiresAtMillis, SessionSettings sessionSettings, FeatureSettings featureSettings,
            double onDemandUploadRatePerMinute, double onDemandBackoffBase, int onDemandBackoffStepDurationSeconds) {
        this.expiresAtMillis = expiresAtMillis;
        this.sessionSettings = sessionSettings;
        this.featureSettings = featureSettings;
        this.onDemandUploadRatePerMinute = onDemandUploadRatePerMinute;
        this.onDemandBackoffBase = onDemandBackoffBase;
        this.onDemandBackoffStepDurationSeconds = onDemandBackoffStepDurationSeconds;
    }
}
