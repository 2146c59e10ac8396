package unnamed

/**
 * The auto-migration specs that DatabaseOrHardwareConfigProvider matches while it builds the database. Room keeps
 * its own map of them protected, so the app's map is reached under the same name here.
 */
val DatabaseHelper.autoMigrationSpecs: MutableMap<Class<*>, Any>
    get() = autoMigrationSpecMap()
