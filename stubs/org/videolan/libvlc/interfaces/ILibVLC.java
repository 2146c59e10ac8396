// Stand-in for libVLC's ILibVLC (libVLC's native code does not load on the JVM).
package org.videolan.libvlc.interfaces;

public interface ILibVLC {
    void release();

    boolean isReleased();
}
