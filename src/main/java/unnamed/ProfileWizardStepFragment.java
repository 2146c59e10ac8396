package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.telvovia.stbemu.wizards.CreateProfileWizardActivity;

/**
 * A step of the profile wizard. The profile being built lives in the activity's
 * ProfileWizardViewModel; each change of it reaches the step as profile, and the step fills its
 * fields from it. proceed() stores the step's fields into the profile and moves to the next step.
 */
public abstract class ProfileWizardStepFragment extends Fragment implements TextWatcher {

    public ViewModel viewModel;

    public Object profile;

    public abstract int getStepNumber();

    /** The move to the next step; null on the last step. */
    public abstract NavigationAction getNextAction();

    public abstract void populateFields();

    /** The profile with this step's fields applied. */
    public abstract Profile buildProfile();

    public void updateNextButton() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(ProfileWizardViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ProfileWizardViewModel) viewModel).profileData.observe(getViewLifecycleOwner(), new LiveDataObserver(this));
    }

    public void update() {
        populateFields();
        updateNextButton();
    }

    public void proceed() {
        ((ProfileWizardViewModel) viewModel).setProfile(buildProfile());
        NavigationAction next = getNextAction();
        if (next != null) {
            ((CreateProfileWizardActivity) requireActivity()).navigate(next);
        }
    }

    public void goBack() {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    /** Last step: the built profile is stored and the wizard closes. */
    public void saveProfile() {
        ((CreateProfileWizardActivity) requireActivity()).saveProfile(buildProfile());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateNextButton();
    }
}
