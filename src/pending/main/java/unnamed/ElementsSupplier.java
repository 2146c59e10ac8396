/*
 * Builds a new array of elementsCount descriptors, one per index, on each call to d().
 */
package unnamed;

public final class ElementsSupplier extends xt2 implements cx1
{
    final int elementsCount;
    final String name;
    final je1 this$0;
    
    public ElementsSupplier(final int elementsCount, final String name, final je1 this$0) {
        super(0);
        this.elementsCount = elementsCount;
        this.name = name;
        this.this$0 = this$0;
    }
    
    @Override
    public final Object d() {
        final int elementsCount = this.elementsCount;
        final z35[] array = new z35[elementsCount];
        for (int i = 0; i < elementsCount; ++i) {
            // Each label is name, a dot and this$0.e[i], with an empty child array; an
            // elementsCount beyond that array's length throws ArrayIndexOutOfBoundsException.
            array[i] = ByteUtils.buildDescriptor(this.name + "." + this.this$0.e[i], vr5.d, new z35[0], f45.INSTANCE);
        }
        return array;
    }
}
