/*
 * Abstract list base marking subclasses as supporting fast indexed access.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class FixedSizeList extends BaseList implements RandomAccess, ManagedList {

    public FixedSizeList() {
        super();
    }
}
