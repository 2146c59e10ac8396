/*
 * Holder for one untyped mutable list, created empty with each instance.
 */
package unnamed;

import java.util.ArrayList;

public final class ObjectList {

    public final ArrayList items = new ArrayList<>();
}
