package unnamed;

import android.util.Log;

import com.getkeepsafe.relinker.ReLinker;

/** Writes the native library loader's messages to the app log, tagged with the library name. */
public final class LibraryLogAdapter implements ReLinker.Logger {
    public final String library;
    public final int priority;

    public LibraryLogAdapter(String library, int priority) {
        this.library = library;
        this.priority = priority;
    }

    @Override
    public void log(String message) {
        AppLogger.forest.tag("[lib:" + library + "]");
        if (priority >= Log.WARN) {
            AppLogger.forest.w("%s", message);
        } else {
            AppLogger.forest.d("%s", message);
        }
    }
}
