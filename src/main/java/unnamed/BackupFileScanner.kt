/*
 * Collects backup files for restore: lists every directory FileStore returns, keeps files named
 * stbemu.backup-*.json, sorts them with BackupFileComparator, and logs each directory and file.
 */
package unnamed

import android.content.Context
import com.telvovia.stbemu.activities.RestoreSettingsActivity
import java.io.File

internal suspend fun scanBackupFiles(
    context: Context,
    activity: RestoreSettingsActivity
): Iterable<File> {
    // mapNotNull drops any directory whose listFiles returns null, such as a missing or unreadable
    // one, so the scan continues.
    val files = FileStore.getBackupDirectories(context).also {
        for (backupDir in it) {
            AppLogger.forest.d("Reading %s", backupDir.absolutePath)
        }
    }.let { dirs ->
        dirs.mapNotNull { it.listFiles() }.flatMap { it.asIterable() }
    }
    @Suppress("UNCHECKED_CAST")
    val backupFiles = (
        files
            .filter { file ->
                val fileName = file.name
                fileName.startsWith("stbemu.backup-") && fileName.endsWith(".json")
            }
            .sortedWith(BackupFileComparator())
    ) as Iterable<File>
    for (backupFile in backupFiles) {
        AppLogger.forest.d("Add file: %s", backupFile)
    }
    return backupFiles
}
