package unnamed;

import java.io.File;
import java.util.ArrayList;

/** Installs the code of extra dex files into a class loader. */
public interface DexInstaller {
    Object[] makeDexElements(Object dexPathList, ArrayList files, File optimizedDirectory, ArrayList suppressedExceptions);

    boolean installDexFiles(ClassLoader classLoader, File apk, File outputDir, boolean isOpenedBuf);
}
