package unnamed;

import java.util.Arrays;

/**
 * How to play a stream: the track ids to select (-1 for none), the start position in
 * milliseconds, an external subtitle URL, the preferred audio and subtitle languages (primary
 * first), whether it is live, the audio and subtitle delays, and whether subtitles are shown.
 */
public final class StreamSettings {
    public final int videoTrack;
    public final int audioTrack;
    public final int subtitleTrack;
    public final long startPosition;
    public final String subtitlesUrl;
    public final String[] audioLanguages;
    public final String[] subtitleLanguages;
    public final boolean isLive;
    public final int audioDelay;
    public final int subtitleDelay;
    public final boolean subtitlesEnabled;

    public StreamSettings(int videoTrack, int audioTrack, int subtitleTrack, long startPosition, String subtitlesUrl,
            String[] audioLanguages, String[] subtitleLanguages, boolean isLive, int audioDelay, int subtitleDelay,
            boolean subtitlesEnabled) {
        this.videoTrack = videoTrack;
        this.audioTrack = audioTrack;
        this.subtitleTrack = subtitleTrack;
        this.startPosition = startPosition;
        this.subtitlesUrl = subtitlesUrl;
        this.audioLanguages = audioLanguages;
        this.subtitleLanguages = subtitleLanguages;
        this.isLive = isLive;
        this.audioDelay = audioDelay;
        this.subtitleDelay = subtitleDelay;
        this.subtitlesEnabled = subtitlesEnabled;
    }

    /** Subtitles shown. */
    public StreamSettings(int videoTrack, int audioTrack, int subtitleTrack, long startPosition, String subtitlesUrl,
            String[] audioLanguages, String[] subtitleLanguages, boolean isLive, int audioDelay, int subtitleDelay) {
        this(videoTrack, audioTrack, subtitleTrack, startPosition, subtitlesUrl, audioLanguages, subtitleLanguages,
                isLive, audioDelay, subtitleDelay, true);
    }

    /** The language at the index, or "" when there is none. */
    public static String languageAt(int index, String[] languages) {
        if (languages == null || index >= languages.length || languages[index] == null) {
            return "";
        }
        return languages[index];
    }

    @Override
    public String toString() {
        return "StreamSettings(videoTrack=" + videoTrack + ", audioTrack=" + audioTrack + ", subtitleTrack="
                + subtitleTrack + ", startPosition=" + startPosition + ", subtitlesUrl=" + subtitlesUrl
                + ", audioLanguages=" + Arrays.toString(audioLanguages) + ", subtitleLanguages="
                + Arrays.toString(subtitleLanguages) + ", isLive=" + isLive + ", audioDelay=" + audioDelay
                + ", subtitleDelay=" + subtitleDelay + ", subtitlesEnabled=" + subtitlesEnabled + ")";
    }
}
