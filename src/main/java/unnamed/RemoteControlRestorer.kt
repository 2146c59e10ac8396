/*
 * Replaces the stored remote controls with those from a backup. It first empties the table with
 * the DAO's clear statement in one transaction, then inserts each control and its keys through the
 * repository. The clear has to finish first, or old rows would remain alongside the restored ones.
 */
package unnamed

import android.database.sqlite.SQLiteConstraintException

suspend fun ProfileRestoreTask.restoreRemoteControls(remoteControlData: List<BackupRemoteControl>) {
    val table = remoteControlRepository.dao
    // The transaction below blocks, so it must not run on the main thread.
    table.database.assertNotMainThread()
    val remoteControlRemoteKeyDao = table.clearStatement
    // The acquired statement goes back through release in the outer finally, even when the
    // transaction throws.
    val wrapper = remoteControlRemoteKeyDao.acquire()
    try {
        table.database.beginTransaction()
        try {
            wrapper.execute()
            table.database.setTransactionSuccessful()
        } finally {
            table.database.endTransaction()
        }
    } finally {
        remoteControlRemoteKeyDao.release(wrapper)
    }
    for (backupRemoteControl in remoteControlData) {
        val dao = remoteControlRepository
        val backupRcControl = backupRemoteControl.getRemoteControl()
        val controlId = backupRcControl.id
        val name = backupRcControl.name
        val controlEntity = RemoteControl(controlId, name, backupRcControl.description)
        dao.insertRemoteControl(controlEntity)
        AppLogger.forest.d("remote control restored: %s", controlEntity)
        for (backupRemoteControlKey in backupRemoteControl.getKeys()) {
            val keyCode = backupRemoteControlKey.getKey()
            val action = backupRemoteControlKey.getAction()
            val isDefault = backupRemoteControlKey.isDefault()
            val isLongPress = backupRemoteControlKey.isLongPress()
            // Every key is built with a zero id and points to its parent through controlEntity.id.
            val entity = RemoteControlKey(
                0L, keyCode,
                action,
                isLongPress,
                isDefault,
                controlEntity.id
            )
            // A key that breaks a constraint, such as a duplicate, is logged as a warning and
            // skipped, so the other keys and controls are still restored.
            try {
                remoteControlRepository.insertKey(entity)
            } catch (ignored: SQLiteConstraintException) {
                AppLogger.forest.w("Ignore key: %s", ignored.message)
            }
            AppLogger.forest.d("remote control key restored: %s", entity)
        }
    }
}
