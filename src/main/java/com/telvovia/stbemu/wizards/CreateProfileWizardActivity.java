package com.telvovia.stbemu.wizards;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.telvovia.stb.emu.pro.R;

import unnamed.AndroidInjection;
import unnamed.AppLogger;
import unnamed.ProfileRepository;
import unnamed.NavigationAction;
import unnamed.Profile;
import unnamed.ProfileRepositoryImpl;

/**
 * The profile wizard: step 1 (name, portal URL, STB model), step 2 and step 3 (save). The steps
 * share the profile through ProfileWizardViewModel; saving stores it in the profile repository and
 * closes the wizard with RESULT_OK.
 */
public final class CreateProfileWizardActivity extends AppCompatActivity {

    public ProfileRepository profileRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_profile_wizard);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.wizard_container, new CreateProfileStep1Fragment())
                    .commit();
        }
    }

    /** Shows the step that the action leads to; Back returns to the step before. */
    public void navigate(NavigationAction action) {
        Fragment next;
        if (action.actionId == R.id.action_step1_to_step2) {
            next = new CreateProfileStep2Fragment();
        } else if (action.actionId == R.id.action_step2_to_step3) {
            next = new CreateProfileStep3Fragment();
        } else {
            throw new IllegalArgumentException("Unknown wizard action " + action.actionId);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.wizard_container, next)
                .addToBackStack(null)
                .commit();
    }

    public void saveProfile(Profile profile) {
        profile.setCreatedByUser(true);
        long id = ((ProfileRepositoryImpl) profileRepository).insert(profile);
        AppLogger.forest.d("new profile id: %d", id);
        setResult(Activity.RESULT_OK);
        finish();
    }
}
