package unnamed;

/**
 * The migrations of the "stbemu-room" database (version 12). Step 0 adds settings.use_media_sessions,
 * step 1 drops the long-press OK default keys, and any other step (1 to 10) changes nothing.
 */
public final class VersionMigrations {
    public static final int DATABASE_VERSION = 12;
    public static final VersionMigration FIRST = new VersionMigration(1, 10, 2);
    public static final VersionMigration SECOND = new VersionMigration(10, 11, 0);
    public static final VersionMigration THIRD = new VersionMigration(11, 12, 1);

    private VersionMigrations() {
    }
}
