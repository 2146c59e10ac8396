// Stand-in for Play Core's SplitCompat installers (Play services are not served): it installs no
// split code or native libraries and reports so.
package unnamed;

import java.io.File;
import java.util.HashSet;

public final class PlatformHelper {
    private PlatformHelper() {
    }

    /** Installs nothing; false tells the caller that no dex files were added. */
    public static boolean installZipExtraDexes(ClassLoader classLoader, File apk, File outputDir, boolean isOpenedBuf) {
        return false;
    }

    /** Adds no native library directories. */
    public static void installNativeLibraryDirectories(ClassLoader classLoader, HashSet directories, ElementFilter filter) {
    }
}
