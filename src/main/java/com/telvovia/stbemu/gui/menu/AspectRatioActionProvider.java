/*
 * Drives the behaviour of an aspect-ratio submenu whose items already exist, since the provider
 * never adds or clears items. Each time the submenu is about to show, onPrepareSubMenu walks it
 * recursively to attach a click listener to every leaf, then checks the item that the static
 * aspectRatios table maps to the ratio stored in settings. A click applies the ratio to the
 * current player at once, launches SetAspectRatioCoroutine on a background scope, and re-runs the
 * checked-state pass over the whole submenu.
 */
package com.telvovia.stbemu.gui.menu;

import kotlin.jvm.internal.Intrinsics;
import unnamed.AppLogger;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.annotation.Keep;

import com.telvovia.stb.emu.pro.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import androidx.core.view.ActionProvider;
import unnamed.MediaPlayerHelperImpl;
import unnamed.AppComponent;
import unnamed.ComponentHolder;
import unnamed.AspectRatio;
import unnamed.AspectRatioCompanion;
import unnamed.SettingsRepository;
import unnamed.SetAspectRatioCoroutine;
import unnamed.SettingsRepositoryImpl;

/**
 * Action provider that enables interaction between the menu items and
 * the active player instance.
 */
@Keep
public final class AspectRatioActionProvider extends ActionProvider
{
	public static final AspectRatioCompanion Companion = new AspectRatioCompanion();
	/**
	 * Maps each AspectRatio to the menu item id that represents it. setCallback reads it backwards
	 * (id to ratio) and onPrepareSubMenu forwards (ratio to id), so a ratio missing here can
	 * neither be chosen nor shown as checked.
	 */
	private static final Map<AspectRatio, Integer> aspectRatios;
	public SettingsRepository settingsRepository;
	public MediaPlayerHelperImpl playerManager;
	/**
	 * Used only to launch SetAspectRatioCoroutine, so that work runs on the IO dispatcher instead
	 * of the thread that delivers menu clicks.
	 */
	private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

	/**
	 * Dependencies come from ComponentHolder.component; if it is not set before the menu is
	 * inflated, construction throws UninitializedPropertyAccessException.
	 */
	public AspectRatioActionProvider(Context context) {
		super(context);
		AppComponent appComponent = ComponentHolder.component;
		if (appComponent == null) {
			Intrinsics.throwUninitializedPropertyAccessException("appComponent");
		}
		settingsRepository = (SettingsRepository) appComponent.settingsRepositoryProvider.get();
		playerManager = appComponent.playerManagerProvider.get();
	}

	/**
	 * Marks the item checkable, then scans every entry of aspectRatios for ratios that use this
	 * item's id. An item with no matching ratio gets no listener and does nothing when clicked.
	 */
	private void setCallback(Menu menu, MenuItem item) {
		AppLogger.forest.d("Set callback for menu item %s", item);
		item.setCheckable(true);
		int id = item.getItemId();
		Iterable iterable = aspectRatios.entrySet();
		Collection destination = new ArrayList();

		// Collect the aspect ratios mapped to this item's id
		for (Object element : iterable) {
			if (((Number) ((Map.Entry) element).getValue()).intValue() == id) {
				destination.add(element);
			}
		}

		// The second pass keeps only the keys; for example, the item with id
		// R.id.aspect_ratio_16_9 ends up with the one-element list [SURFACE_16_9].
		Iterable result = (List) destination;
		destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(result, 10));
		Iterator iterator = result.iterator();

		while (iterator.hasNext()) {
			destination.add(((Map.Entry) iterator.next()).getKey());
		}

		Iterator iterator1 = ((Iterable) destination).iterator();

