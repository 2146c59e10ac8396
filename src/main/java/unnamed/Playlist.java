package unnamed;

/** The playlist a player belongs to; the app component hands one to every player. */
public final class Playlist {
}
