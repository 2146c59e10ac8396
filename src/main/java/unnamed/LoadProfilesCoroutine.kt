/*
 * Builds quick-menu items from every stored profile, marking as selected the one whose id matches
 * the saved settings' profile id.
 */
package unnamed

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import com.telvovia.stb.emu.pro.R

class LoadProfilesCoroutine(private val menu: ActivityQuickMenu, continuation: Any? = null) : suspend () -> Collection<ProfileItem> {

    override suspend fun invoke() = run()

    suspend fun run(): Collection<ProfileItem> {

        AppLogger.forest.i("load profiles")

        // These casts throw ClassCastException if the repositories are other implementations.
        val selectedProfileId = (menu.settingsRepository as SettingsRepositoryImpl).settings.profileId
        val profiles = (menu.profileRepository as ProfileRepositoryImpl).getAll()

        // Items keep the order from getAll; if no id matches, no item is selected.
        return profiles.map { profile ->
            ProfileItem(
                text = profile.name,
                secondaryText = menu.getString(R.string.msg_profile_hint, profile.name),
                isSelected = profile.id == selectedProfileId,
                onAction = ProfileItemAction(profile, menu)
            )
        }
    }
}
