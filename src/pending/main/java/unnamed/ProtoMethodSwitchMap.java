/*
 * Maps the ordinal of each listed b22 constant to a case number from 1 to 7 that a switch over b22
 * can use. The array is sized by b22.values(), so constants not listed read 0. Each assignment has
 * its own NoSuchFieldError catch, so a constant missing at runtime leaves only its own slot at 0.
 */
package unnamed;

public abstract class ProtoMethodSwitchMap {
    public static final int[] $SwitchMap$unnamed$b22 = new int[b22.values().length];

    static {
        try {
            $SwitchMap$unnamed$b22[b22.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$b22[b22.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$b22[b22.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$b22[b22.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$b22[b22.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$b22[b22.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$b22[b22.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
