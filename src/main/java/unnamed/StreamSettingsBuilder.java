package unnamed;

/**
 * The stream settings of one playback as the STB API collects them: the page's play parameters
 * first (StbBridge.parsePlaybackParams), then the profile's language and subtitle preferences.
 * Only the parts that StreamSettings carries reach the player; duration goes to the file's metadata.
 */
public final class StreamSettingsBuilder {
    public int videoTrackId = -1;
    public int audioTrackId = -1;
    public int subtitleTrackId = -1;
    /** Where playback starts, in milliseconds. */
    public long startPosition;
    /** The media's length in milliseconds, when the page knows it; 0 otherwise. */
    public long duration;
    public String subtitlesUrl = "";
    public String[] audioLanguages = new String[0];
    public boolean audioEnabled;
    public String[] subtitleLanguages = new String[0];
    public boolean subtitlesEnabled;
    public boolean subtitlesOn;
    public int subtitleColor;
    public int subtitleSize;

    public StreamSettings build() {
        return new StreamSettings(videoTrackId, audioTrackId, subtitleTrackId, startPosition, subtitlesUrl,
                audioEnabled ? audioLanguages : new String[0], subtitleLanguages, false, 0, 0,
                subtitlesEnabled && subtitlesOn);
    }
}
