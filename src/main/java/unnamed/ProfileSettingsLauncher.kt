package unnamed

import android.content.Context
import android.content.Intent
import com.telvovia.stbemu.activities.AppSettings
import com.telvovia.stbemu.activities.ProfileArgs
import com.telvovia.stbemu.prefs.fragments.MagPreferencesFragment

/**
 * Opens the settings of the profile with this UUID: AppSettings shows MagPreferencesFragment with
 * the profile passed as "fragment_args".
 */
fun openProfileSettings(context: Context, uuid: String) {
    val intent = Intent(context, AppSettings::class.java)
    intent.putExtra("fragment_name", MagPreferencesFragment::class.java.name)
    intent.putExtra("fragment_args", ProfileArgs(uuid))
    context.startActivity(intent)
}
