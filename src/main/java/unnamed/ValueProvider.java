package unnamed;

import android.content.Context;

/** The versions of a module: installed (flags) and available (check mode), and an optional id. */
public interface ValueProvider {
    int getFlags(Context context, String moduleId);

    int getCheckMode(Context context, String moduleId, boolean forceStaging);

    String getOptionalId();
}
