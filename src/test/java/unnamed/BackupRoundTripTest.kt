/*
 * Writes a backup through the save/restore activity, changes the database, then parses the file
 * and restores it with ProfileRestoreTask, checking that settings, profiles, portal data and key
 * maps come back. The activity is constructed directly and given its repositories and serializer
 * by hand, so only its backup writing is exercised, not its lifecycle. A second test restores a
 * backup whose profile this database does not know and expects it to be added.
 */
package unnamed

import android.app.Application
import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackupRoundTripTest {
    @Test
    fun backupFileRestoresSettingsProfilesAndKeyMaps() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val database = openAppDatabase()
        val settingsRepository = SettingsRepositoryImpl(database)
        val profiles = ProfileRepositoryImpl(database)
        val portalData = PortalDataRepositoryImpl(database)
        val remoteControls = RemoteControlRepository(database)
        val activity = SaveRestoreSettingsActivity()
        activity.settingsRepository = settingsRepository
        activity.profileRepository = profiles
        activity.portalDataRepository = portalData
        activity.remoteControlRepository = remoteControls
        activity.jsonSerializer = JsonSerializer()

        settingsRepository.settings.appLanguage = "uk"
        settingsRepository.save()
        val profile = profiles.all[0]
        profile.portalUrl = "http://portal.test/stalker_portal/c/"
        profiles.save(profile)
        portalData.insert(PortalDataRecord(profile.id, "stb", "volume", "70"))
        val file = File(context.filesDir, "stbemu.backup-test.json")

        activity.writeBackup(file, null, compact = true)

        // Everything changes after the backup ...
        settingsRepository.settings.appLanguage = "en"
        settingsRepository.save()
        profile.portalUrl = "http://other.test/"
        profiles.save(profile)
        // Raw SQL clears the portal data and every key map, so only the restore can bring them
        // back.
        database.openHelper.writableDatabase.execSQL("delete from portal_data")
        database.openHelper.writableDatabase.execSQL("delete from remote_controls")

        // ... and the backup brings it back.
        val backup = activity.jsonSerializer.mapper.readValue(file, BackupData::class.java)
        ProfileRestoreTask(profiles, portalData, settingsRepository, remoteControls).restore(context, backup)

        assertEquals("uk", SettingsRepositoryImpl(database).settings.appLanguage)
        // The restore is expected to match the profile by uuid and update it in place: the id
        // stays the same and no second profile appears.
        val restored = profiles.findByUuid(profile.uuid)
        assertEquals(profile.id, restored.id)
        assertEquals("http://portal.test/stalker_portal/c/", restored.portalUrl)
        assertEquals(1, profiles.all.size)
        assertEquals(listOf("volume" to "70"), portalData.getByProfileId(profile.id).map { it.name to it.value })
        val keyMaps = remoteControls.remoteControls
        // The key map table, emptied above, is expected to be rebuilt as the single preset with
        // its six keys.
        assertEquals(listOf("-preset-"), keyMaps.map { it.name })
        assertEquals(6, remoteControls.getKeys(keyMaps[0].id).size)
    }

    @Test
    fun backupOfAnUnknownProfileAddsIt() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val database = openAppDatabase()
        val profiles = ProfileRepositoryImpl(database)
        val portalData = PortalDataRepositoryImpl(database)
        // This profile is built in memory and never saved here, so its uuid is unknown to this
        // database.
        val other = ConfigImpl.createDefaultProfile(context)
        other.name = "From another box"
        val backup = BackupData(BackupTimestamp("2024-01-01T10:00", 3), SettingsRepositoryImpl(database).settings,
            listOf(BackupProfile(other, listOf(PortalData("stb", "mac", "00:1A:79:01:02:03")))), emptyList())
        // Writing the backup to a JSON string and reading it back checks that the backup types
        // survive the serializer before the restore uses them.
        val json = JsonSerializer().mapper.writeValueAsString(backup)

        val read = JsonSerializer().mapper.readValue(json, BackupData::class.java)
        ProfileRestoreTask(profiles, portalData, SettingsRepositoryImpl(database), RemoteControlRepository(database)).restore(context, read)

        assertEquals(2, profiles.all.size)
        val added = profiles.findByUuid(other.uuid)
        assertEquals("From another box", added.name)
        // An unknown uuid makes the restore insert the profile under a new positive id, and its
        // portal data is stored under that new id.
        assertTrue(added.id > 0)
        assertEquals(listOf("mac" to "00:1A:79:01:02:03"), portalData.getByProfileId(added.id).map { it.name to it.value })
    }
}
