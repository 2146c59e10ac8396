/*
 * Binds the host-not-found dialog's views to its view model by hand. Each model change sets a
 * dirty bit and requests a rebind. executeBindings then clears the bits, sets the URL text and
 * shows either the URL label or the input field. The dirty mask starts with all bits set, so the
 * first rebind applies everything.
 */
package unnamed;

import android.view.View;

import com.telvovia.stb.emu.pro.R;

/**
 * Shows the view model of the host-not-found dialog: the portal URL while it is not edited, the
 * URL field while it is.
 */
public final class WebHostNotFoundDialogBinding extends HostNotFoundDialogBinding implements HostNotFoundViewModel.Listener {
    /**
     * Bit n marks field n as changed, and -1 marks every field. A fieldId of 64 or more wraps
     * around, because Java masks long shift counts to six bits.
     */
    public long dirtyFlags = -1L;
    private boolean urlInputFilled;

    public WebHostNotFoundDialogBinding(View root) {
        super(null, root, root.findViewById(R.id.message_text), root.findViewById(R.id.url_text),
                root.findViewById(R.id.url_input), root.findViewById(R.id.exit_button),
                root.findViewById(R.id.retry_button), root.findViewById(R.id.change_url_button));
        setRootTag(root);
        invalidateAll();
    }

    /** Follows the view model's changes from now on. */
    public void observeViewModel(HostNotFoundViewModel model) {
        if (model != null) {
            model.addListener(this);
        }
    }

    public void notifyPropertyChanged(int fieldId) {
        synchronized (this) {
            dirtyFlags |= 1L << fieldId;
        }
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public void onChanged(HostNotFoundViewModel model, int fieldId) {
        notifyPropertyChanged(fieldId);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = -1L;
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
            // The flags are cleared before the model is read. A change that arrives during the
            // rebind therefore sets its bit again and leaves a binding pending.
            dirtyFlags = 0;
        }
        HostNotFoundViewModel model = viewModel;
        boolean editing = model != null && model.editing;
        boolean showUrl = model != null && model.showUrl;
        String url = model != null ? model.url : null;
        urlText.setText(url);
        // For example, with showUrl true and editing false the label shows and the field is
        // hidden. With editing true the label is hidden whatever showUrl is.
        urlText.setVisibility(showUrl && !editing ? View.VISIBLE : View.GONE);
        urlInput.setVisibility(editing ? View.VISIBLE : View.GONE);
        if (editing && !urlInputFilled) {
            // Filled once, so what the user types is not overwritten by a later rebind.
            urlInput.setText(url);
            urlInput.requestFocus();
            urlInputFilled = true;
        }
    }
}
