package unnamed;

import java.util.function.Predicate;

/** Matches the track with a given id; kind names the track type the caller looks in. */
public final class TrackPredicate implements Predicate {
    public final int trackId;
    public final int kind;

    public TrackPredicate(int trackId, int kind) {
        this.trackId = trackId;
        this.kind = kind;
    }

    @Override
    public boolean test(Object track) {
        return ((Track) track).getTrackId() == trackId;
    }
}
