package unnamed;

import java.io.File;
import java.util.function.Function;

/** Maps a file to its path: 18, 19 and 20 map the cache directories to their absolute paths. */
public final class PathMapper implements Function<File, String> {
    public final int kind;

    public PathMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public String apply(File file) {
        switch (kind) {
            case 18:
            case 19:
            case 20:
                return file.getAbsolutePath();
            default:
                throw new IllegalStateException("Unknown mapping " + kind);
        }
    }
}
