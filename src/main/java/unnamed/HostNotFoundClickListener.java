/*
 * Routes clicks from the host-not-found dialog by kind, which is fixed at construction. Kind 0
 * cancels and closes the dialog, kind 1 starts a coroutine in the dialog's lifecycle scope, and
 * kind 2 switches the dialog into URL-editing mode. Kind 2 also attaches a new listener of kind 3
 * to changeUrlButton, which falls to the default branch and starts the save-and-reload coroutine.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import io.reactivex.rxjava3.internal.observers.LambdaObserver;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.telvovia.stb.emu.core.ui.impl.dialogs.web.HostNotFoundDialog;

public final class HostNotFoundClickListener implements View.OnClickListener {
    public final int kind;
    public final HostNotFoundDialog dialog;

    public HostNotFoundClickListener(HostNotFoundDialog hostNotFoundDialog, int i) {
        this.kind = i;
        this.dialog = hostNotFoundDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HostNotFoundDialog hostNotFoundDialog = this.dialog;
                Intrinsics.checkNotNullParameter(hostNotFoundDialog, "this$0");
                // RESULT_CANCELED is set before finish, so whoever receives the dialog's result
                // sees a cancel.
                hostNotFoundDialog.setResult(Activity.RESULT_CANCELED);
                hostNotFoundDialog.finish();
                return;
            case 1:
                HostNotFoundDialog hostNotFoundDialog2 = this.dialog;
                Intrinsics.checkNotNullParameter(hostNotFoundDialog2, "this$0");
                // The coroutine runs in the dialog's lifecycle scope, so it is cancelled when the
                // dialog is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(hostNotFoundDialog2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotFoundDialogCoroutine(hostNotFoundDialog2, null));
                return;
            case 2:
                HostNotFoundDialog hostNotFoundDialog3 = this.dialog;
                Intrinsics.checkNotNullParameter(hostNotFoundDialog3, "this$0");
                // Any pending portal subscription is disposed and the field cleared, so its later
                // results no longer reach its observer.
                LambdaObserver mediaObserver = hostNotFoundDialog3.portalSubscription;
                if (mediaObserver != null) {
                    mediaObserver.dispose();
                }
                hostNotFoundDialog3.portalSubscription = null;
                HostNotFoundDialogBinding binding = hostNotFoundDialog3.binding;
                // Each binding access repeats the initialization check, and an unset binding
                // throws UninitializedPropertyAccessException while the steps already done stay
                // done.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                HostNotFoundViewModel model = binding.viewModel;
                // With no view model bound, the editing flag is skipped, but the button changes
                // below still run.
                if (model != null) {
                    model.editing = true;
                    model.notifyChange(2);
                }
                HostNotFoundDialogBinding binding2 = hostNotFoundDialog3.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.changeUrlButton.setText(hostNotFoundDialog3.getString(com.telvovia.stb.emu.pro.R.string.btn_dialog_save_url_and_reload_portal));
                HostNotFoundDialogBinding binding3 = hostNotFoundDialog3.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Retry is disabled here, and nothing in this class enables it again.
                binding3.retryButton.setEnabled(false);
                HostNotFoundDialogBinding binding4 = hostNotFoundDialog3.binding;
                if (binding4 != null) {
                    // Replacing the listener means the next click on changeUrlButton takes the
                    // default branch instead of repeating this one.
                    binding4.changeUrlButton.setOnClickListener(new HostNotFoundClickListener(hostNotFoundDialog3, 3));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                HostNotFoundDialog hostNotFoundDialog4 = this.dialog;
                Intrinsics.checkNotNullParameter(hostNotFoundDialog4, "this$0");
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(hostNotFoundDialog4), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveAndReloadCoroutine(hostNotFoundDialog4, null));
                return;
        }
    }
}
