/*
 * Keeps a lazily made main-looper handler together with three task objects that each hold this
 * instance, and reports that background use is not allowed.
 */
package unnamed;

import android.os.Looper;

/**
* Holds a handler on the main looper, created on first use.
*/
public final class MainThreadHandlerHolder extends AbstractHolder {
    public MainHandler mainHandler;
    public boolean enabled = true;
    public final TaggedHolder refreshTask = new TaggedHolder(this, 20);
    public final TimeoutRunnable timeoutTask = new TimeoutRunnable(this);
    public final TaggedPair dismissTask = new TaggedPair(this, 19);

    public MainThreadHandlerHolder(ViewHost host) {
        super(host);
    }

    public final void ensureHandler() {
        // The handler is made once, on the first call that gets past checkNotReleased; later calls
        // reuse it.
        checkNotReleased();
        if (mainHandler == null) {
            mainHandler = new MainHandler(Looper.getMainLooper());
        }
    }

    @Override
    public final boolean allowsBackground() {
        return false;
    }
}
