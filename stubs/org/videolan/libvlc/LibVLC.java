// Stand-in for libVLC's LibVLC (libVLC's native code does not load on the JVM): the instance keeps its
// options and user agent; sLoaded is the flag the app sets so that libVLC loads no native library itself.
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.videolan.libvlc.interfaces.ILibVLC;

public final class LibVLC implements ILibVLC {
    private static boolean sLoaded = false;

    public final Context appContext;
    public final List<String> options;
    public String userAgentName;
    public String userAgentHttp;
    private boolean released;

    public LibVLC(Context context, List<String> options) {
        if (!sLoaded) {
            throw new IllegalStateException("Native libraries not loaded");
        }
        this.appContext = context.getApplicationContext();
        this.options = new ArrayList<>(options);
    }

    public void setUserAgent(String name, String http) {
        this.userAgentName = name;
        this.userAgentHttp = http;
    }

    @Override
    public void release() {
        released = true;
    }

    @Override
    public boolean isReleased() {
        return released;
    }
}
