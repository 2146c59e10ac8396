/*
 * These tests drive the backup screens under Robolectric: export with and without a folder picker,
 * and the restore list. Each test builds the activity and clicks a button. It then checks the
 * intent that was started, the file that was written or the latest dialog. Work that finishes
 * later is waited for with await. Backups are read back into BackupData through JsonSerializer's
 * mapper.
 */
package com.telvovia.stbemu.activities

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.DocumentsContract
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.BackupData
import unnamed.JsonSerializer
import java.io.File

/** The backup screens as the app starts them: injected, with their layouts and launchers. */
@RunWith(RobolectricTestRunner::class)
class SaveRestoreSettingsActivityTest {
    /**
     * Polls for up to 10 seconds. Each turn runs the main looper's pending tasks and returns the
     * probe's first non-null value, then sleeps 20 ms so background work can post its result. On
     * timeout it throws an AssertionError naming what.
     */
    private fun <T> await(what: String, probe: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("Timed out waiting for $what")
    }

    @Test
    fun exportWithoutDocumentPickerSharesTheBackupFile() {
        // setup() runs create, start and resume, so the layout and click listeners exist before
        // the button is clicked.
        val activity = Robolectric.buildActivity(SaveRestoreSettingsActivity::class.java).setup().get()

        // Nothing handles CREATE_DOCUMENT here, so export writes the file and offers it to share.
        activity.binding.exportButton.performClick()

        // nextStartedActivity stays null until the export has started something, so await retries
        // until the chooser appears.
        val chooser = await("the share chooser") { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the actual SEND intent in EXTRA_INTENT, and !! fails the test if it
        // is absent.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertNotNull(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        // The shared file must sit at backups/backup.json under the files dir and hold exactly one
        // profile.
        val backup = JsonSerializer().mapper.readValue(File(activity.filesDir, "backups/backup.json"), BackupData::class.java)
        assertEquals(1, backup.profiles.size)
    }

    @Test
    fun exportWithAFileManagerWritesIntoThePickedFolder() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val manager = android.content.ComponentName("file.manager", "file.manager.Pick")
        shadowOf(context.packageManager).addActivityIfNotPresent(manager)
        shadowOf(context.packageManager).addIntentFilterForActivity(manager, android.content.IntentFilter(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_OPENABLE)
            addDataType(DocumentsContract.Document.MIME_TYPE_DIR)
        })
        val activity = Robolectric.buildActivity(SaveRestoreSettingsActivity::class.java).setup().get()

        activity.binding.exportButton.performClick()
        // The pick request is kept so that receiveResult can answer it with the same intent.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(DocumentsContract.Document.MIME_TYPE_DIR, pick.intent.type)
        val folder = File(context.cacheDir, "picked").apply { mkdirs() }
        // The result is a file Uri of a real cache folder, so the activity writes there and the
        // test can list what it wrote.
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(folder)))

        val dialog = await("the backup created dialog") { org.robolectric.shadows.ShadowDialog.getLatestDialog() }
        // single() fails unless the folder holds exactly one file.
        val backup = folder.listFiles()!!.single()
        assertTrue(backup.name, backup.name.startsWith("stbemu.backup-") && backup.name.endsWith(".json"))
        assertEquals(1, JsonSerializer().mapper.readValue(backup, BackupData::class.java).profiles.size)
        assertTrue(dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.contains(backup.name))
    }

    @Test
    fun restoreListShowsTheBackupFilesNewestFirstAndRefusesANonBackup() {
        val backups = File(org.robolectric.RuntimeEnvironment.getApplication().filesDir, "backups").apply { mkdirs() }
        // names carry a 12-hour time: the one of 1 pm was written after the one of 11 am
        File(backups, "stbemu.backup-2024-03-01_11:00:00.json").apply { writeText("{}"); setLastModified(1_709_290_800_000) }
        // This file is modified 7,200,000 ms (two hours) after the 11:00 file, so a newest-first
        // order puts it first, while a reverse sort by name would not.
        File(backups, "stbemu.backup-2024-03-01_01:00:00.json").apply { writeText("{}"); setLastModified(1_709_298_000_000) }
        // This name lacks the backup prefix, and the await below needs exactly 2 rows, so the list
        // must leave it out.
        File(backups, "other.json").writeText("{}")

        val activity = Robolectric.buildActivity(SaveRestoreSettingsActivity::class.java).setup().get()
        activity.binding.restoreButton.performClick()
        val restore = shadowOf(activity).nextStartedActivity
        // The restore activity is built from the intent the restore button started, so it receives
        // the same extras.
        val list = Robolectric.buildActivity(RestoreSettingsActivity::class.java, restore).setup().get().binding.list

        await("the backup list") { list.adapter?.itemCount?.takeIf { it == 2 } }
        // The RecyclerView creates view holders only after measure and layout; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        val first = (list.findViewHolderForAdapterPosition(0) as RecyclerView.ViewHolder).itemView
        assertTrue(first.toString(), (first as android.widget.TextView).text.startsWith("stbemu.backup-2024-03-01_01"))

        // "{}" is no backup: tapping it reports that nothing was restored.
        first.performClick()
        val dialog = await("the result dialog") { org.robolectric.shadows.ShadowDialog.getLatestDialog() }
        val message = dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        assertEquals(list.context.getString(com.telvovia.stb.emu.pro.R.string.settings_and_profiles_not_restored_message), message)
        // The title must be the literal text Error.
        assertEquals("the title is plain text", "Error", dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }
}
