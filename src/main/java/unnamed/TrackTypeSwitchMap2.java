/*
 * Maps each TrackType ordinal to a fixed case number for switch statements: VIDEO to 1, AUDIO to 2
 * and SUBTITLES to 3. Any other ordinal stays 0.
 */
package unnamed;

public abstract class TrackTypeSwitchMap2 {
	public static final int[] $SwitchMap$unnamed$TrackType;

	static {
		// Missing constants at runtime are skipped.
		final int[] map = new int[TrackType.values().length];
		try {
			map[TrackType.VIDEO.ordinal()] = 1;
		} catch (final NoSuchFieldError e) {}
		try {
			map[TrackType.AUDIO.ordinal()] = 2;
		} catch (final NoSuchFieldError e) {}
		try {
			map[TrackType.SUBTITLES.ordinal()] = 3;
		} catch (final NoSuchFieldError e) {}
		$SwitchMap$unnamed$TrackType = map;
	}
}
