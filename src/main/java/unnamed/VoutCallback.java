package unnamed;

import org.videolan.libvlc.interfaces.IVLCVout;

/** Logs when libVLC's video output gets or loses its surfaces. */
public final class VoutCallback implements IVLCVout.Callback {
    @Override
    public void onSurfacesCreated(IVLCVout vlcVout) {
        AppLogger.forest.d("VLC surfaces created");
    }

    @Override
    public void onSurfacesDestroyed(IVLCVout vlcVout) {
        AppLogger.forest.d("VLC surfaces destroyed");
    }
}
