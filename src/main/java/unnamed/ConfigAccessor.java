/*
 * Reads and writes named string settings for one profile and one tag, backed by the portal_data
 * table through the repository's DAO. load looks up the row. When the row is absent or its value
 * is null, load falls back first to the in-memory values map and then to a function registered in
 * getters. getBoolean, getInt and getString parse that result or give a default. save stores the
 * text form of a value in the table and also hands it to a registered setter. Registrations made
 * through registerGetter or registerAccessor take effect only for load and save calls made after
 * them, and withTag builds a sibling accessor over the same repository and profile.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.HashMap;

public final class ConfigAccessor
{
    public final PortalDataRepositoryImpl repository;
    public final SettingsInitializer portalConfig;
    public final String tag;
    public final long profileId;
    /**
     * Fallback values that load consults after the database; save also checks this map to decide
     * whether to write to the table.
     */
    public final HashMap<String, String> values;
    /**
     * Per-name fallbacks for load, tried only after both the table row and the values map yield
     * nothing.
     */
    public final HashMap<String, Function0> getters;
    /**
     * Per-name hooks that save calls with the value's string form; when one is registered, save
     * skips the table unless values already holds an entry for that name.
     */
    public final HashMap<String, Function1> setters;
    
    public ConfigAccessor(final PortalDataRepositoryImpl repository, final long profileId, final SettingsInitializer portalConfig, final String tag) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(portalConfig, "portalConfig");
        this.repository = repository;
        this.profileId = profileId;
        this.portalConfig = portalConfig;
        this.tag = tag;
        this.values = new HashMap<>();
        this.getters = new HashMap<>();
        this.setters = new HashMap<>();
    }
    
    /**
     * Wraps the getter in StringGetter before storing it, whereas registerAccessor stores its
     * getter as given; registering the same name again replaces the earlier getter.
     */
    public final void registerGetter(final String s, final Function0 getter) {
        Intrinsics.checkNotNullParameter(getter, "getter");
        this.getters.put(s, new StringGetter(getter));
    }
    
    /**
     * Registers both directions for one name, which also changes how save treats that name.
     */
    public final void registerAccessor(final String s, final Function0 getter, final Function1 setter) {
        Intrinsics.checkNotNullParameter(getter, "getter");
        Intrinsics.checkNotNullParameter(setter, "setter");
        this.getters.put(s, getter);
        this.setters.put(s, setter);
    }
    
    /**
     * A missing setting reads as false; Boolean.parseBoolean is true only for "true" in any letter
     * case, so "TRUE" gives true and "1" or "yes" give false.
     */
    public final boolean getBoolean(final String s) {
        final String load = this.load(s);
        return load != null && Boolean.parseBoolean(load);
    }
    
    /**
     * A missing setting reads as 0; stored text must be a plain decimal int, so "42" gives 42
     * while "4.2" or "" throws NumberFormatException.
     */
    public final int getInt(final String s) {
        final String load = this.load(s);
        return (load == null) ? 0 : Integer.parseInt(load);
    }
    
    /**
     * Returns s2 only when load finds nothing, so a stored empty string is returned as it is.
     */
    public final String getString(final String s, final String s2) {
        Intrinsics.checkNotNullParameter(s, "name");
        final String load = this.load(s);
        return (load == null) ? s2 : load;
    }
    
    public final String load(final String s) {
        final PortalDataDao dao = this.repository.dao;
        dao.getClass();
        // The query is taken from Room's pool and must be released, which the finally block does
        // only after the cursor has been read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from portal_data where profile_id = ? and tag = ? and name = ? limit 1", 3);
        query.bindLong(1, this.profileId);
        final String tag = this.tag;
        // A null tag or name is bound as SQL NULL; since "= NULL" is never true in SQL, such a
        // lookup matches no row and falls through to the in-memory fallbacks.
        if (tag == null) {
            query.bindNull(2);
        }
        else {
            query.bindString(2, tag);
        }
        if (s == null) {
            query.bindNull(3);
        }
        else {
            query.bindString(3, s);
        }
        // Room's check that this blocking query is not run inside a suspending transaction.
        dao.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(dao.database, query, false, null);
        PortalDataRecord record;
        try {
            // Column lookup throws IllegalArgumentException if the result lacks any of these
            // columns, and the finally block still closes the cursor.
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int profileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profile_id");
            final int tagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
            final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            // Because of "limit 1", at most the first matching row becomes a record.
            if (cursor.moveToFirst()) {
                final long id = cursor.getLong(idIndex);
                final long rowProfileId = cursor.getLong(profileIdIndex);
                String rowTag;
                if (cursor.isNull(tagIndex)) {
                    rowTag = null;
                }
                else {
                    rowTag = cursor.getString(tagIndex);
                }
                String rowName;
                if (cursor.isNull(nameIndex)) {
                    rowName = null;
                }
                else {
                    rowName = cursor.getString(nameIndex);
                }
                String rowValue;
                if (cursor.isNull(valueIndex)) {
                    rowValue = null;
                }
                else {
                    rowValue = cursor.getString(valueIndex);
                }
                record = new PortalDataRecord(id, rowProfileId, rowTag, rowName, rowValue);
            }
            else {
                record = null;
            }
        }
        finally {
            cursor.close();
            query.release();
        }
        // Stored value first, then the in-memory value, then the registered getter
        String value;
        // Example: a row exists but its value column is NULL, so the values map is tried, and if
        // it has no entry the registered getter's result is cast to String and used.
        if (record == null || (value = record.getValue()) == null) {
            value = this.values.get(s);
            if (value == null) {
                final Function0 getter = this.getters.get(s);
                if (getter != null) {
                    value = (String)getter.invoke();
                }
                else {
                    value = null;
                }
            }
        }
        // A found value is logged at debug level with the profile id taken from portalConfig, not
        // the profileId field.
        if (value != null) {
            AppLogger.forest.d("load[%s](%s:%s) -> %s", this.portalConfig.profile.getId(), this.tag, s, value);
            return value;
        }
        AppLogger.forest.w("load[%s](%s:%s) -> doesn't exist", this.portalConfig.profile.getId(), this.tag, s);
        return null;
    }
    
    /**
     * The value comes first and the name second; the value is stored and passed on as its
     * toString() text, so the Integer 5 becomes "5".
     */
    public final void save(final Object o, final String s) {
        Intrinsics.checkNotNullParameter(s, "name");
        Intrinsics.checkNotNullParameter(o, "value");
        final String string = o.toString();
        AppLogger.forest.d("save[%s](%s:%s, %s)", this.profileId, this.tag, s, string);
        final Function1 setter = this.setters.get(s);
        // Example: for a name registered through registerAccessor with no entry in values, only
        // the setter runs and nothing is written to the table; with no setter, the table is always
        // written.
        if (this.values.get(s) != null || setter == null) {
            try {
                this.repository.insert(new PortalDataRecord(this.profileId, this.tag, s, string));
            }
            catch (IllegalArgumentException ex) {
                AppLogger.forest.e(ex);
            }
        }
        if (setter != null) {
            setter.invoke(string);
        }
    }
    
    /**
     * The new accessor starts with empty values, getters and setters, so registrations made on
     * this one are not carried over.
     */
    public final ConfigAccessor withTag(final String s) {
        return new ConfigAccessor(this.repository, this.profileId, this.portalConfig, s);
    }
    
    /**
     * Equality covers repository, profileId, portalConfig and tag only; the three maps are
     * ignored, so two accessors with different registrations compare equal.
     */
    @Override
    public final boolean equals(final Object y) {
        if (this == y) {
            return true;
        }
        if (!(y instanceof ConfigAccessor)) {
            return false;
        }
        final ConfigAccessor configAccessor = (ConfigAccessor)y;
        return Intrinsics.areEqual(this.repository, configAccessor.repository) && this.profileId == configAccessor.profileId && Intrinsics.areEqual(this.portalConfig, configAccessor.portalConfig) && Intrinsics.areEqual(this.tag, configAccessor.tag);
    }
    
    /**
     * Combines the same four fields as equals, folding each in with a factor of 31; profileId is
     * mixed as its upper and lower 32 bits XORed, as Long.hashCode does, and a null tag counts as
     * 0.
     */
    @Override
    public final int hashCode() {
        return (this.tag == null ? 0 : this.tag.hashCode()) + (this.portalConfig.hashCode() + (this.repository.hashCode() * 31 + (int)(this.profileId ^ this.profileId >>> 32)) * 31) * 31;
    }
    
    @Override
    public final String toString() {
        return "ConfigAccessor(repository=" + this.repository + ", profileId=" + this.profileId + ", portalConfig=" + this.portalConfig + ", tag=" + this.tag + ")";
    }
}
