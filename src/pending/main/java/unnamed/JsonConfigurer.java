package unnamed;

public final class JsonConfigurer extends Lambda implements Function1 {

    public static final JsonConfigurer INSTANCE;

    static {
        INSTANCE = new JsonConfigurer(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        JsonOptions options = (JsonOptions) receiver;
        Intrinsics.l(options, "$this$Json");
        // Lenient mode makes the configured parser accept input that strict parsing would reject.
        options.lenient = true;
        return Unit.INSTANCE;
    }

    public JsonConfigurer(int arity) {
        super(arity);
    }
}
