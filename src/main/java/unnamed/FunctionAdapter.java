package unnamed;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

/** A Kotlin function used where java.util.function.Function is taken (the kind tells the caller). */
public final class FunctionAdapter implements Function {
    public final int kind;
    public final Function1 function;

    public FunctionAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public Object apply(Object value) {
        return function.invoke(value);
    }
}
