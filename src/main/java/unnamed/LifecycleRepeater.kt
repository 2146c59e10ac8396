/*
 * Restores settings for a RestoreSettingsActivity whenever it is resumed. launchLifecycleRepeater
 * starts LifecycleRepeater in the activity's lifecycle scope, and that function hands
 * RestoreSettingsLoader to repeatOnLifecycle.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.telvovia.stbemu.activities.RestoreSettingsActivity

suspend fun LifecycleRepeater(
    activity: RestoreSettingsActivity
) {
    // repeatOnLifecycle cancels the block when the activity drops below RESUMED and starts it
    // again on the next resume, so a restore can run more than once; it suspends until the
    // lifecycle is destroyed.
    activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        RestoreSettingsLoader(activity)
    }
}

/** Starts LifecycleRepeater in the activity's lifecycle scope. */
fun launchLifecycleRepeater(activity: RestoreSettingsActivity): Job =
    activity.lifecycleScope.launch { LifecycleRepeater(activity) }
