/*
 * Builds a new object from three providers each time get is called. kind 0 gives an ep0 from a
 * Context and two fa0 values; any other kind gives an l05 from an Integer, the Context and a
 * String.
 */
package unnamed;

import android.content.Context;

public final class ProviderFactory implements ComponentFactory {
    public final int kind;
    public final ib4 contextProvider;
    public final ib4 firstProvider;
    public final ib4 secondProvider;

    /**
     * The cg1 arguments are stored in ib4 fields, so cg1 must be assignable to ib4.
     */
    public ProviderFactory(ib4 contextProvider,
                           cg1 firstProvider,
                           cg1 secondProvider,
                           int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        ib4 secondProvider = this.secondProvider;
        ib4 firstProvider = this.firstProvider;
        ib4 contextProvider = this.contextProvider;
        // Each provider's get runs on every call, and its value must match the cast for the chosen
        // kind or ClassCastException is thrown. A null Integer fails on unboxing.
        switch (this.kind) {
            case 0: {
                Object res = contextProvider.get();
                return new ep0((Context) res, (fa0) firstProvider.get(), (fa0) secondProvider.get());
            }

            default: {
                Context context = (Context) contextProvider.get();
                String name = (String) firstProvider.get();
                int value = (Integer) secondProvider.get();
                return new l05(value, context, name);
            }
        }
    }
}
