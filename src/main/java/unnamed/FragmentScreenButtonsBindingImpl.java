/*
 * Keeps one dirty bit (1): setting the view model goes through invalidateAll, which raises the bit
 * and schedules a rebind, and executeBindings clears it and sets the play/pause activation from
 * the model.
 */
package unnamed;

import android.view.View;

/**
 * The screen buttons' binding with its variable viewModel (id 7): the play/pause button is shown
 * activated while the player plays.
 */
public final class FragmentScreenButtonsBindingImpl extends FragmentScreenButtonsBinding {
    public ScreenButtonsViewModel viewModel;
    public long dirtyFlags = 1L;

    public FragmentScreenButtonsBindingImpl(View root) {
        super(root);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != 7) {
            return false;
        }
        viewModel = (ScreenButtonsViewModel) value;
        invalidateAll();
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // The flags are cleared without being read, since the single binding step runs on every
        // call.
        synchronized (this) {
            dirtyFlags = 0;
        }
        ScreenButtonsViewModel model = viewModel;
        // With no view model bound, the button is shown as not activated.
        buttonPlayPause.setActivated(model != null && model.playing);
    }
}
