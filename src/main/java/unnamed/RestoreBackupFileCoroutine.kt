/*
 * Deserializes a file into BackupData with the activity's restore mapper, and logs then returns
 * null on mismatched content or read failure.
 */
package unnamed

import com.telvovia.stbemu.activities.RestoreSettingsActivity
import com.fasterxml.jackson.databind.exc.MismatchedInputException
import java.io.File
import java.io.FileInputStream
import java.io.IOException

internal fun RestoreBackupFileCoroutine(activity: RestoreSettingsActivity, file: File): BackupData? {
        return try {
            FileInputStream(file).use { stream ->
                activity.restoreHelper.mapper.readValue(stream, BackupData::class.java)
            }
        } catch (ex: MismatchedInputException) {
            AppLogger.forest.w("Cannot parse backup file '%s': %s", file, ex.message)
            null
        } catch (ex: IOException) {
            AppLogger.forest.w(ex)
            null
        }
    }
