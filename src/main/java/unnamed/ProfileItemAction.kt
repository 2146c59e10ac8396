package unnamed

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu

/** Chosen in the quick menu: the profile becomes the active one, its portal loads, and the menu closes. */
class ProfileItemAction(private val profile: Profile, private val menu: ActivityQuickMenu) : () -> Unit {
    override fun invoke() {
        val repository = menu.marker as SettingsRepositoryImpl
        repository.settings.profileId = profile.id
        repository.storage.selectProfile(profile.id)
        val portalManager = ComponentHolder.component.portalManagerProvider.get() as PortalManagerImpl
        portalManager.reload()
        menu.finish()
    }
}
