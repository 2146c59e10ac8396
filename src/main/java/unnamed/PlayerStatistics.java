package unnamed;

/** Playback statistics for GETTER_JSON_statistics; the player reports none, so the object is empty. */
public final class PlayerStatistics implements PageJsonModel {
}