		// Each iteration replaces the previous listener, so if several ratios shared one id, only
		// the last in enum order would take effect.
		while (iterator1.hasNext()) {
			AspectRatio aspectRatio = (AspectRatio) iterator1.next();
			item.setOnMenuItemClickListener((MenuItem it) -> {
				AppLogger.forest.d("Selected aspect ratio: %s -> %s", it, aspectRatio);
				// The player gets the ratio synchronously; the coroutine receives this provider
				// and the same ratio, and the menu refresh below does not wait for it.
				getPlayerManager().player().setAspectRatio(aspectRatio);
				BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SetAspectRatioCoroutine(this, aspectRatio, null));
				// Uses the root menu captured in onPrepareSubMenu, not the item's own submenu, so
				// items in sibling groups are unchecked too. Returning true consumes the click.
				updateCheckedState(menu, it.getItemId());
				return true;
			});
		}

	}

	/**
	 * Recurses depth-first through nested submenus and always passes the original root along, so
	 * every leaf's listener can refresh checks across the whole tree. An item that reports a
	 * submenu but returns null throws IllegalStateException.
	 */
	private void setCallbacks(Menu rootMenu, Menu menu) {
		int i = 0;

		for (int childCount = menu.size(); i < childCount; ++i) {
			MenuItem child = menu.getItem(i);
			if (child.hasSubMenu()) {
				SubMenu it = child.getSubMenu();
				if (it == null) {
					String message = "Submenu not set for " + child;
					throw new IllegalStateException(message.toString());
				}

				setCallbacks(rootMenu, it);
			} else {
				setCallback(rootMenu, child);
			}
		}

	}

	/**
	 * Checks the leaf whose id equals checkedId and unchecks every other leaf. A parent item of a
	 * submenu becomes checkable and checked only from the result of the recursive call. With
	 * checkedId -1 no leaf matches, so every item ends up unchecked.
	 */
	private boolean updateCheckedState(Menu menu, int checkedId) {
		int i = 0;
		boolean checked = false;

		for (int childCount = menu.size(); i < childCount; ++i) {
			MenuItem child = menu.getItem(i);
			if (child.hasSubMenu()) {
				SubMenu it = child.getSubMenu();
				if (it == null) {
					String message = "Submenu not set for " + child;
					throw new IllegalStateException(message.toString());
				}

				checked = updateCheckedState(it, checkedId);
				child.setCheckable(checked);
				child.setChecked(checked);
			} else if (child.getItemId() == checkedId) {
				checked = true;
				child.setChecked(true);
			} else {
				child.setChecked(false);
			}
		}

		return checked;
	}

	/**
	 * Throws UninitializedPropertyAccessException instead of returning null when the field is
	 * unset.
	 */
	public final MediaPlayerHelperImpl getPlayerManager() {
		MediaPlayerHelperImpl playerManager = this.playerManager;
		if (playerManager == null) {
			Intrinsics.throwUninitializedPropertyAccessException("playerManager");
		}

		return playerManager;
	}

	public final SettingsRepository getSettingsRepository() {
		SettingsRepository settingsRepository = this.settingsRepository;
		if (settingsRepository == null) {
			Intrinsics.throwUninitializedPropertyAccessException("settingsRepository");
		}

		return settingsRepository;
	}

	@Override
	public View onCreateActionView() {
		return new View(this.getContext());
	}

	@Override
	public void onPrepareSubMenu(SubMenu subMenu) {
		Intrinsics.checkNotNullParameter(subMenu, "subMenu");
		AppLogger.forest.d("onPrepareSubMenu(%s)", subMenu);
		// Listeners are reattached on every preparation, and each one overwrites the listener set
		// the previous time.
		setCallbacks(subMenu, subMenu);
		AspectRatioCompanion companion = Companion;
		AspectRatio videoAspectRatio = ((SettingsRepositoryImpl) this.getSettingsRepository()).settings.getVideoAspectRatio();
		Intrinsics.checkNotNullExpressionValue(videoAspectRatio, "getVideoAspectRatio(...)");
		companion.getClass();
		Integer checkedId = aspectRatios.get(videoAspectRatio);
		// A stored ratio that is absent from aspectRatios becomes -1, which matches no item, so
		// nothing is shown as checked.
		updateCheckedState(subMenu, checkedId != null ? checkedId.intValue() : -1);
	}

	public final void setPlayerManager(MediaPlayerHelperImpl playerManager) {
		Intrinsics.checkNotNullParameter(playerManager, "<set-?>");
		this.playerManager = playerManager;
	}

	public final void setSettingsRepository(SettingsRepository settingsRepository) {
		Intrinsics.checkNotNullParameter(settingsRepository, "<set-?>");
		this.settingsRepository = settingsRepository;
	}

	/**
	 * Returning true makes the framework call onPrepareSubMenu before the submenu is displayed.
	 */
	@Override
	public boolean hasSubMenu() {
		return true;
	}

	static {
		aspectRatios = new EnumMap<>(AspectRatio.class);
		Map<AspectRatio, Integer> map = aspectRatios;
		map.put(AspectRatio.SURFACE_1_1, R.id.aspect_ratio_1_1);
		map.put(AspectRatio.SURFACE_2_1, R.id.aspect_ratio_2_1);
		map.put(AspectRatio.SURFACE_3_2, R.id.aspect_ratio_3_2);
		map.put(AspectRatio.SURFACE_4_3, R.id.aspect_ratio_4_3);
		map.put(AspectRatio.SURFACE_5_4, R.id.aspect_ratio_5_4);
		map.put(AspectRatio.SURFACE_11_8, R.id.aspect_ratio_11_8);
		map.put(AspectRatio.SURFACE_14_9, R.id.aspect_ratio_14_9);
		map.put(AspectRatio.SURFACE_14_10, R.id.aspect_ratio_14_10);
		map.put(AspectRatio.SURFACE_16_9, R.id.aspect_ratio_16_9);
		map.put(AspectRatio.SURFACE_16_10, R.id.aspect_ratio_16_10);
		map.put(AspectRatio.SURFACE_21_9, R.id.aspect_ratio_21_9);
		map.put(AspectRatio.SURFACE_235_100, R.id.aspect_ratio_235_100);
		map.put(AspectRatio.SURFACE_239_100, R.id.aspect_ratio_239_100);
		map.put(AspectRatio.SURFACE_276_100, R.id.aspect_ratio_276_100);
		map.put(AspectRatio.SURFACE_2414_1000, R.id.aspect_ratio_2414_1000);
		map.put(AspectRatio.SURFACE_AUTO, R.id.aspect_ratio_auto);
		map.put(AspectRatio.SURFACE_FILL, R.id.aspect_ratio_fill);
		map.put(AspectRatio.SURFACE_FIT_HORIZONTAL, R.id.aspect_ratio_fit_horizontal);
		map.put(AspectRatio.SURFACE_FIT_VERTICAL, R.id.aspect_ratio_fit_vertical);
	}
}
