/*
 * Iterates a zj5 from start index i, passing source.k - 1 to ox; f returns element s of source.o,
 * and c adds source.b(s) to that element.
 */
package unnamed;

public final class ArrayLongIterator extends ox {
    public final zj5 array;

    public ArrayLongIterator(zj5 source, int i) {
        super(i, source.k - 1);
        this.array = source;
    }

    @Override
    public final long c() {
        return f() + this.array.b((int) this.s);
    }

    @Override
    public final long f() {
        a();
        zj5 source = this.array;
        int i = (int) this.s;
        return source.o[i];
    }
}
