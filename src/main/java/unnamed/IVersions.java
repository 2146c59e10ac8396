package unnamed;

import android.content.Context;

/** Reports the local and remote versions of a module (Play services' DynamiteModule.VersionPolicy.IVersions). */
public interface IVersions {
    int getLocalVersion(Context context, String packageName);

    int getRemoteVersion(Context context, String packageName, boolean forceStaging);
}
