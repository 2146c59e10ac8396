package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.telvovia.stb.emu.pro.R;
import com.telvovia.stbemu.prefs.fragments.MagPreferencesFragment;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Error end of the internal portal unpacking (kind 0): the progress dialog closes, the error is
 * logged and shown, and the portal button is set up for what is now on disk.
 */
public final class FragmentDialogConsumer implements Consumer<Throwable> {
    public final MagPreferencesFragment fragment;
    public final ProgressDialog dialog;
    public final int kind;

    public FragmentDialogConsumer(MagPreferencesFragment fragment, ProgressDialog dialog, int kind) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        dialog.dismiss();
        AppLogger.forest.e(error);
        Context context = fragment.getContext();
        if (context != null) {
            Toast.makeText(context, context.getString(R.string.msg_error) + ": " + error.getMessage(), Toast.LENGTH_LONG).show();
            fragment.findOptionalPreference("install_portal_button").ifPresent(fragment::configurePortalButton);
        }
    }
}
