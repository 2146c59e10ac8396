package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Where settings backups are kept: the app's backups folder, its external files folder and the
 * shared Download folder.
 */
public final class FileStore {
    public static List<File> getBackupDirectories(Context context) {
        List<File> directories = new ArrayList<>();
        directories.add(new File(context.getFilesDir(), "backups"));
        File external = context.getExternalFilesDir(null);
        if (external != null) {
            directories.add(external);
        }
        directories.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        return directories;
    }
}
