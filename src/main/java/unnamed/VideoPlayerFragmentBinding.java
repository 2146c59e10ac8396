/*
 * Data binding for a video player fragment layout. The constructor maps the root's views into four
 * slots: slot 0 is the root FrameLayout, slot 1 the included partial_video_fragment binding, slot
 * 2 the WebViewParent and slot 3 fragment_container. It then tags the root with this binding and
 * invalidates it. It has no variables of its own, so execution, the pending check and invalidation
 * mostly forward to the included binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.telvovia.stbemu.views.WebViewParent;

public final class VideoPlayerFragmentBinding extends VideoPlayerFragmentBindingBase {

    /**
     * Four slots. The include is registered on the view in slot 0, and the include's binding is
     * placed in slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES.setIncludes(0, new String[]{"partial_video_fragment"},
                new int[]{1},
                new int[]{com.telvovia.stb.emu.pro.R.layout.partial_video_fragment});
        VIEW_IDS = new SparseIntArray();
        // These IDs send webViewParent and fragment_container to slots 2 and 3 during mapping.
        VIEW_IDS.put(com.telvovia.stb.emu.pro.R.id.webViewParent, 2);
        VIEW_IDS.put(com.telvovia.stb.emu.pro.R.id.fragment_container, 3);
    }

    /**
     * Starts at -1 (all bits set), so the binding counts as pending until the constructor's
     * invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;
    public final PartialVideoFragmentBinding partialVideoFragment;

    public VideoPlayerFragmentBinding (final View root) {
        this(root, ViewDataBinding.mapBindings(root, 4, INCLUDES, VIEW_IDS));
    }

    private VideoPlayerFragmentBinding (final View root, final Object[] bindings) {
        super(null, root, (FrameLayout) bindings[0]
                        , (WebViewParent) bindings[2]
        );

        final FrameLayout fragment_container = (FrameLayout) bindings[3];

        // Clears the tag the layout used to locate this view while the bindings were mapped.
        rootFrame.setTag(null);

        partialVideoFragment = (PartialVideoFragmentBinding) bindings[1];

        // Linking the child to this binding routes the child's rebind requests through this one.
        if (partialVideoFragment != null)
            partialVideoFragment.containingBinding = this;

        // Storing the binding under the dataBinding tag lets it be looked up from the root view
        // later.
        root.setTag(com.telvovia.stb.emu.pro.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings () {
        synchronized (this) {
            // Flags are cleared under the lock, but the child binding runs outside it.
            dirtyFlags = 0;
        }

        partialVideoFragment.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings () {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }

        // Reports pending work whenever the child binding has any, even if this binding is clean.
        if (partialVideoFragment.hasPendingBindings())
            return true;

        return false;
    }

    @Override
    public final void invalidateAll () {
        synchronized (this) {
            dirtyFlags = 1;
        }

        partialVideoFragment.invalidateAll();
        // Schedules executeBindings to run rather than running it now.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange (
            final int fieldId,
            final Object localFieldObject,
            final int state
    ) {
        // No observable fields are bound, so no field change ever triggers a rebind.
        return false;
    }
}
