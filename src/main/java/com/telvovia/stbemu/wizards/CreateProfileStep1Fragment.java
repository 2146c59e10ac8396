/*
 * The first step of the profile wizard collects a name, a portal URL and a device model. On view
 * creation it ensures the shared view model holds a profile, using a default one when it holds
 * none. It also fills a spinner from the injected model list. populateFields pushes the profile
 * into the data binding and selects the matching model. buildProfile copies the three inputs into
 * a new profile through the builder. Next is enabled only while the name is non-empty and the URL
 * is valid.
 */
package com.telvovia.stbemu.wizards;

import unnamed.AndroidInjection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.telvovia.stb.emu.pro.R;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

import java.util.List;

import unnamed.AbstractSequenceBase;
import unnamed.ClickActionListener;
import unnamed.DeviceModel;
import unnamed.FragmentCreateProfileStep1Binding;
import unnamed.FragmentCreateProfileStep1BindingImpl;
import unnamed.IndexToModelFunction;
import unnamed.ModelMapFunction;
import unnamed.ModelSelectionListener;
import unnamed.NavigationAction;
import unnamed.Profile;
import unnamed.ConfigImpl;
import unnamed.ProfileWizardStepFragment;
import unnamed.ProfileWizardViewModel;
import unnamed.SelectedModelPredicate;
import unnamed.DeviceRepositoryImpl;

public class CreateProfileStep1Fragment extends ProfileWizardStepFragment {
    public static final int defaultIndex = 0;
    public FragmentCreateProfileStep1Binding binding;
    public DeviceRepositoryImpl stbModelProvider;
    /**
     * Spinner positions match indices in this list, which populateFields and buildProfile both
     * rely on.
     */
    public List<DeviceModel> stbModels;

    @Override
    public final int getStepNumber() {
        return 1;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Injection must run before stbModelProvider is read further down.
        AndroidInjection.inject(this);
        this.binding = (FragmentCreateProfileStep1Binding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_create_profile_step1, viewGroup, false);
        // An existing profile in the view model is kept; a default one is created only when none
        // is set.
        Object obj = ((ProfileWizardViewModel) this.viewModel).profileData.getValue();
        if (obj == null) {
            ((ProfileWizardViewModel) this.viewModel).setProfile(ConfigImpl.createDefaultProfile(requireContext()));
        }
        this.binding.wizardButtons.nextButton.setOnClickListener(new ClickActionListener(this, 11));
        // This is the first step, so the back button is removed rather than disabled.
        this.binding.wizardButtons.backButton.setVisibility(View.GONE);
        // The fragment itself receives text changes from both input fields.
        this.binding.profileNameInput.addTextChangedListener(this);
        this.binding.portalUrlInput.addTextChangedListener(this);
        this.stbModels = this.stbModelProvider.getModels();
        // The adapter is built from stbModels in the same order, so spinner position i corresponds
        // to stbModels.get(i).
        this.binding.stbModelSpinner.setAdapter(new ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, (List) this.stbModels.stream().map(new ModelMapFunction(21)).collect(Collectors.toList())));
        this.binding.stbModelSpinner.setOnItemSelectedListener(new ModelSelectionListener(this, 4));
        return this.binding.getRoot();
    }

    @Override
    public final NavigationAction getNextAction() {
        return new NavigationAction(R.id.action_step1_to_step2);
    }

    @Override
    public final void populateFields() {
        FragmentCreateProfileStep1BindingImpl bindingImpl = (FragmentCreateProfileStep1BindingImpl) this.binding;
        bindingImpl.profile = (Profile) this.profile;
        // The dirty bit is set under the binding's own lock. Pending bindings then run at once, so
        // the inputs show the profile before the spinner selection below.
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 2L;
        }
        bindingImpl.notifyPropertyChanged(10);
        bindingImpl.executePendingBindings();
        // Searches positions 0 to size-1 for the selected model. If there is no match, including
        // an empty list, it falls back to position 0.
        this.binding.stbModelSpinner.setSelection(((Integer) IntStream.range(0, this.stbModels.size()).mapToObj(new IndexToModelFunction(this)).filter(new SelectedModelPredicate(this, 2)).map(new ModelMapFunction(20)).findFirst().orElse(Integer.valueOf(0))).intValue());
    }

    @Override
    public final Profile buildProfile() {
        // The selected spinner position is mapped back through stbModels, and the profile stores
        // that entry's model name.
        return ((Profile) this.profile).toBuilder().name(this.binding.profileNameInput.getText().toString()).portalUrl(this.binding.portalUrlInput.getText().toString()).stbModel(this.stbModels.get(this.binding.stbModelSpinner.getSelectedItemPosition()).getModelName()).build();
    }

    @Override
    public final void updateNextButton() {
        this.binding.wizardButtons.nextButton.setEnabled(this.binding.profileNameInput.getText().length() > 0 && URLUtil.isValidUrl(this.binding.portalUrlInput.getText().toString()));
    }
}
