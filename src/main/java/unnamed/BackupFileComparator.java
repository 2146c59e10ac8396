package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Orders backup files newest first, by the time they were written: their names carry a 12-hour
 * time without AM/PM, so they don't sort by age.
 */
public final class BackupFileComparator implements Comparator<File> {
    @Override
    public int compare(File first, File second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
