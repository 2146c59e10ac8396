package unnamed

import android.content.Context

/**
 * Restores a settings backup into the database: the settings, then the profiles with their
 * portal data, then the key maps.
 */
class ProfileRestoreTask(
    val dao: ProfileRepositoryImpl,
    val dataStore: PortalDataRepositoryImpl,
    val holder: SettingsRepositoryImpl,
    val remoteControlRepository: RemoteControlRepository
) {
    suspend fun restore(context: Context, backup: BackupData) {
        restoreSettings(backup.settings)
        ProfileRestorer(context, this, backup.profiles).restoreProfiles()
        restoreRemoteControls(backup.remoteControls)
    }
}
