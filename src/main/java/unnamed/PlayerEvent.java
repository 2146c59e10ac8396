package unnamed;

/**
 * A player's playback state. The declaration order is read by BasePlayer.getState(), which maps
 * each ordinal to a media-session playback state code.
 */
public enum PlayerEvent {
    EVENT_NONE,
    EVENT_STOPPED,
    EVENT_PLAYING,
    EVENT_PAUSED,
    EVENT_EOF,
    EVENT_ERROR,
    EVENT_PLAY_START,
    EVENT_BUFFERING,
    EVENT_GOT_INFO,
    EVENT_SEEK_COMPLETE,
    EVENT_GOT_VIDEO_INFO,
    EVENT_PREPARING,
    EVENT_HTTP_ERROR,
    EVENT_FORMAT_NOT_SUPPORTED
}
