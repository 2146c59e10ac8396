package unnamed;

import java.io.File;
import java.util.Comparator;

/** Orders backup files newest first: their names carry the date and time they were made. */
public final class BackupFileComparator implements Comparator<File> {
    @Override
    public int compare(File first, File second) {
        return second.getName().compareTo(first.getName());
    }
}
