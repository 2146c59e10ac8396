// Stand-in for Play Core's SplitCompat installer pieces (Play services are not served): the dex
// installers add no split code and say so; kind 8 builds native library path elements through the
// class loader's own DexPathList.makePathElements.
package unnamed;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class ElementFilter implements PathElementsMaker {
    public final int kind;

    public ElementFilter(int kind) {
        this.kind = kind;
    }

    /** Installs no dex files; false tells the caller that nothing was added. */
    public static boolean installDexes(ClassLoader classLoader, File apk, File outputDir, boolean isOpenedBuf,
            Object elementsMaker, String pathKind, Object fileChecker) {
        return false;
    }

    /** Adds no native library directories. */
    public static void installLibraries(ClassLoader classLoader, HashSet directories) {
    }

    @Override
    public Object[] makePathElements(Object pathList, ArrayList files, ArrayList suppressedExceptions) {
        try {
            Method method = pathList.getClass().getDeclaredMethod("makePathElements", List.class);
            method.setAccessible(true);
            return (Object[]) method.invoke(pathList, files);
        } catch (ReflectiveOperationException e) {
            suppressedExceptions.add(new IOException("Cannot make path elements", e));
            return new Object[0];
        }
    }
}
