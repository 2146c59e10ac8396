package unnamed;

import android.util.Log;

/** Passes log lines from a level up; 2 stands for warnings, 3 for errors. */
public final class LevelFilter {
    public final int level;

    public LevelFilter(int level) {
        this.level = level;
    }

    /** Whether a line of that android.util.Log priority passes. */
    public boolean accepts(int priority) {
        int minimum = level >= 3 ? Log.ERROR : level == 2 ? Log.WARN : Log.INFO;
        return priority >= minimum;
    }
}
