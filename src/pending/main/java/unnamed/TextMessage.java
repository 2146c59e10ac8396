/*
 * Message type built on e87 with a name string, a number, and enabled/active flags; zze holds bits
 * that the has* methods test. d(k) answers framework requests through the MessageMethodMap table
 * in the same way as other e87 messages: new instance, TextMessageBuilder, pa7 schema, shared
 * default, lazily created parser, the byte 1, or null. setName is the only mutator shown.
 */
package unnamed;

@SuppressWarnings({"unused", "PropertyName"})
public final class TextMessage extends e87 {

    public TextMessage() {
    }

    // the message schema resolves these fields by name
    private int zze;
    private int zzi;
    private String zzf = "";
    private boolean zzg;
    private boolean zzh;

    // The getClass() calls throw NullPointerException for a null M or s before anything changes.
    public static void setName(TextMessage M, String s) {
        M.getClass();
        s.getClass();
        // Sets bit 0x1 of zze (0 becomes 1) and replaces the stored name.
        M.zze |= 1;
        M.zzf = s;
    }

    @Override
    public final Object d(int k) {
        // k is 1-based; k = 0 fails with an index error before the switch.
        switch (MessageMethodMap.a[k - 1]) {
            case 1:
                return new TextMessage();
            case 2:
                // The builder starts from the shared default instance.
                return new TextMessageBuilder(DEFAULT_INSTANCE);
            case 3:
                Object[] objArr = new Object[]{
                        "",
                        "",
                        "",
                        "",
                        ""
                };
                return new pa7(DEFAULT_INSTANCE,
                        "",
                        objArr
                );
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // The volatile PARSER and the second check under the class lock let only one c87
                // be published.
                ma7 parser = PARSER;
                if (parser == null) {
                    synchronized (TextMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new c87();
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

    static {
        // Runs once at class load, so case 4 always returns this instance.
        TextMessage defaultInstance = new TextMessage();
        DEFAULT_INSTANCE = defaultInstance;
        e87.i(TextMessage.class, defaultInstance);
    }

    // The plain getters return field defaults on a fresh instance: 0, "", false and false.
    public final int getNumber() {
        return this.zzi;
    }

    public final String getName() {
        return this.zzf;
    }

    public final boolean isEnabled() {
        return this.zzg;
    }

    public final boolean isActive() {
        return this.zzh;
    }

    // Each has* method tests one bit of zze: for zze = 0x6, hasName and hasEnabled are true and
    // hasActive is false.
    public final boolean hasName() {
        return (this.zze & 0x00000002) != 0;
    }

    public final boolean hasEnabled() {
        return (this.zze & 0x00000004) != 0;
    }

    public final boolean hasActive() {
        return (this.zze & 0x00000008) != 0;
    }

    private static final TextMessage DEFAULT_INSTANCE;
    private static volatile ma7 PARSER;
}
