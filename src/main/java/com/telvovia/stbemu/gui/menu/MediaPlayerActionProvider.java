/*
 * Lists every player module held in the helper's playerMap as a single-choice submenu. It checks
 * the module whose key equals the helper's current playerId and tags the one named by the active
 * profile's media player setting. Choosing an item creates an instance of that module's player
 * class, makes it current, reloads playback and refreshes the GUI lists.
 */
package com.telvovia.stbemu.gui.menu;

import kotlin.jvm.internal.Intrinsics;
import unnamed.AppLogger;
import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.annotation.Keep;

import java.util.Map;

import androidx.core.view.ActionProvider;
import unnamed.ActivityEntry;
import unnamed.MediaPlayerHelperImpl;
import unnamed.AppComponent;
import unnamed.ComponentHolder;
import unnamed.ConfigImpl;
import unnamed.GuiManager;
import unnamed.ListUpdater;
import unnamed.MediaPlayerCompanion;
import unnamed.Player;

/**
 * Action provider that enables interaction between the menu items and
 * the active {@link Player} instance.
 *
 */
@Keep
public final class MediaPlayerActionProvider extends ActionProvider
{
	public static final MediaPlayerCompanion Companion = new MediaPlayerCompanion();
	/**
	 * Group id for the player items. The single-choice behaviour comes from this group, not from
	 * the item ids.
	 */
	private static final int MENU_VIDEO_MODULE = 100001;
	public MediaPlayerHelperImpl mediaPlayerHelper;
	public ConfigImpl config;
	public GuiManager guiManager;

	/**
	 * Dependencies come from ComponentHolder.component; construction throws
	 * UninitializedPropertyAccessException if it is not set yet.
	 */
	public MediaPlayerActionProvider(Context context) {
		super(context);
		AppComponent appComponent = ComponentHolder.component;
		if (appComponent == null) {
			Intrinsics.throwUninitializedPropertyAccessException("appComponent");
		}
		mediaPlayerHelper = appComponent.playerManagerProvider.get();
		config = appComponent.configProvider.get();
		guiManager = (GuiManager) appComponent.guiManagerProvider.get();
	}

	/**
	 * Order matters here. The new player is made current before reloadPlayer, so the reload acts
	 * on it, and the GUI update runs last. Returning false leaves the click unconsumed, so the
	 * menu's normal item handling still runs afterwards.
	 */
	private boolean changeMediaPlayerFromMenu(Class<? extends Player> playerClass) {
		AppLogger.forest.d("Setting new media player %s", playerClass);

		this.getMediaPlayerHelper()
			.createPlayer(
				this.getMediaPlayerHelper().appContext,
				playerClass)
				.setAsCurrent();

		this.getMediaPlayerHelper().reloadPlayer();

		((ListUpdater)this.getGuiManager()).update(true);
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

	public final MediaPlayerHelperImpl getMediaPlayerHelper() {
		MediaPlayerHelperImpl mediaPlayerHelper = this.mediaPlayerHelper;
		if(mediaPlayerHelper != null) {
			return mediaPlayerHelper;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("mediaPlayerHelper");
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
		// Items are rebuilt from scratch on each opening, so changes to playerMap show up the next
		// time the menu opens.
		subMenu.clear();
		AppLogger.forest.d("MediaPlayerActionProvider::onPrepareSubMenu()");
		String playerId = this.getMediaPlayerHelper().playerId;
		Intrinsics.checkNotNullExpressionValue(playerId, "playerId(...)");
		String mediaPlayer = this.getConfig().profile
			.getMediaPlayer();
		Intrinsics.checkNotNullExpressionValue(mediaPlayer, "getMediaPlayer(...)");
		// A key can pass both tests below, giving an item that is checked and also carries the
		// profile-default suffix.
		String profileDefaultPlayerId = mediaPlayer;
		MediaPlayerHelperImpl mediaPlayerHelper = this.getMediaPlayerHelper();
		// Every item gets the same id; the index is never advanced
		int i = 1;

		for (Object o : mediaPlayerHelper.playerMap.entrySet()) {
			Map.Entry entry = (Map.Entry) o;
			final String key = (String) entry.getKey();
			final ActivityEntry value = (ActivityEntry) entry.getValue();

			MenuItem item = subMenu.add(MENU_VIDEO_MODULE, MENU_VIDEO_MODULE + i, 0, value.playerName);
			if (Intrinsics.areEqual(key, profileDefaultPlayerId)) {
				item.setTitle(item.getTitle() + " [PROFILE DEFAULT]");
			}

			if (Intrinsics.areEqual(playerId, key))  {
				item.setChecked(true);
			}

			// The listener captures the entry's player class, not its key, and the new player is
			// created directly from that class.
			item.setOnMenuItemClickListener((MenuItem ignored) -> changeMediaPlayerFromMenu(value.playerClass));
		}

		// With exclusive checkability at most one item appears checked. If no key equals playerId,
		// none is checked.
		subMenu.setGroupCheckable(MENU_VIDEO_MODULE, true, true);
	}

	public final void setConfig(ConfigImpl config) {
		Intrinsics.checkNotNullParameter(config, "<set-?>");
		this.config = config;
	}

	public final void setGuiManager(GuiManager guiManager) {
		Intrinsics.checkNotNullParameter(guiManager, "<set-?>");
		this.guiManager = guiManager;
	}

	public final void setMediaPlayerHelper(MediaPlayerHelperImpl mediaPlayerHelper) {
		Intrinsics.checkNotNullParameter(mediaPlayerHelper, "<set-?>");
		this.mediaPlayerHelper = mediaPlayerHelper;
	}

	@Override
	public boolean hasSubMenu() {
		return true;
	}
}
