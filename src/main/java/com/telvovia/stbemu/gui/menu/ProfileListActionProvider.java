/*
 * Shows every stored profile as a single-choice submenu and checks the one whose id matches the
 * profile id kept in settings. Choosing a profile writes its id to settings, selects it in storage
 * and replaces the profile held by the config. It then reloads the portal manager and refreshes
 * the GUI lists. The submenu is cleared and rebuilt from the profile repository each time it is
 * about to open.
 */
package com.telvovia.stbemu.gui.menu;

import kotlin.jvm.internal.Intrinsics;
import unnamed.AppLogger;
import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.annotation.Keep;
import androidx.core.view.ActionProvider;

import java.util.Iterator;

import unnamed.AppComponent;
import unnamed.ComponentHolder;
import unnamed.ConfigImpl;
import unnamed.ProfileRepository;
import unnamed.GuiManager;
import unnamed.ListUpdater;
import unnamed.SettingsRepository;
import unnamed.PortalManager;
import unnamed.PortalManagerImpl;
import unnamed.Profile;
import unnamed.ProfileRepositoryImpl;
import unnamed.ProfileListCompanion;
import unnamed.SettingsRepositoryImpl;

/**
 * Action provider that enables interaction between the menu items and
 * the active {@link Profile} instance.
 */
@Keep
public final class ProfileListActionProvider extends ActionProvider
{
	public static final ProfileListCompanion Companion = new ProfileListCompanion();
	/**
	 * Group id for the profile items. Ids start one above it because index is post-incremented
	 * from 1; for example, the first profile gets 100001 and the second gets 100002.
	 */
	private static final int MENU_PROFILES = 100000;
	public SettingsRepository settingsRepository;
	public ProfileRepository profileRepository;
	public ConfigImpl config;
	public PortalManager portalManager;
	public GuiManager guiManager;

	/**
	 * Dependencies come from ComponentHolder.component; construction throws
	 * UninitializedPropertyAccessException if it is not set yet.
	 */
	public ProfileListActionProvider(Context context) {
		super(context);
		AppComponent appComponent = ComponentHolder.component;
		if (appComponent == null) {
			Intrinsics.throwUninitializedPropertyAccessException("appComponent");
		}
		settingsRepository = (SettingsRepository) appComponent.settingsRepositoryProvider.get();
		profileRepository = (ProfileRepository) appComponent.profileRepositoryProvider.get();
		config = appComponent.configProvider.get();
		portalManager = (PortalManager) appComponent.portalManagerProvider.get();
		guiManager = (GuiManager) appComponent.guiManagerProvider.get();
	}

	/**
	 * Switches profiles in a fixed order. The id is stored, the storage selects it, and
	 * config.profile is replaced by the storage's current profile before the portal reload and GUI
	 * refresh, so both see the new profile. The work goes through the settings repository held by
	 * config, not the one injected into this provider.
	 */
	private boolean changeProfileFromMenu(Profile profile) {
		ConfigImpl config = this.getConfig();
		long id = profile.getId();
		ConfigImpl profileFactory = config;
		SettingsRepository repository = profileFactory.settingsRepository;
		SettingsRepositoryImpl settingsHolder = (SettingsRepositoryImpl) repository;
		// Store the new profile id and make the selected profile the current one
		settingsHolder.settings.setProfileId(id);
		settingsHolder.storage.selectProfile(id);
		profileFactory.profile = settingsHolder.storage.currentProfile();

		((PortalManagerImpl)this.getPortalManager()).reload();
		((ListUpdater)this.getGuiManager()).update(true);
		// Returning false leaves the click unconsumed, so normal menu item handling still follows.
		return false;
	}

	/**
	 * Each getter throws UninitializedPropertyAccessException when its field is null instead of
	 * returning it.
	 */
	public final ConfigImpl getConfig() {
		ConfigImpl config = this.config;
		if(config != null) {
			return config;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("config");
			return null;
		}
	}

	public final GuiManager getGuiManager() {
		GuiManager guiManager = this.guiManager;
		if(guiManager != null) {
			return guiManager;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("guiManager");
			return null;
		}
	}

	public final PortalManager getPortalManager() {
		PortalManager portalManager = this.portalManager;
		if(portalManager != null) {
			return portalManager;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("portalManager");
			return null;
		}
	}

	public final ProfileRepository getProfileRepository() {
		ProfileRepository profileRepository = this.profileRepository;
		if(profileRepository != null) {
			return profileRepository;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("profileRepository");
			return null;
		}
	}

	public final SettingsRepository getSettingsRepository() {
		SettingsRepository settingsRepository = this.settingsRepository;
		if(settingsRepository != null) {
			return settingsRepository;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("settingsRepository");
			return null;
		}
	}

	@Override
	public View onCreateActionView() {
		return new View(this.getContext());
	}

	@Override
	public void onPrepareSubMenu(SubMenu subMenu) {
		Intrinsics.checkNotNullParameter(subMenu, "subMenu");
		// Clearing first keeps stale profiles from an earlier opening out of the list.
		subMenu.clear();
		AppLogger.forest.d("ProfileListActionProvider::onPrepareSubMenu()");
		// Each profile's id is compared with this stored id below; if none matches, no item is
		// checked.
		long currentProfileId = ((SettingsRepositoryImpl)this.getSettingsRepository()).settings.getProfileId();
		Iterable profiles = ((ProfileRepositoryImpl)this.getProfileRepository()).getAll();
		int index = 1;
		Iterator iterator = profiles.iterator();

		while(iterator.hasNext()) {
			Object next = iterator.next();
			Profile profile = (Profile)next;
			MenuItem item = subMenu.add(MENU_PROFILES, MENU_PROFILES + index++, 0, profile.getName());
			if (profile.getId() == currentProfileId) {
				item.setChecked(true);
			}

			// Each listener captures the Profile object read during this preparation and passes it
			// straight to changeProfileFromMenu.
			item.setOnMenuItemClickListener((MenuItem x) -> {
				return this.changeProfileFromMenu(profile);
			});
		}

		// Exclusive checkability makes the group a single-choice list. An empty repository leaves
		// an empty submenu.
		subMenu.setGroupCheckable(MENU_PROFILES, true, true);
	}

	public final void setConfig(ConfigImpl config) {
		Intrinsics.checkNotNullParameter(config, "<set-?>");
		this.config = config;
	}

	public final void setGuiManager(GuiManager guiManager) {
		Intrinsics.checkNotNullParameter(guiManager, "<set-?>");
		this.guiManager = guiManager;
	}

	public final void setPortalManager(PortalManager portalManager) {
		Intrinsics.checkNotNullParameter(portalManager, "<set-?>");
		this.portalManager = portalManager;
	}

	public final void setProfileRepository(ProfileRepository profileRepository) {
		Intrinsics.checkNotNullParameter(profileRepository, "<set-?>");
		this.profileRepository = profileRepository;
	}

	public final void setSettingsRepository(SettingsRepository settingsRepository) {
		Intrinsics.checkNotNullParameter(settingsRepository, "<set-?>");
		this.settingsRepository = settingsRepository;
	}

	@Override
	public boolean hasSubMenu() {
		return true;
	}
}
