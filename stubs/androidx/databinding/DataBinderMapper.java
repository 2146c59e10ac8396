// Stand-in for androidx.databinding's runtime (not served): maps a layout to the binding class
// that the app's generated mappers build for it.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /** The binding for a layout inflated as one view, or null when this mapper doesn't know it. */
    public abstract ViewDataBinding getDataBinder(View view, int layoutId);

    /** The binding for a layout inflated as several root views (merge layouts). */
    public abstract ViewDataBinding getDataBinder(View[] views, int layoutId);

    /** The layout id for a "layout/<name>_0" tag, or 0. */
    public int getLayoutId(String tag) {
        return 0;
    }

    /** Mappers of the libraries this one builds on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
