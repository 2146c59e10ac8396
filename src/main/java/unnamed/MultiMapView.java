/*
 * Multimap view offering a map form, a size, removal of one key-value pair, and clearing.
 */
package unnamed;

import java.util.Map;

public interface MultiMapView {

    Map asMap();

    int size();

    boolean remove(Object key, Object value);

    void clear();
}
