/*
 * Rebuilds an audio-track submenu from the current player each time it is about to open. It adds
 * one single-choice item per track the player reports and checks the item whose track is marked
 * selected. Clicking an item asks that player to select the track as a user choice.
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
import unnamed.AudioLanguageCompanion;
import unnamed.Player;
import unnamed.SelectReason;
import unnamed.TrackInfo;
import unnamed.TrackNames;
import unnamed.TrackType;

/**
 * Action provider that enables interaction between the menu items and
 * the active {@link Player} instance.
 *
 */
@Keep
public final class AudioLanguageActionProvider extends ActionProvider
{
	public static final AudioLanguageCompanion Companion = new AudioLanguageCompanion();
	/**
	 * Group id shared by all audio items. Item ids are this value plus the track index; for
	 * example, the third track (index 2) gets 100005.
	 */
	private static final int MENU_AUDIO_LANG = 100003;
	public MediaPlayerHelperImpl mediaPlayerHelper;

	/**
	 * Throws UninitializedPropertyAccessException if ComponentHolder.component has not been set
	 * yet.
	 */
	public AudioLanguageActionProvider(Context context) {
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
		// Clearing first stops items from an earlier opening from piling up when the track list
		// changes.
		subMenu.clear();
		AppLogger.forest.d("AudioLanguageActionProvider::onPrepareSubMenu()");
		// The player is captured once here, so every listener below talks to the player that was
		// current when the menu was built.
		Player appMediaPlayer = this.getMediaPlayerHelper().player();
		Intrinsics.checkNotNullExpressionValue(appMediaPlayer, "player(...)");
		List tracks = appMediaPlayer.getAudioPIDs();
		Context context = this.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
		int i = 0;

		for (int size = tracks.size(); i < size; ++i) {
			TrackInfo track = (TrackInfo) tracks.get(i);
			AppLogger.forest.d("Found audio: %s", track);
			MenuItem item = subMenu.add(MENU_AUDIO_LANG, MENU_AUDIO_LANG + i, 0, TrackNames.getDisplayName(context, track));
			item.setChecked(track.isSelected);
			item.setOnMenuItemClickListener((MenuItem x) -> {
				// Returning true consumes the click.
				appMediaPlayer.selectTrackForType(TrackType.AUDIO, track.trackId, SelectReason.USER);
				return true;
			});
		}

		// Exclusive checkability turns the group into a single-choice list. An empty track list
		// leaves an empty submenu.
		subMenu.setGroupCheckable(MENU_AUDIO_LANG, true, true);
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
