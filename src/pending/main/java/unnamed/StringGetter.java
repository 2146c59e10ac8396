package unnamed;

public final class StringGetter extends xt2 implements cx1 {

    final cx1 getter;

    public StringGetter(cx1 stringGetter) {
        super(0);
        this.getter = stringGetter;
    }

    @Override
    public final Object d() {
        // A null from the wrapped getter becomes the text "null".
        return String.valueOf(getter.d());
    }
}
