/*
 * Genre container that exposes the UPnP class constants for movie and music genres and passes
 * construction to ContentContainer.
 */
package unnamed;

public final class GenreContainer extends ContentContainer {
    public static final UpnpClass MOVIE_GENRE = new UpnpClass("object.container.genre.movieGenre");
    public static final UpnpClass MUSIC_GENRE = new UpnpClass("object.container.genre.musicGenre");

    public GenreContainer(ContainerSource source) {
        super(source);
    }
}
