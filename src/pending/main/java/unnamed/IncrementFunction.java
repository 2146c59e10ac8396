package unnamed;

/** Two-argument function that returns its first (numeric) argument plus one. */
public final class IncrementFunction extends LambdaBase implements TwoArgFunction {

    public static final IncrementFunction INSTANCE = new IncrementFunction(2);

    @Override
    public final Object invoke(Object value, Object scopeArgument) {
        // A non-Number value throws ClassCastException. Decimals truncate first, e.g. 2.7 gives 3,
        // and Integer.MAX_VALUE wraps.
        int intValue = ((Number) value).intValue();
        LambdaScope scope = (LambdaScope) scopeArgument;
        return intValue + 1;
    }

    public IncrementFunction(int arity) {
        super(arity);
    }
}
