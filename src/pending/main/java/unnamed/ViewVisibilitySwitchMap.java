package unnamed;

public abstract class ViewVisibilitySwitchMap {
	/**
	 * Indexed by constant ordinal and numbered from 1; ordinals not listed stay 0.
	 */
	public static final int[] $SwitchMap$unnamed$ViewVisibility;

	static {
		// Missing constants at runtime are skipped.
		final int[] map = new int[ViewVisibility.values().length];
		try {
			map[ViewVisibility.REMOVED.ordinal()] = 1;
		} catch (final NoSuchFieldError e) {}
		try {
			map[ViewVisibility.VISIBLE.ordinal()] = 2;
		} catch (final NoSuchFieldError e) {}
		try {
			map[ViewVisibility.GONE.ordinal()] = 3;
		} catch (final NoSuchFieldError e) {}
		try {
			map[ViewVisibility.INVISIBLE.ordinal()] = 4;
		} catch (final NoSuchFieldError e) {}
		$SwitchMap$unnamed$ViewVisibility = map;
	}
}
