/*
 * Suspends while the given migration's migrate runs.
 */
package unnamed

suspend fun runMigration(migration: Migration) {
    migration.migrate()
}
