/*
 * Holds the root frame of partial_video_fragment and tracks a single dirty flag; with no variables
 * to bind, executeBindings only clears that flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.telvovia.stb.emu.pro.R;

/** Binding of partial_video_fragment: the video surface and its subtitles in a frame. */
public final class PartialVideoFragmentBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.video_surface, 1);
        viewsWithIds.put(R.id.subtitle_view, 2);
    }

    /**
     * Starts at -1, so a fresh binding reports pending bindings until the first executeBindings
     * clears it.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;

    public PartialVideoFragmentBinding(Object bindingComponent, View root, FrameLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 marks the binding dirty; requestRebind then schedules executeBindings,
            // which sets the flag back to 0.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
