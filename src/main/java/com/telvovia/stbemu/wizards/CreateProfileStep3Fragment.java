/*
 * The final profile-wizard step relabels the Next button as the save-profile action and wires both
 * buttons to one listener type, told apart by its second argument. It adds no inputs, so
 * buildProfile returns the current profile unchanged and populateFields does nothing.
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
import unnamed.FragmentCreateProfileStep3Binding;
import unnamed.NavigationAction;
import unnamed.Profile;
import unnamed.ProfileWizardStepFragment;
import unnamed.Step3ButtonListener;

public class CreateProfileStep3Fragment extends ProfileWizardStepFragment {
    public static final int defaultIndex = 0;
    public FragmentCreateProfileStep3Binding binding;

    @Override
    public final int getStepNumber() {
        return 3;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AndroidInjection.inject(this);
        this.binding = (FragmentCreateProfileStep3Binding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_create_profile_step3, viewGroup, false);
        // The shared next button is relabeled here because this step finishes the wizard.
        this.binding.wizardButtons.nextButton.setText(R.string.btn_save_profile);
        this.binding.wizardButtons.nextButton.setOnClickListener(new Step3ButtonListener(this, 0));
        this.binding.wizardButtons.backButton.setOnClickListener(new Step3ButtonListener(this, 1));
        return this.binding.getRoot();
    }

    // Last step, no further navigation
    @Override
    public final NavigationAction getNextAction() {
        return null;
    }

    @Override
    public final Profile buildProfile() {
        // The profile handed to the save action is the one carried in from earlier steps,
        // unchanged.
        return (Profile) this.profile;
    }

    @Override
    public final void populateFields() {
    }
}
