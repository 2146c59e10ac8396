/*
 * Message type built on e87 that answers every framework request through d(i). That method returns
 * a new instance, a MessageBuilder, a pa7 schema tied to DEFAULT_INSTANCE, the shared default, a
 * lazily created parser, the byte 1, or null. The static block creates the default and registers
 * it through e87.i.
 */
package unnamed;

@SuppressWarnings({"unused", "PropertyName"})
public final class ConfigMessage extends e87 {

    public ConfigMessage() {
    }

    // the message schema resolves these fields by name
    private int zze;
    private String zzf = "";
    private InfoMessage zzh;
    private String zzg = "";

    @Override
    public final Object d(int i) {
        // i is 1-based and mapped through MessageMethodMap2.a; i = 0 fails with
        // ArrayIndexOutOfBoundsException, and table values outside 1 to 7 reach the default
        // branch.
        switch (MessageMethodMap2.a[i - 1]) {
            case 1:
                return new ConfigMessage();
            case 2:
                return new MessageBuilder(11, (StringFormats) null);
            case 3:
                Object[] objArr = new Object[]{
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
                // PARSER is volatile and is checked again inside the class lock, so concurrent
                // first calls create and publish a single c87.
                ma7 parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage.class) {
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
        // Runs once at class load, so case 4 and getDefaultInstance both return this same object.
        ConfigMessage defaultInstance = new ConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        e87.i(ConfigMessage.class, defaultInstance);
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final ConfigMessage DEFAULT_INSTANCE;
    private static volatile ma7 PARSER;
}
