/*
 * Restores backed-up profiles and their portal data rows. For each backup, a stored profile with
 * the same uuid is overwritten field by field and updated; otherwise a default profile is filled
 * from the backup and inserted. The data rows are touched only after that save yields a positive
 * id. The old rows for that id are then deleted in one transaction, and the backup's rows are
 * inserted one by one.
 */
package unnamed

import android.content.Context
import java.lang.reflect.Field

class ProfileRestorer(
    private val context: Context,
    private val task: ProfileRestoreTask,
    private val backupProfiles: List<BackupProfile>
) {
    suspend fun restoreProfiles() {
        AppLogger.forest.d("restoreProfiles()")
        for (backupProfile in backupProfiles) {
            val profile = backupProfile.profile
            val existingProfile = task.dao!!.findByUuid(profile.uuid)
            val profileId: Long
            if (existingProfile != null) {
                AppLogger.forest.d("update old profile %s", existingProfile)
                val oldId = existingProfile.id
                // Reflection copies every declared field, but only non-null backup values
                // overwrite, so a null in the backup keeps the stored value. The id field is
                // copied too.
                for (f in Profile::class.java.declaredFields) {
                    f.isAccessible = true
                    try {
                        val value = f[profile]
                        if (value != null) {
                            f[existingProfile] = value
                        }
                    } catch (e: IllegalAccessException) {
                        AppLogger.forest.e(e)
                    }
                }
                // Puts back the stored id that the copy loop overwrote, so the update hits the
                // existing row.
                existingProfile.id = oldId
                task.dao!!.update(existingProfile)
                profileId = existingProfile.id
            } else {
                AppLogger.forest.d("    -> profile.doesn't exits. Creating a new one with this ID.")
                val newProfile = ConfigImpl.createDefaultProfile(context)
                for (f in Profile::class.java.declaredFields) {
                    f.isAccessible = true
                    try {
                        val value = f[profile]
                        if (value != null) {
                            f[newProfile] = value
                        }
                    } catch (e: IllegalAccessException) {
                        AppLogger.forest.e(e)
                    }
                }
                // Clears the copied id before the insert; the id the insert returns is the one
                // used for the data rows.
                newProfile.id = 0L
                profileId = task.dao!!.insert(newProfile)
            }
            // A non-positive id stops the restore before any data rows are deleted.
            if (profileId <= 0) throw IllegalStateException("Profile ID not available")
            val dataList = backupProfile.dataList
            AppLogger.forest.d("Removing old data for portal %d", profileId)
            // Delete the portal's stored data rows inside a single transaction
            val dao = task.dataStore!!.dao
            dao.database.assertNotSuspendingTransaction()
            // The statement is released in the outer finally, and the transaction ends in the
            // inner one, committing only if the delete succeeded.
            val statement = dao.deleteByProfileIdStatement.acquire()
            statement.bindLong(1, profileId)
            try {
                dao.database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    dao.database.setTransactionSuccessful()
                } finally {
                    dao.database.endTransaction()
                }
            } finally {
                dao.deleteByProfileIdStatement.release(statement)
            }
            for (data in dataList) {
                task.dataStore!!.insert(PortalDataRecord(profileId, data.tag, data.name, data.value))
                AppLogger.forest.d("portal data restored: %s", data)
            }
            AppLogger.forest.d("profile restored: %s", profileId)
        }
    }
}
