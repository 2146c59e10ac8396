package unnamed;

public final class EmptyObjectProvider extends xt2 implements cx1 {

    public static final EmptyObjectProvider INSTANCE = new EmptyObjectProvider(0);

    public EmptyObjectProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object d() {
        return "{}";
    }

}
