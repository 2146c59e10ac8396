/*
 * Decorates another source factory: each source the delegate creates, either for an item and
 * playlist or by default, is wrapped in an InterceptingSource that gets the interceptors list
 * passed to the constructor, which is held by reference and shared by every wrapped source.
 */
package unnamed;

import java.util.List;

public final class InterceptingFactory implements SourceFactory {
    public final SourceFactory delegate;
    public final List interceptors;

    public InterceptingFactory(
        SourceFactory delegate,
        List interceptors
    ) {
        this.delegate = delegate;
        this.interceptors = interceptors;
    }

    @Override
    public final MediaSource create(
        MediaItem item,
        MediaPlaylist playlist
    ) {
        MediaSource inner = delegate.create(item, playlist);
        return new InterceptingSource(
            inner,
            interceptors
        );
    }

    @Override
    public final MediaSource createDefault() {
        MediaSource inner = delegate.createDefault();
        return new InterceptingSource(
            inner,
            interceptors
        );
    }
}
