/*
 * Runs one click behaviour chosen by the integer action code and casts the untyped target to the
 * type that code expects. Codes 4 and 5 run a function or Runnable, 6 and 7 fire a fragment's
 * action listener, 8 to 10 open screens or create a profile, and any other code advances a
 * profile-creation wizard step. Only code 4 accepts a null target. A target of another type fails
 * with a cast error when the view is clicked.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.ListView
import com.telvovia.stb.emu.pro.R
import com.telvovia.stbemu.activities.AppSettings
import com.telvovia.stbemu.keymap.KeymapActivity
import com.telvovia.stbemu.keymap.NewKeymapActivity
import com.telvovia.stbemu.prefs.fragments.MpvPlayerSettingsFragment
import com.telvovia.stbemu.prefs.fragments.PlayerSettingsFragment
import com.telvovia.stbemu.prefs.fragments.ProfilesFragment
import com.telvovia.stbemu.wizards.CreateProfileStep1Fragment

class ClickActionListener(val target: Any?, val action: Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        when{
            action == 4 -> (target as Function0<*>?)?.invoke()
            action == 5 -> (target as Runnable).run()
            action == 6 -> ((target as ScreenButtonsFragment).actionListener as ActionListener).onAction()
            action == 7 -> ((target as ProfileHostFragment).actionListener as ActionListener).onAction()
            action == 8 -> {
                val activity = target as KeymapActivity
                activity.startActivity(Intent(activity, NewKeymapActivity::class.java))
            }
            action == 9 -> {
                val fragment = target as PlayerSettingsFragment
                val intent = Intent(fragment.context, AppSettings::class.java)
                intent.putExtra("fragment_name", MpvPlayerSettingsFragment::class.java.name)
                // Both title extras carry string resource ids, not resolved text.
                intent.putExtra(":android:show_fragment_title", R.string.mpv_player_settings)
                intent.putExtra(":android:show_fragment_short_title", R.string.mpv_player_settings)
                intent.putExtra(":android:no_headers", true)
                fragment.startActivity(intent)
            }
            action == 10 -> {
                val settings = (target as ProfilesFragment).requireActivity() as AppSettings
                try {
                    // The steps run in order and any exception is logged and skips the rest, so a
                    // profile inserted before a failing refresh stays stored but its settings
                    // screen is not opened.
                    val profile = ConfigImpl.createDefaultProfile(settings.applicationContext)
                    profile.setCreatedByUser(true)
                    val id = settings.profileRepository.insert(profile)
                    AppLogger.forest.d("new profile id: %d", id)
                    // The !! throws if the activity's layout has no profile list, and the catch
                    // below handles it.
                    val adapter = settings.findViewById<ListView>(R.id.stb_profile_list)!!.adapter
                    (adapter as STBListAdapter).refresh()
                    openProfileSettings(settings, profile.uuid)
                } catch (e: Exception) {
                    AppLogger.forest.e(e)
                }
            }
            else -> (target as CreateProfileStep1Fragment).proceed()
        }
    }

}
