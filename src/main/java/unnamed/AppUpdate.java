/*
 * Holds one app update entry as final fields set once in the constructor.
 */
package unnamed;

/** One row of app_updates: an available version of the app for some platforms. */
public final class AppUpdate {
    public final long id;
    public final int versionId;
    public final String versionName;
    public final String hash;
    public final long updateSize;
    public final String flavor;
    public final Platforms platforms;
    public final boolean ignored;
    public final long createdAt;

    public AppUpdate(long id, int versionId, String versionName, String hash, long updateSize, String flavor, Platforms platforms, boolean ignored, long createdAt) {
        this.id = id;
        this.versionId = versionId;
        this.versionName = versionName;
        this.hash = hash;
        this.updateSize = updateSize;
        this.flavor = flavor;
        this.platforms = platforms;
        this.ignored = ignored;
        this.createdAt = createdAt;
    }

    @Override
    public String toString() {
        // Leaves out hash, updateSize and createdAt, so two entries with the same printed text can
        // still differ in those fields.
        return "AppUpdate(id=" + id + ", versionId=" + versionId + ", versionName=" + versionName + ", flavor=" + flavor + ", platforms=" + platforms + ", ignored=" + ignored + ")";
    }
}
