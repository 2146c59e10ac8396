package unnamed

import android.database.Cursor
import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.ArrayList

class SettingsBackupCoroutine(
    private val activity: SaveRestoreSettingsActivity,
) {

    suspend operator fun invoke(): BackupData {
        val timestamp = BackupTimestamp(LocalDateTime.now(ZoneId.systemDefault()), 3)

        val appSettings = (activity.settingsRepository as SettingsRepositoryImpl).settings as Settings

        val profiles = (activity.profileRepository as ProfileRepositoryImpl).allProfiles.map { profile ->
            // Reads the profile's portal data rows directly through the DAO
            val portalDataDao = (activity.portalDataRepository as PortalDataRepositoryImpl).dao
            val query = SqlQuery.acquire(1, "select * from portal_data where profile_id = ? ")
            query.bindLong(1, profile.id)
            portalDataDao.database.assertNotSuspendingTransaction()
            val cursor: Cursor = DbQueries.query(portalDataDao.database, query)
            val portalDataList = try {
                val idIndex = CursorColumns.indexOrThrow(cursor, "id")
                val profileIdIndex = CursorColumns.indexOrThrow(cursor, "profile_id")
                val tagIndex = CursorColumns.indexOrThrow(cursor, "tag")
                val nameIndex = CursorColumns.indexOrThrow(cursor, "name")
                val valueIndex = CursorColumns.indexOrThrow(cursor, "value")
                val rows = ArrayList<PortalDataEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idIndex)
                    val profileId = cursor.getLong(profileIdIndex)
                    val tag = if (cursor.isNull(tagIndex)) null else cursor.getString(tagIndex)
                    val name = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)
                    val value = if (cursor.isNull(valueIndex)) null else cursor.getString(valueIndex)
                    rows.add(PortalDataEntity(id, profileId, tag, name, value))
                }
                rows
            } finally {
                cursor.close()
                query.release()
            }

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
                name = it.name,
                description = it.description
            )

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
