package unnamed

import android.net.Uri
import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity
import java.io.File
import java.io.FileOutputStream

/**
 * Writes a backup of the current settings, profiles and key maps (SettingsExportWriter) to the
 * document uri, or to file when uri is null. SettingsExportWriter writes compact JSON whatever compact
 * says (ShareBackupCoroutine passes false, BackupResultCallback true).
 */
suspend fun SaveRestoreSettingsActivity.writeBackup(file: File, uri: Uri?, compact: Boolean) {
    val stream = if (uri != null) {
        contentResolver.openOutputStream(uri) ?: throw IllegalStateException("Cannot write $uri")
    } else {
        FileOutputStream(file)
    }
    stream.use { SettingsExportWriter(this, it) }
}

/** Reads the backup in the document uri and restores it; false when it cannot be read or stored. */
suspend fun SaveRestoreSettingsActivity.restoreBackup(uri: Uri): Boolean =
    try {
        val backup = (contentResolver.openInputStream(uri) ?: throw IllegalStateException("Cannot read $uri")).use {
            jsonSerializer.mapper.readValue(it, BackupData::class.java)
        }
        (restoreManager.get() as ProfileRestoreTask).restore(this, backup)
        true
    } catch (e: Exception) {
        AppLogger.forest.e(e, "Cannot restore backup %s", uri)
        false
    }
