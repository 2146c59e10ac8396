package unnamed;

import java.io.File;
import java.util.function.Predicate;

/**
 * Accepts a directory that the app can keep its cache in: it exists or can be made, and can be
 * written. 1 tests the external cache dir, 2 the internal one, 3 the download cache dir.
 */
public final class DirPredicate implements Predicate<File> {
    public final int kind;

    public DirPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(File dir) {
        switch (kind) {
            case 1:
            case 2:
            case 3:
                return (dir.isDirectory() || dir.mkdirs()) && dir.canWrite();
            default:
                throw new IllegalStateException("Unknown predicate " + kind);
        }
    }
}
