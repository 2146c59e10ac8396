package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import androidx.preference.Preference;

import com.telvovia.stb.emu.pro.R;
import com.telvovia.stbemu.prefs.fragments.MagPreferencesFragment;

import java.io.File;

import kotlin.jvm.internal.Ref;

/**
 * Click on the profile's internal portal button. Mode 0 removes the portal directory and stops the
 * profile using it; mode 1 asks for the path of a portal archive and unpacks it into the directory
 * (UnpackFileConsumer).
 * Afterwards the button is set up again for the new state.
 */
public final class PortalButtonAction implements Preference.OnPreferenceClickListener {
    public final MagPreferencesFragment fragment;
    public final File portalRoot;
    public final Preference preference;
    public final int mode;

    public PortalButtonAction(MagPreferencesFragment fragment, File portalRoot, Preference preference, int mode) {
        this.fragment = fragment;
        this.portalRoot = portalRoot;
        this.preference = preference;
        this.mode = mode;
    }

    @Override
    public boolean onPreferenceClick(Preference clicked) {
        if (mode == 0) {
            MagPreferencesFragment.deleteRecursively(portalRoot);
            fragment.prefs.putBoolean("is_internal_portal", false);
            fragment.configurePortalButton(preference);
            return true;
        }
        Context context = fragment.requireContext();
        EditText pathInput = new EditText(context);
        pathInput.setSingleLine(true);
        Ref.ObjectRef<Dialog> dialogRef = new Ref.ObjectRef<>();
        UnpackFileConsumer onFile = new UnpackFileConsumer(fragment, dialogRef, portalRoot);
        dialogRef.element = new AlertDialog.Builder(context)
                .setTitle(R.string.internal_portal_archive_path)
                .setView(pathInput)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    File archive = new File(pathInput.getText().toString().trim());
                    if (archive.isFile()) {
                        onFile.accept(archive);
                    } else {
                        AppLogger.forest.w("No portal archive at %s", archive);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }
}
