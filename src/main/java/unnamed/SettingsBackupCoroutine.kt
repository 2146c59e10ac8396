/*
 * Builds a BackupData snapshot: a local timestamp, current settings, each profile with its portal
 * data rows, and each remote control with its key bindings. Portal data comes from a raw Room
 * query per profile, mapped row by row; keys come from the repository per remote control. The
 * repository casts assume the concrete implementation classes.
 */
package unnamed

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.ArrayList

class SettingsBackupCoroutine(
    private val activity: SaveRestoreSettingsActivity,
) {

    suspend operator fun invoke(): BackupData {
        val timestamp = BackupTimestamp(LocalDateTime.now(ZoneId.systemDefault()), 3)

        val appSettings = (activity.settingsRepository as SettingsRepositoryImpl).settings as AppSettings

        val profiles = (activity.profileRepository as ProfileRepositoryImpl).all.map { profile ->
            // Reads the profile's portal data rows directly through the DAO
            val portalDataDao = (activity.portalDataRepository as PortalDataRepositoryImpl).dao
            // Acquire takes the argument count, 1, matching the single ? bound to the profile id
            // on the next line; the query object is pooled and must be released.
            val query = RoomSQLiteQuery.acquire("select * from portal_data where profile_id = ? ", 1)
            query.bindLong(1, profile.id)
            // Throws if called inside a suspending transaction, since the query below runs
            // synchronously on the current thread.
            portalDataDao.database.assertNotSuspendingTransaction()
            val cursor: Cursor = androidx.room.util.query(portalDataDao.database, query, false, null)
            // The finally block closes the cursor and returns the query to Room's pool even when a
            // column lookup throws.
            val portalDataList = try {
                val idIndex = getColumnIndexOrThrow(cursor, "id")
                val profileIdIndex = getColumnIndexOrThrow(cursor, "profile_id")
                val tagIndex = getColumnIndexOrThrow(cursor, "tag")
                val nameIndex = getColumnIndexOrThrow(cursor, "name")
                val valueIndex = getColumnIndexOrThrow(cursor, "value")
                val rows = ArrayList<PortalDataRecord>(cursor.count)
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idIndex)
                    val profileId = cursor.getLong(profileIdIndex)
                    // The tag, name and value columns may be NULL in the table and are read as
                    // null rather than as strings.
                    val tag = if (cursor.isNull(tagIndex)) null else cursor.getString(tagIndex)
                    val name = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)
                    val value = if (cursor.isNull(valueIndex)) null else cursor.getString(valueIndex)
                    rows.add(PortalDataRecord(id, profileId, tag, name, value))
                }
                rows
            } finally {
                cursor.close()
                query.release()
            }

            // Row ids and profile_id are dropped here; the BackupProfile already carries the
            // profile itself.
            val backupPortalDataList = portalDataList.map { portalData ->
                PortalData(
                    tag = portalData.tag,
                    name = portalData.name,
                    value = portalData.value
                )
            }

            BackupProfile(profile, backupPortalDataList)
        }

        val remoteControls = activity.remoteControlRepository.remoteControls.map {
            val remoteControlKey = RemoteControlKeyInfo(
                id = it.id,
                name = it.name,
                description = it.descriptor
            )

            // One getKeys call is made per remote control, so the backup issues as many key
            // lookups as there are controls.
            val keys = activity.remoteControlRepository.getKeys(it.id)

            val backupKeys = keys.map { key ->
                BackupRemoteKey(
                    key = key.key,
                    action = key.action,
                    isLongPress = key.isLongPress,
                    isDefault = key.isDefault
                )
            }

            BackupRemoteControl(remoteControlKey, backupKeys)
        }

        val backupData = BackupData(timestamp, appSettings, profiles, remoteControls)

        return backupData
    }
}
