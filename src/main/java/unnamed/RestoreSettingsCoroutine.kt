/*
 * Copies each non-null field declared on the backup's class onto the current AppSettings by
 * reflection. It then sets the id to 1, stores the object back in the repository and saves it.
 */
package unnamed

fun ProfileRestoreTask.restoreSettings(backupSettings: AppSettings) {
    AppLogger.forest.i("restoreSettings()")

    (holder as SettingsRepositoryImpl).apply {
        val settings = this.settings as AppSettings

        with(backupSettings::class) {
            java.declaredFields.forEach { field ->
                field.isAccessible = true
                try {
                    val backupValue = field.get(backupSettings)
                    // A null field in the backup keeps the current value.
                    if (backupValue != null) {
                        field.set(settings, backupValue)
                    }
                } catch (e: IllegalAccessException) {
                    AppLogger.forest.e(e)
                }
            }

        }

        settings.id = 1L
        this.settings = settings
        storage.save(settings)
        AppLogger.forest.i("settings restored: %s", settings)
    }
}
