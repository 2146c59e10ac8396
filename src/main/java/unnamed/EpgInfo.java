package unnamed;

/** The programme guide (EPG) entry of a MediaInfo. */
public final class EpgInfo {
}
