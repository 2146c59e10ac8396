/*
 * Contract for a playable source that is also a player observer and event listener. It manages
 * listeners, reports its index, size, repeat mode and playback state, exposes track groups, and
 * prepares tracks for a media source.
 */
package unnamed;

public interface PlayerSource extends PlayerObserver, PlayerEventListener {

	void addListener(PlayerEventListener listener);

	boolean canHandle(MediaSource source);

	int getCurrentIndex();

	int getRepeatMode();

	int getSize();

	TrackGroups getTrackGroups();

	boolean isBuffering();

	boolean isEnded();

	boolean isLoading();

	boolean isReady();

	boolean isTrackSelected(int index);

	boolean prepareTrack(MediaSource source, TrackOptions options);

	void removeListener(PlayerObserver observer);
}
