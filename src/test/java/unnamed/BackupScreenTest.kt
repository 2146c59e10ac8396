/*
 * Drives the backup screen's document callback with a file URI: with 0 the callback exports into
 * the document, and with 1 it restores from it. Each test builds the activity through Robolectric
 * without running its lifecycle and wires in repositories over one database. It then waits for the
 * dialog the callback ends with before checking the file or the database.
 */
package unnamed

import android.app.Application
import android.app.Dialog
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity
import dagger.Lazy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The backup screen's document results: export into a picked document, restore from one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackupScreenTest {
    /**
     * JUnit creates a new instance for each test, so these repositories are rebuilt per test, and
     * the activity shares them through one database.
     */
    private val database = openAppDatabase()
    private val settingsRepository = SettingsRepositoryImpl(database)
    private val profiles = ProfileRepositoryImpl(database)
    private val portalData = PortalDataRepositoryImpl(database)
    private val remoteControls = RemoteControlRepository(database)

    private fun activity(): SaveRestoreSettingsActivity {
        val activity = Robolectric.buildActivity(SaveRestoreSettingsActivity::class.java).get()
        // The activity is never created, so the theme is set by hand, since the AppCompat dialogs
        // it shows need an AppCompat theme.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        activity.settingsRepository = settingsRepository
        activity.profileRepository = profiles
        activity.portalDataRepository = portalData
        activity.remoteControlRepository = remoteControls
        activity.jsonSerializer = JsonSerializer()
        // restoreManager is a dagger Lazy, so ProfileRestoreTask is built only when a restore
        // first asks for it.
        activity.restoreManager = Lazy { ProfileRestoreTask(profiles, portalData, settingsRepository, remoteControls) }
        return activity
    }

    /** Runs the main looper until a dialog shows (the callbacks end with one). */
    private fun awaitDialog(): Dialog {
        // Polls for at most ten seconds. Each pass idles the main looper, then sleeps 20 ms so
        // that work off the main looper can post its result. getLatestDialog stays null until a
        // dialog has been shown.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowDialog.getLatestDialog()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("No dialog was shown")
    }

    @Test
    fun exportWritesTheBackupIntoThePickedDocument() {
        val activity = activity()
        // The file name contains colons, and the dialog message is expected to quote it whole.
        val file = File(activity.filesDir, "stbemu.backup-2024-01-01_10:00:00.json")

        BackupResultCallback(activity, 0).onActivityResult(Uri.fromFile(file))

        val dialog = awaitDialog()
        val backup = activity.jsonSerializer.mapper.readValue(file, BackupData::class.java)
        assertEquals(settingsRepository.settings.appLanguage, backup.settings.appLanguage)
        // The exported profiles are expected in the repository's order, compared by uuid.
        assertEquals(profiles.all.map { it.uuid }, backup.profiles.map { it.profile.uuid })
        assertEquals(listOf("-preset-"), backup.remoteControls.map { it.getRemoteControl().name })
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.contains(file.name))
    }

    @Test
    fun restoreReadsThePickedDocument() {
        val activity = activity()
        val file = File(activity.filesDir, "picked.json")
        // bn is only in memory when the backup is written, and en is then saved. Reading bn back
        // afterwards proves the value came from the file.
        settingsRepository.settings.appLanguage = "bn"
        val backup = BackupData(BackupTimestamp("2024-01-01T10:00", 3), settingsRepository.settings,
            emptyList(), emptyList())
        activity.jsonSerializer.mapper.writeValue(file, backup)
        settingsRepository.settings.appLanguage = "en"
        settingsRepository.save()

        BackupResultCallback(activity, 1).onActivityResult(Uri.fromFile(file))

        val dialog = awaitDialog()
        assertEquals("bn", SettingsRepositoryImpl(database).settings.appLanguage)
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        // A successful restore is expected to show the app's fixed restored message resource as
        // the dialog text.
        assertEquals(activity.getString(com.telvovia.stb.emu.pro.R.string.settings_and_profiles_restored_message), message)
    }
}
