package unnamed

import com.telvovia.stbemu.prefs.fragments.UpdateSettingsFragment

suspend fun runUpdateCheckCoroutine(fragment: UpdateSettingsFragment): Unit {
    // Suspending wrapper so the fragment's update check can run from a coroutine.
    UpdateSettingsFragment.runUpdateCheck(fragment)
}
