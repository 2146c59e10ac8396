package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The tracks of one type, in the order the player reported them, and the reason of the last
 * selection request. The current track is the first one marked selected.
 */
public final class TrackList<T extends Track> {
    public final CopyOnWriteArrayList<T> items = new CopyOnWriteArrayList<>();
    public SelectReason reason = SelectReason.NONE;

    /**
     * A player lists each track id once: a track with the id of a listed one takes its place (so
     * the selected "Disabled" entry of ensureDefaultTrack replaces the one that refreshTracks adds).
     */
    public void add(T track) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getTrackId() == track.getTrackId()) {
                items.set(i, track);
                return;
            }
        }
        items.add(track);
    }

    public void clear() {
        items.clear();
    }

    public int innerSize() {
        return items.size();
    }

    /** A copy, so callers may keep it while the player refreshes the list. */
    public List<T> getTracks() {
        return new ArrayList<>(items);
    }

    public Optional<T> current() {
        for (T track : items) {
            if (track.isSelected()) {
                return Optional.of(track);
            }
        }
        return Optional.empty();
    }

    public void setReason(SelectReason reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (T track : items) {
            sb.append("    ").append(track).append('\n');
        }
        return sb.toString();
    }
}
