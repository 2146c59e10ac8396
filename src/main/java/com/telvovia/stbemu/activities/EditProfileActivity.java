package com.telvovia.stbemu.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import unnamed.ActionListener;
import unnamed.ProfileHostFragment;
import unnamed.SettingsActivity;

/**
 * Edits one profile (the drawer's current profile): a settings host showing ProfileHostFragment;
 * its action button closes the screen with RESULT_OK.
 */
public final class EditProfileActivity extends SettingsActivity implements ActionListener {

    /** The extra holding the ProfileArgs of the profile to edit (SettingsActivity's "fragment_args"). */
    public static final String EXTRA_ARGS = "fragment_args";

    /** The intent that opens the settings of the profile with this UUID. */
    public static Intent intentFor(Context context, String profileUuid) {
        Intent intent = new Intent(context, EditProfileActivity.class);
        intent.putExtra("fragment_name", ProfileHostFragment.class.getName());
        intent.putExtra(EXTRA_ARGS, new ProfileArgs(profileUuid));
        return intent;
    }

    @Override
    public void onAction() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
