/*
 * Forwards a virtual-descendant source to an AccessibilityRecord through its two-argument
 * setSource overload.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityRecord;

public abstract class AccessibilityRecordHelper {
    public static void setRecordSource(AccessibilityRecord orig, View source, int virtualDescendantId) {
        orig.setSource(source, virtualDescendantId);
    }
}
