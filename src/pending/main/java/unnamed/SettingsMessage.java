/*
 * Protocol Buffers lite message with four optional fields: an int index, two SettingsEntry
 * messages and a boolean flag. Each setter records presence in bitField0_. The entry getters fall
 * back to the shared default entry when a field is unset. One default instance, created and
 * registered when the class loads, backs newBuilder and the dynamicMethod dispatch that the lite
 * runtime uses to obtain instances, builders, schema info and the parser.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessageLite {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Presence bits: 1 is index, 2 is primary, 4 is secondary and 8 is enabled. Setting index and
     * enabled leaves the field at 9.
     */
    private int bitField0_;
    private boolean enabled_;
    private int index_;
    private SettingsEntry primary_;
    private SettingsEntry secondary_;


    public final int getIndex() {
        return this.index_;
    }

    public final boolean hasIndex() {
        return (this.bitField0_ & 1) != 0;
    }

    /**
     * Presence is marked even for the default value, so setIndex(m, 0) still makes hasIndex true.
     */
    public static void setIndex(SettingsMessage message, int i) {
        message.bitField0_ |= 1;
        message.index_ = i;
    }


    public final SettingsEntry getPrimary() {
        SettingsEntry entry = this.primary_;
        // Never returns null. An unset entry reads as the default entry, so these two cases look
        // the same from this getter.
        return entry == null ? SettingsEntry.getDefaultInstance() : entry;
    }

    public static void setPrimary(SettingsMessage message, SettingsEntry entry) {
        // getClass on the message acts as an explicit null check: a null message throws before any
        // field changes.
        message.getClass();
        message.primary_ = entry;
        message.bitField0_ |= 2;
    }


    public final SettingsEntry getSecondary() {
        SettingsEntry entry = this.secondary_;
        return entry == null ? SettingsEntry.getDefaultInstance() : entry;
    }

    public final boolean hasSecondary() {
        return (this.bitField0_ & 4) != 0;
    }

    public static void setSecondary(SettingsMessage message, SettingsEntry entry) {
        message.getClass();
        // The entry is null-checked too, so a null entry throws before secondary_ or its presence
        // bit is touched.
        entry.getClass();
        message.secondary_ = entry;
        message.bitField0_ |= 4;
    }


    public final boolean isEnabled() {
        return this.enabled_;
    }

    public final boolean hasEnabled() {
        return (this.bitField0_ & 8) != 0;
    }

    public static void setEnabled(SettingsMessage message, boolean z) {
        message.bitField0_ |= 8;
        message.enabled_ = z;
    }

    static {
        SettingsMessage defaultInstance = new SettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage.class, defaultInstance);
    }

    public static SettingsMessageBuilder newBuilder() {
        return (SettingsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Method codes start at 1, and MethodSwitchMap translates each one to a case below; any
        // code it maps outside 1 to 7 throws UnsupportedOperationException.
        switch (MethodSwitchMap.ordinals[i - 1]) {
            case 1:
                return new SettingsMessage();
            case 2:
                return new SettingsMessageBuilder(DEFAULT_INSTANCE);
            case 3:
                Object[] objects = {"", "", "", "", ""};
                SettingsMessage instance = DEFAULT_INSTANCE;
                return new RawMessageInfo(instance,
                        "",
                        objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking on the volatile PARSER creates the parser at most once,
                // even when several threads ask at once.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (SettingsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ReflectionParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
