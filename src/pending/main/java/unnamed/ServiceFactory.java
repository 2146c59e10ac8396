/*
 * Provider whose get() builds a new object on every call from the values of four injected
 * providers, with kind choosing the product; kind 0 builds an oo2 from the first three values.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory implements ij1 {
    public final int kind;
    public final ib4 first;
    public final ib4 second;
    public final ib4 third;
    public final ib4 fourth;

    public ServiceFactory(ib4 first, ib4 second,
                              ij1 third, ib4 fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object get() {
        Object result;
        switch (kind) {
            case 0: {
                Context context = (Context) this.first.get();
                nf1 store = (nf1) this.second.get();
                au config = (au) this.third.get();
                // Fetched but not passed on
                this.fourth.get();
                result = new oo2(context, store, config);
                return result;
            }
            // Any kind other than 0 lands here and casts all four provider values, so a value of
            // the wrong type throws ClassCastException.
            default:
                result = new hn6((Executor) this.first.get(), (nf1) this.second.get(), (jn6) this.third.get(), (hu5) this.fourth.get());
                return result;
        }
    }
}
