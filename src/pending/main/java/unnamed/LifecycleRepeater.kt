package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telvovia.stbemu.activities.RestoreSettingsActivity

suspend fun LifecycleRepeater(
    activity: RestoreSettingsActivity
) {
    // The restore starts each time the activity resumes and is cancelled when it leaves that
    // state; this call suspends until destruction.
    activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        RestoreSettingsLoader(activity)
    }
}
