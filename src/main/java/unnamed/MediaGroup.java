package unnamed;

/** The group (channel category) that a MediaInfo belongs to. */
public final class MediaGroup {
}
