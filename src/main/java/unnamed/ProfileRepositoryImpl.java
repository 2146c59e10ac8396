package unnamed;

import com.telvovia.stbemu.core.db.room.AppDatabase;

import java.util.List;

/**
 * The portal profiles stored in the database. Preference screens reach a profile's values by
 * column name, with the profile id as the row id.
 */
public final class ProfileRepositoryImpl implements ProfileRepository {
    public final ProfilesDao profileDao;

    public ProfileRepositoryImpl(AppDatabase database) {
        this.profileDao = database.profileDao();
    }

    public List<Profile> getAll() {
        return profileDao.getAll();
    }

    public Profile findById(long id) {
        return profileDao.findById(id);
    }

    public Profile findByUuid(String uuid) {
        return profileDao.findByUuid(uuid);
    }

    /** Stores a new profile and returns its id. */
    public long insert(Profile profile) {
        return profileDao.insert(profile);
    }

    public int update(Profile profile) {
        return profileDao.update(profile);
    }

    /** Inserts a profile that has no id yet (giving it the new id), else updates it. */
    public void save(Profile profile) {
        if (profile.getId() == 0L) {
            profile.setId(profileDao.insert(profile));
        } else {
            profileDao.update(profile);
        }
    }

    public int delete(Profile profile) {
        return profileDao.delete(profile);
    }

    @Override
    public Boolean getBooleanValue(long id, String key) {
        return EntityValues.toBoolean(EntityValues.get(profileDao.findById(id), key));
    }

    @Override
    public String getStringValue(long id, String key) {
        return EntityValues.toText(EntityValues.get(profileDao.findById(id), key));
    }

    @Override
    public void putValue(long id, String key, Object value) {
        Profile profile = profileDao.findById(id);
        if (profile == null) {
            throw new IllegalArgumentException("No profile with id " + id);
        }
        EntityValues.put(profile, key, value);
        profileDao.update(profile);
    }
}
