package unnamed;

import java.util.ArrayList;

/** Builds a class loader's native library path elements; IOExceptions go into suppressedExceptions. */
public interface PathElementsMaker {
    Object[] makePathElements(Object pathList, ArrayList files, ArrayList suppressedExceptions);
}
