package unnamed;

/** Kind of a media track. BasePlayer.ensureDefaultTrack reads the ordinals 1 to 4. */
public enum TrackType {
    UNKNOWN,
    VIDEO,
    AUDIO,
    SUBTITLES,
    METADATA
}
