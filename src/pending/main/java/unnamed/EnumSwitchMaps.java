/*
 * Holds tables that map each constant of five enums, by ordinal, to a small case number starting
 * at 1, for switch statements over those enums. Constants not listed keep 0, which such a switch
 * treats as no match. Each assignment catches NoSuchFieldError, so a constant missing at run time
 * leaves its slot at 0 instead of failing class initialization. The static initializer fills every
 * table once, on first use of the class.
 */
package unnamed;

public abstract class EnumSwitchMaps {
    /**
     * Sized by values().length so that every ordinal of the enum is a valid index.
     */
    public static final int[] $SwitchMap$unnamed$EndOfContent = new int[EndOfContent.values().length];
    public static final int[] $SwitchMap$unnamed$HttpHeader;
    public static final int[] $SwitchMap$unnamed$HttpHeaderValue;
    public static final int[] $SwitchMap$unnamed$HttpVersion;
    public static final int[] $SwitchMap$unnamed$GeneratorState;

    static {
        try {
            // E.g. UNKNOWN_CONTENT maps to 1 and CHUNKED_CONTENT to 5, in the order listed here.
            $SwitchMap$unnamed$EndOfContent[EndOfContent.UNKNOWN_CONTENT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$EndOfContent[EndOfContent.CONTENT_LENGTH.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$unnamed$EndOfContent[EndOfContent.NO_CONTENT.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$unnamed$EndOfContent[EndOfContent.EOF_CONTENT.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$unnamed$EndOfContent[EndOfContent.CHUNKED_CONTENT.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        // Only five headers get numbers; every other HttpHeader maps to 0.
        $SwitchMap$unnamed$HttpHeader = new int[HttpHeader.values().length];
        try {
            $SwitchMap$unnamed$HttpHeader[HttpHeader.CONTENT_LENGTH.ordinal()] = 1;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            $SwitchMap$unnamed$HttpHeader[HttpHeader.CONTENT_TYPE.ordinal()] = 2;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            $SwitchMap$unnamed$HttpHeader[HttpHeader.TRANSFER_ENCODING.ordinal()] = 3;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            $SwitchMap$unnamed$HttpHeader[HttpHeader.CONNECTION.ordinal()] = 4;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            $SwitchMap$unnamed$HttpHeader[HttpHeader.SERVER.ordinal()] = 5;
        } catch (NoSuchFieldError unused10) {
        }
        $SwitchMap$unnamed$HttpHeaderValue = new int[HttpHeaderValue.values().length];
        try {
            $SwitchMap$unnamed$HttpHeaderValue[HttpHeaderValue.UPGRADE.ordinal()] = 1;
        } catch (NoSuchFieldError unused11) {
        }
        try {
            $SwitchMap$unnamed$HttpHeaderValue[HttpHeaderValue.CLOSE.ordinal()] = 2;
        } catch (NoSuchFieldError unused12) {
        }
        try {
            $SwitchMap$unnamed$HttpHeaderValue[HttpHeaderValue.KEEP_ALIVE.ordinal()] = 3;
        } catch (NoSuchFieldError unused13) {
        }
        // Only HTTP_1_0 and HTTP_1_1 are numbered (1 and 2); any other version maps to 0.
        $SwitchMap$unnamed$HttpVersion = new int[HttpVersion.values().length];
        try {
            $SwitchMap$unnamed$HttpVersion[HttpVersion.HTTP_1_0.ordinal()] = 1;
        } catch (NoSuchFieldError unused14) {
        }
        try {
            $SwitchMap$unnamed$HttpVersion[HttpVersion.HTTP_1_1.ordinal()] = 2;
        } catch (NoSuchFieldError unused15) {
        }
        // GeneratorState numbers run START 1 through COMPLETING_1XX 5, following the order of the
        // assignments below.
        $SwitchMap$unnamed$GeneratorState = new int[GeneratorState.values().length];
        try {
            $SwitchMap$unnamed$GeneratorState[GeneratorState.START.ordinal()] = 1;
        } catch (NoSuchFieldError unused16) {
        }
        try {
            $SwitchMap$unnamed$GeneratorState[GeneratorState.COMMITTED.ordinal()] = 2;
        } catch (NoSuchFieldError unused17) {
        }
        try {
            $SwitchMap$unnamed$GeneratorState[GeneratorState.COMPLETING.ordinal()] = 3;
        } catch (NoSuchFieldError unused18) {
        }
        try {
            $SwitchMap$unnamed$GeneratorState[GeneratorState.END.ordinal()] = 4;
        } catch (NoSuchFieldError unused19) {
        }
        try {
            $SwitchMap$unnamed$GeneratorState[GeneratorState.COMPLETING_1XX.ordinal()] = 5;
        } catch (NoSuchFieldError unused20) {
        }
    }
}
