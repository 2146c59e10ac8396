/*
 * Pairs a view Property with per-view start and end float values.
 */
package unnamed;

import android.util.Property;
import android.view.View;

public interface ViewProperty
{
    Property getProperty();
    
    float getStartValue(final View p0);
    
    float getEndValue(final View p0);
}
