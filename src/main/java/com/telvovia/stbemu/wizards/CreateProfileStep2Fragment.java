/*
 * The second profile-wizard step shows only navigation buttons and holds no inputs of its own.
 * buildProfile passes the current profile through unchanged, and populateFields has nothing to
 * fill. The next action leads to step three, and both buttons are wired to one listener type
 * distinguished by its second argument.
 */
package com.telvovia.stbemu.wizards;

import unnamed.AndroidInjection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.telvovia.stb.emu.pro.R;

import unnamed.AbstractSequenceBase;
import unnamed.FragmentCreateProfileStep2Binding;
import unnamed.NavigationAction;
import unnamed.Profile;
import unnamed.ProfileWizardStepFragment;
import unnamed.Step2ButtonListener;

public class CreateProfileStep2Fragment extends ProfileWizardStepFragment {
    public static final int defaultIndex = 0;
    public FragmentCreateProfileStep2Binding binding;

    @Override
    public final int getStepNumber() {
        return 2;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Injection runs before the layout is inflated and listeners are attached.
        AndroidInjection.inject(this);
        this.binding = (FragmentCreateProfileStep2Binding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_create_profile_step2, viewGroup, false);
        this.binding.wizardButtons.nextButton.setOnClickListener(new Step2ButtonListener(this, 0));
        this.binding.wizardButtons.backButton.setOnClickListener(new Step2ButtonListener(this, 1));
        return this.binding.getRoot();
    }

    @Override
    public final NavigationAction getNextAction() {
        return new NavigationAction(R.id.action_step2_to_step3);
    }

    @Override
    public final Profile buildProfile() {
        // With no inputs on this step, the profile reaches step three exactly as step one built
        // it.
        return (Profile) this.profile;
    }

    @Override
    public final void populateFields() {
    }
}
