// Stand-in for libVLC's AbstractVLCEvent (libVLC's native code does not load on the JVM).
package org.videolan.libvlc.interfaces;

public abstract class AbstractVLCEvent {
    public final int type;

    protected AbstractVLCEvent(int type) {
        this.type = type;
    }
}
