// Stand-in for libVLC's Media (libVLC's native code does not load on the JVM): the media's location and
// options. Nothing is parsed, so it has no tracks.
package org.videolan.libvlc;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.videolan.libvlc.interfaces.ILibVLC;
import org.videolan.libvlc.interfaces.IMedia;

/**
 * Only stores the options, decoder flags and listener, and nothing reads them. The listener is
 * never called, so no ParsedChanged arrives as it would after libVLC parses.
 */
public final class Media implements IMedia {
    public final ILibVLC libVLC;
    public final Uri uri;
    public final List<String> options = new ArrayList<>();
    public boolean hwDecoderEnabled;
    public boolean hwDecoderForced;
    private EventListener eventListener;
    private int references = 1;

    public Media(ILibVLC libVLC, Uri uri) {
        this.libVLC = libVLC;
        this.uri = uri;
    }

    @Override
    public int getTrackCount() {
        return 0;
    }

    @Override
    public Track getTrack(int index) {
        return null;
    }

    @Override
    public void addOption(String option) {
        options.add(option);
    }

    @Override
    public void setHWDecoderEnabled(boolean enabled, boolean force) {
        hwDecoderEnabled = enabled;
        hwDecoderForced = force;
    }

    @Override
    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    EventListener getEventListener() {
        return eventListener;
    }

    synchronized void retain() {
        references++;
    }

    @Override
    public synchronized void release() {
        if (references > 0) {
            references--;
        }
    }

    @Override
    public synchronized boolean isReleased() {
        return references == 0;
    }
}
