package unnamed;

import com.telvovia.stbemu.core.db.room.AppDatabase;

import java.util.List;

/** The values that portals store per profile (portal_data). */
public final class PortalDataRepositoryImpl {
    public final PortalDataDao dao;

    public PortalDataRepositoryImpl(AppDatabase database) {
        this.dao = database.portalDataDao();
    }

    /** Stores the value, replacing the one under the same profile, tag and name. */
    public long insert(PortalDataRecord record) {
        return dao.insert(record);
    }

    public List<PortalDataRecord> getByProfileId(long profileId) {
        return dao.getByProfileId(profileId);
    }
}
