package unnamed;

import android.content.DialogInterface;

import com.telvovia.stbemu.prefs.fragments.MagPreferencesFragment;

/**
 * Dialog buttons of the profile screen, chosen by kind. 1 (the internal portal is installed, use
 * it?): the profile is switched to its internal portal and the portal button shows removal.
 */
public final class FragmentDialogAction implements DialogInterface.OnClickListener {
    public final MagPreferencesFragment fragment;
    public final int kind;

    public FragmentDialogAction(MagPreferencesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.prefs.putBoolean("is_internal_portal", true);
        fragment.findOptionalPreference("install_portal_button").ifPresent(fragment::configurePortalButton);
        dialog.dismiss();
    }
}
