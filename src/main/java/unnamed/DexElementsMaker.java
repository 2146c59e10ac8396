package unnamed;

import java.io.File;
import java.util.ArrayList;

/** Builds dex elements for a class loader and installs extra dex files. */
public interface DexElementsMaker {
    Object[] makeDexElements(Object dexPathList, ArrayList files, File optimizedDirectory, ArrayList suppressedExceptions);

    boolean installDexFiles(ClassLoader classLoader, File apk, File outputDir, boolean isOpenedBuf);
}
