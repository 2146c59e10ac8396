/*
 * Checks the update check end to end with a JSON update list that setup writes into the cache
 * folder, serves through UpdateListServer and stores as the list URL in the update preferences.
 * The manager reads that list, keeps only the entries for the given ABI, and stores them and their
 * news in Room tables, which the tests read back through raw SQL. One test points the installer at
 * a download folder held in the settings instead. Setup builds a new server, database and manager
 * for every test, and teardown closes the server.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.telvovia.stbemu.core.db.room.AppDatabase
import java.io.File
import java.io.IOException
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.updates.UpdateListServer

/** The update check against the update list served on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUpdateCheckTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private lateinit var server: UpdateListServer
    private lateinit var database: AppDatabase
    private lateinit var manager: AppUpdateManager

    @Before
    fun serveTheList() {
        // The list holds three entries: 9.0 for two ARM ABIs with English and Russian news,
        // 9.1-x86 for x86 only, and a version_id 100 entry whose news calls it older than the
        // installed app. For arm64-v8a, only 9.0 is expected to come back.
        val root = File(context.cacheDir, "updates").apply { mkdirs() }
        File(root, "updates.json").writeText(
            """{"updates":[
              {"version_id":30000,"version_name":"9.0","hash":"h900","update_size":2048,"flavor":"pro",
               "platforms":["arm64-v8a","armeabi-v7a"],"news":{"en":"Faster","ru":"Быстрее"}},
              {"version_id":30001,"version_name":"9.1-x86","hash":"h901","update_size":4096,"flavor":"pro",
               "platforms":["x86"],"news":{"en":"x86 only"}},
              {"version_id":100,"version_name":"0.1","hash":"h001","update_size":1024,"flavor":"pro",
               "platforms":["arm64-v8a"],"news":{"en":"Older than the installed one"}}]}"""
        )
        server = UpdateListServer(root, 0)
        database = DatabaseOrHardwareConfigProvider(null, Provider { context }, 0).get() as AppDatabase
        val updates = UpdatesRepository(context, database.appUpdateDao())
        manager = AppUpdateManager(context, SettingsRepositoryImpl(database), updates, NewsRepository(database.appUpdateNewsDao()))
        // commit writes synchronously, so the list URL is in the preferences before any check
        // reads it.
        prefs().edit().putString("update_list_url", server.url("updates.json")).commit()
    }

    @After
    fun stop() = server.close()

    private fun prefs() = context.getSharedPreferences("update_settings", Context.MODE_PRIVATE)

    /**
     * Runs raw SQL and collects the first column of each row as a string, and use closes the
     * cursor. The sequence ends at the first null, so a NULL value would cut the list short.
     */
    private fun rows(sql: String): List<String> = database.openHelper.readableDatabase.query(sql).use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
    }

    @Test
    fun checkStoresTheUpdatesForTheAbiWithTheirNews() {
        val found = manager.checkForUpdates("arm64-v8a")

        assertEquals(listOf("9.0"), found.map { it.versionName })
        // The platforms are expected to keep the list's order and print comma-joined without
        // spaces.
        assertEquals("arm64-v8a,armeabi-v7a", found[0].platforms.toString())
        assertEquals(listOf("9.0"), rows("select version_name from app_updates"))
        assertEquals(listOf("Быстрее"), rows("select text from app_update_news where lang = 'ru'"))
        assertTrue(prefs().getLong("last_check_timestamp", 0) > 0)
        // The download URL is expected to be the entry's hash plus .apk, served by the same server
        // as the list.
        assertEquals(server.url("h900.apk"), UpdatesRepository(context, database.appUpdateDao()).downloadUrl(found[0]))
    }

    @Test
    fun theUpdateApkGoesIntoTheStoredFolder() {
        val settings = SettingsRepositoryImpl(database)
        val folder = File(context.cacheDir, "downloads").apply { mkdirs() }
        settings.settings.setTempDirForUpdates(folder.absolutePath)
        val updates = UpdatesRepository(context, database.appUpdateDao())

        val installer = UpdateInstaller(updates, settings, null, UpdateDownloader(), DaoHolder(database), manager)

        // No check has run in this test, and the APK path is expected to be the folder stored in
        // the settings joined with a fixed APK file name.
        assertEquals(File(folder, "com.example.stb.emu.pro.apk").path, installer.apkPath)
    }

    @Test
    fun anIgnoredUpdateStaysIgnoredAndStoredOnce() {
        val first = manager.checkForUpdates("arm64-v8a")[0]
        database.appUpdateDao().setIgnored(first.id, true)

        // Once the entry is ignored, a second check over the same list returns nothing. The stored
        // row keeps ignored = 1 rather than being inserted again or reset.
        assertEquals(emptyList<AppUpdate>(), manager.checkForUpdates("arm64-v8a"))
        assertEquals(listOf("1"), rows("select ignored from app_updates"))
        // The English news also stays a single row after the second check.
        assertEquals(listOf("Faster"), rows("select text from app_update_news where lang = 'en'"))
    }

    @Test
    fun aMissingListFailsAndStoresNothing() {
        prefs().edit().putString("update_list_url", server.url("missing.json")).commit()
        try {
            manager.checkForUpdates("arm64-v8a")
            fail("no list, no updates")
        } catch (e: IOException) {
            // The failure is expected to surface as an IOException whose message carries the HTTP
            // status.
            assertTrue(e.message!!.contains("404"))
        }
        assertEquals(emptyList<String>(), rows("select id from app_updates"))
        // The check timestamp stays at its default of 0, so it is written only after a check
        // succeeds.
        assertEquals(0L, prefs().getLong("last_check_timestamp", 0))
    }
}
