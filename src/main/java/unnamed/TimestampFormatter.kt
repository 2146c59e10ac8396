/*
 * Formats a check time in milliseconds with the device's date and time formats, and updates a
 * preference's summary with each new value.
 */
package unnamed

import android.content.Context
import android.text.format.DateFormat
import androidx.preference.Preference
import com.telvovia.stbemu.prefs.fragments.UpdateSettingsFragment
import java.util.Date

/** Shows a stored check time (milliseconds) as the preference's summary. */
class TimestampFormatter(private val fragment: UpdateSettingsFragment) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // A null or non-numeric value counts as 0 and shows as "-"; returning true lets the change
        // be stored.
        preference.summary = format(fragment.requireContext(), (newValue as? Number)?.toLong() ?: 0L)
        return true
    }

    companion object {
        @JvmStatic
        fun format(context: Context, millis: Long): String =
            if (millis <= 0L) "-"
            else DateFormat.getDateFormat(context).format(Date(millis)) + " " + DateFormat.getTimeFormat(context).format(Date(millis))
    }
}
