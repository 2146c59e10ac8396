package unnamed

/** Kind of a UPnP item as the portal sees it. */
enum class MediaKind { VIDEO, AUDIO, IMAGE, TEXT, UNKNOWN }
