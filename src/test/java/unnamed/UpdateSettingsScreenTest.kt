/*
 * Opens UpdateSettingsFragment in a plain AppCompatActivity and drives its preferences by click.
 * The root box test reads the update_settings shared preferences directly, then opens the screen a
 * second time. The check test writes an update list into the cache directory and serves it through
 * UpdateListServer, with update_list_url pointing at it. It polls the main looper until the check
 * button's summary reports one new update, then clicks updates_info and checks which activity was
 * started.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import com.telvovia.stbemu.activities.UpdatesInfoActivity
import com.telvovia.stbemu.prefs.fragments.UpdateSettingsFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.updates.UpdateListServer

/** "Check for updates" on the update settings screen, against the list served on 127.0.0.1; the found updates open. */
@RunWith(RobolectricTestRunner::class)
class UpdateSettingsScreenTest {
    private fun open(): Pair<AppCompatActivity, UpdateSettingsFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = UpdateSettingsFragment()
        // commitNow attaches the fragment at once, so its preferences can be found as soon as open
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    /** The root box is stored in the update settings, which the installer reads, and shows so again on the next opening. */
    @Test
    fun useRootBoxKeepsItsValue() {
        // One click sets the box; the second open() builds a new activity and fragment, which must
        // read the value back.
        open().second.findPreference<CheckBoxPreference>("use_root")!!.performClick()

        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("update_settings", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("use_root", false))
        assertTrue(open().second.findPreference<CheckBoxPreference>("use_root")!!.isChecked)
    }

    @Test
    fun checkButtonShowsHowManyNewUpdatesTheListHas() {
        val context = RuntimeEnvironment.getApplication()
        val root = File(context.cacheDir, "updates").apply { mkdirs() }
        // The list has one entry, whose platforms include this device's first ABI, and the
        // expected summary counts that entry as one new update.
        File(root, "updates.json").writeText(
            """{"updates":[{"version_id":30000,"version_name":"3.0","hash":"h3","update_size":1,"flavor":"pro",
               "platforms":["${Build.SUPPORTED_ABIS[0]}"],"news":{}}]}"""
        )
        // use closes the server when the block ends, even if an assertion fails.
        UpdateListServer(root, 0).use { server ->
            context.getSharedPreferences("update_settings", Context.MODE_PRIVATE).edit()
                .putString("update_list_url", server.url("updates.json")).commit()
            val (activity, fragment) = open()
            val button = fragment.findPreference<Preference>("btn_check_updates")!!

            button.performClick()

            val expected = context.getString(com.telvovia.stb.emu.pro.R.string.app_update_new_updates_available_summary, 1)
            // The summary changes only after the check finishes, so the loop idles the main looper
            // every 20 ms, for up to 10 seconds, until it does.
            val deadline = System.currentTimeMillis() + 10000
            while (button.summary != expected && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(expected, button.summary)

            fragment.findPreference<Preference>("updates_info")!!.performClick()
            // Robolectric records the started activity instead of launching it, so its class can
            // be read from the next started intent.
            assertEquals(UpdatesInfoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }
}
