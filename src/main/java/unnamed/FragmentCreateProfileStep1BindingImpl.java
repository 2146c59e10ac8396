/*
 * Tracks pending work in a single dirty bit (2): setting the profile or invalidating raises it,
 * requestRebind schedules executeBindings, and that clears the flags and copies the profile's name
 * and portal URL into the text inputs.
 */
package unnamed;

import android.view.View;

/**
 * Step 1's binding with its variable profile (id 10): its name and portal URL fill the inputs.
 */
public final class FragmentCreateProfileStep1BindingImpl extends FragmentCreateProfileStep1Binding {
    public Profile profile;
    /**
     * Starts dirty, so the first executeBindings runs; with no profile bound yet, that run only
     * clears the flag.
     */
    public long dirtyFlags = 2L;

    public FragmentCreateProfileStep1BindingImpl(View root) {
        super(root);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false tells the data binding caller that this layout has no variable with that
        // id.
        if (variableId != 10) {
            return false;
        }
        profile = (Profile) value;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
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
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        Profile bound = profile;
        if ((flags & 2L) != 0 && bound != null) {
            profileNameInput.setText(bound.getName());
            portalUrlInput.setText(bound.getPortalUrl());
        }
    }
}
