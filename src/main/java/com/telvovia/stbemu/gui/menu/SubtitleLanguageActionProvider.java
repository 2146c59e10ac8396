/*
 * Rebuilds a subtitle submenu from the current player's subtitle tracks each time it is about to
 * open. Each track becomes a single-choice item, checked from the track's own selected flag and
 * enabled only when its compatibility is SUPPORTED. Clicking an item asks the player to select
 * that track as a user choice.
 */
package com.telvovia.stbemu.gui.menu;

import kotlin.jvm.internal.Intrinsics;
import unnamed.AppLogger;
import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.annotation.Keep;

import java.util.List;

import androidx.core.view.ActionProvider;
import unnamed.MediaPlayerHelperImpl;
import unnamed.AppComponent;
import unnamed.ComponentHolder;
import unnamed.Player;
import unnamed.SelectReason;
import unnamed.SubtitleLanguageCompanion;
import unnamed.SubtitleTrack;
import unnamed.TrackCompatibility;
import unnamed.TrackNames;
import unnamed.TrackType;

/**
 * Action provider that enables interaction between the menu items and
 * the active {@link Player} instance.
 *
 */
@Keep
public final class SubtitleLanguageActionProvider extends ActionProvider
{
	public static final SubtitleLanguageCompanion Companion = new SubtitleLanguageCompanion();
	/**
	 * Item ids are this value plus the track index; for example, the first subtitle track gets
	 * 100003.
	 */
	private static final int MENU_SUBTITLES = 100003;
	public MediaPlayerHelperImpl mediaPlayerHelper;

	public SubtitleLanguageActionProvider(Context context) {
		super(context);
		AppComponent appComponent = ComponentHolder.component;
		if (appComponent == null) {
			Intrinsics.throwUninitializedPropertyAccessException("appComponent");
		}
		mediaPlayerHelper = appComponent.playerManagerProvider.get();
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
		// Clearing first keeps items from an earlier opening from piling up.
		subMenu.clear();
		AppLogger.forest.d("SubtitleLanguageActionProvider::onPrepareSubMenu()");
		// The player is captured once here, so the listeners act on the player that was current
		// when the menu was built.
		Player player = this.getMediaPlayerHelper().player();
		Intrinsics.checkNotNullExpressionValue(player, "player(...)");
		List tracks = player.getSubtitlePIDs();
		Context ctx = this.getContext();
		Intrinsics.checkNotNullExpressionValue(ctx, "getContext(...)");
		int i = 0;

		for (int size = tracks.size(); i < size; ++i) {
			SubtitleTrack track = (SubtitleTrack) tracks.get(i);
			MenuItem trackMenu = subMenu
				.add(MENU_SUBTITLES, MENU_SUBTITLES + i, 0, TrackNames.getDisplayName(ctx, track));
			boolean enabled;
			// Any compatibility other than SUPPORTED, null included, leaves the item visible but
			// disabled, so it cannot be clicked.
			if(track.compatibility == TrackCompatibility.SUPPORTED) {
				enabled = true;
			} else {
				enabled = false;
			}

			trackMenu.setEnabled(enabled);
			// The checked state mirrors the player's own selection flag. A click is reported to
			// the player with SelectReason.USER and consumed by returning true.
			trackMenu.setChecked(track.isSelected);
			trackMenu.setOnMenuItemClickListener((MenuItem x) -> {
				player.selectTrackForType(TrackType.SUBTITLES, track.trackId, SelectReason.USER);
				return true;
			});

		}

		// Exclusive checkability keeps at most one subtitle item checked. An empty track list
		// leaves an empty submenu.
		subMenu.setGroupCheckable(MENU_SUBTITLES, true, true);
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
