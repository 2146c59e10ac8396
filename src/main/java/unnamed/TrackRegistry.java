package unnamed;

/** A player's tracks, one list per track type. Callers lock the registry while they change it. */
public final class TrackRegistry {
    public final TrackList<VideoTrack> videoTracks = new TrackList<>();
    public final TrackList<TrackInfo> audioTracks = new TrackList<>();
    public final TrackList<SubtitleTrack> subtitleTracks = new TrackList<>();
    public final TrackList<MetadataTrack> metadataTracks = new TrackList<>();

    /** Files the track under its type. A track of no known type is dropped. */
    public void add(Track track) {
        if (track instanceof VideoTrack) {
            videoTracks.add((VideoTrack) track);
        } else if (track instanceof TrackInfo) {
            audioTracks.add((TrackInfo) track);
        } else if (track instanceof SubtitleTrack) {
            subtitleTracks.add((SubtitleTrack) track);
        } else if (track instanceof MetadataTrack) {
            metadataTracks.add((MetadataTrack) track);
        } else {
            AppLogger.forest.w("Track of unknown type dropped: %s", track);
        }
    }

    /** The tracks of one type, in the order they were added; none for an unknown type. */
    public java.util.List<? extends Track> tracksFor(TrackType type) {
        switch (type) {
            case VIDEO:
                return videoTracks.getTracks();
            case AUDIO:
                return audioTracks.getTracks();
            case SUBTITLES:
                return subtitleTracks.getTracks();
            case METADATA:
                return metadataTracks.getTracks();
            default:
                return java.util.Collections.emptyList();
        }
    }

    @Override
    public String toString() {
        return "video:\n" + videoTracks + "audio:\n" + audioTracks + "subtitles:\n" + subtitleTracks
                + "metadata:\n" + metadataTracks;
    }
}
