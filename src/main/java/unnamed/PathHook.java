package unnamed;

import java.util.HashSet;

/** Adds native library directories to a class loader. */
public interface PathHook {
    void installNativeLibraries(ClassLoader classLoader, HashSet libraryDirectories);
}
