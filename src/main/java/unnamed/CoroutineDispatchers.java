package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** The dispatchers that the app's background work runs on. */
public final class CoroutineDispatchers {
    /** Work off the UI thread: IO and other blocking calls. */
    public static final CoroutineDispatcher background = Dispatchers.getIO();

    private CoroutineDispatchers() {
    }
}
