/*
 * Builds a table from CsvState ordinal to fixed case numbers 1 to 6, so switches over CsvState can
 * branch on stable numbers.
 */
package unnamed;

public abstract class CsvStateMap {
    public static final int[] $SwitchMap$unnamed$CsvState = new int[CsvState.values().length];

    static {
        // Each slot is guarded on its own: a constant missing at runtime throws NoSuchFieldError,
        // which is swallowed, leaving that slot 0 while the others still fill.
        try {
            $SwitchMap$unnamed$CsvState[CsvState.PRE_DATA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CsvState[CsvState.DATA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CsvState[CsvState.WHITE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CsvState[CsvState.QUOTE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CsvState[CsvState.SLOSH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CsvState[CsvState.POST_DATA.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
