/*
 * Keeps one shared instance implementing ns3; its static initializer passes "clsId" to ak1.a once
 * at class load.
 */
package unnamed;

public final class ClsIdInterceptor implements ns3 {
    public static final ClsIdInterceptor INSTANCE = new ClsIdInterceptor();

    static {
        ak1.a("clsId");
    }

    @Override
    public final void a(Object obj, Object context) {
        StringFormats.checkNotNull(obj);
        os3 encoderContext = (os3) context;
        throw null;
    }
}
