/*
 * Observer that stores each value it receives as the fragment's profile and then calls update() on
 * that fragment, so update always sees the newest value.
 */
package unnamed;

import androidx.lifecycle.Observer;

public final class LiveDataObserver implements Observer<Object> {

    public final ProfileWizardStepFragment owner;

    public LiveDataObserver(ProfileWizardStepFragment createProfileFragmentBase) {
        this.owner = createProfileFragmentBase;
    }

    @Override
    public final void onChanged(Object a0) {
        ProfileWizardStepFragment createProfileFragmentBaseClass = this.owner;
        createProfileFragmentBaseClass.profile = a0;
        createProfileFragmentBaseClass.update();
    }

}
