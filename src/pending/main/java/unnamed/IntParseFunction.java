package unnamed;

public final class IntParseFunction extends xt2 implements ex1 {
    public static final IntParseFunction INSTANCE = new IntParseFunction(1);

    public IntParseFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object b(Object obj) {
        String s = (String) obj;
        x33.l(s, "s");
        // Throws NumberFormatException for text that is not a valid int, and the cast fails for
        // non-String input.
        return Integer.valueOf(Integer.parseInt(s));
    }
}
