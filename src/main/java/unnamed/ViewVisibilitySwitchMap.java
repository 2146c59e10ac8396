/*
 * Maps the fragment library's SpecialEffectsController.Operation.State ordinals to fixed case
 * numbers: REMOVED to 1, VISIBLE to 2, GONE to 3 and INVISIBLE to 4. Any other ordinal stays 0.
 */
package unnamed;

import androidx.fragment.app.SpecialEffectsController;

public abstract class ViewVisibilitySwitchMap {
	public static final int[] $SwitchMap$unnamed$ViewVisibility;

	static {
		// Missing constants at runtime are skipped.
		final int[] map = new int[SpecialEffectsController.Operation.State.values().length];
		// The array is sized from the runtime enum, so a library with extra states still indexes
		// in bounds, and those extra states read 0.
		try {
			map[SpecialEffectsController.Operation.State.REMOVED.ordinal()] = 1;
		} catch (final NoSuchFieldError e) {}
		try {
			map[SpecialEffectsController.Operation.State.VISIBLE.ordinal()] = 2;
		} catch (final NoSuchFieldError e) {}
		try {
			map[SpecialEffectsController.Operation.State.GONE.ordinal()] = 3;
		} catch (final NoSuchFieldError e) {}
		try {
			map[SpecialEffectsController.Operation.State.INVISIBLE.ordinal()] = 4;
		} catch (final NoSuchFieldError e) {}
		$SwitchMap$unnamed$ViewVisibility = map;
	}
}
