package unnamed;

import android.content.Context;

/**
 * Compares the local and remote versions of a module. AppHelper and PlatformHelper carry this
 * merged role with their own version sources; each answers for its own.
 */
public interface ResultComparator {
    default SelectionResult getCheckResult(Context context, String packageName, IVersions provider) {
        throw new UnsupportedOperationException("No version check for IVersions in " + getClass().getSimpleName());
    }

    default CompareResult getCheckResult(Context context, String packageName, ValueProvider provider) {
        throw new UnsupportedOperationException("No version check for ValueProvider in " + getClass().getSimpleName());
    }
}
