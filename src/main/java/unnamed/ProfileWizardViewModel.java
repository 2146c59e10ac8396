package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The profile being created by the wizard, shared by its steps.
 */
public final class ProfileWizardViewModel extends ViewModel {
    public final MutableLiveData<Profile> profileData = new MutableLiveData<>();

    public void setProfile(Profile profile) {
        profileData.setValue(profile);
    }
}
