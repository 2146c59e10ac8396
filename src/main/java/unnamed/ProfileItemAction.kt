package unnamed

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu

/**
 * Chosen in the quick menu: the profile becomes the active one as the menu's profile list makes it
 * (ProfileListActionProvider), its portal loads, the overlay is rebuilt, and the menu closes.
 */
class ProfileItemAction(private val profile: Profile, private val menu: ActivityQuickMenu) : () -> Unit {
    override fun invoke() {
        val repository = menu.settingsRepository as SettingsRepositoryImpl
        repository.settings.profileId = profile.id
        repository.storage.selectProfile(profile.id)
        val component = ComponentHolder.component
        (component.configProvider.get() as ConfigImpl).profile = repository.storage.currentProfile()
        (component.portalManagerProvider.get() as PortalManagerImpl).reload()
        (component.guiManagerProvider.get() as ListUpdater).update(true)
        menu.finish()
    }
}
