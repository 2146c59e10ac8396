/*
 * Builds a table once, at class load, that maps each TrackType ordinal to a case number: 1 for
 * VIDEO, 2 for AUDIO, 3 for SUBTITLES and 4 for METADATA.
 */
package unnamed;

/**
 * Maps {@link TrackType} ordinals to switch case numbers.
 */
public abstract class TrackTypeSwitchMap {

    public static final int[] $SwitchMap$unnamed$TrackType;

    static {
        // The table is sized by the number of constants at runtime. Entries for other constants
        // stay 0, and a NoSuchFieldError skips only the entry it occurs in.
        int[] cases = new int[TrackType.values().length];
        try {
            cases[TrackType.VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            cases[TrackType.AUDIO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            cases[TrackType.SUBTITLES.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            cases[TrackType.METADATA.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$unnamed$TrackType = cases;
    }
}
