package unnamed

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu

class LoadProfilesCoroutine(private val menu: ActivityQuickMenu) {

    suspend fun run(): Collection<ProfileItem> {

        AppLogger.forest.i("load profiles")

        val selectedProfileId = (menu.settingsRepository as SettingsHolder).settingsData.profileId
        val profiles = (menu.profileRepository as ProfileDao).getAll()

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
