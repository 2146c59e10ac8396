package unnamed;

public final class LiveDataObserver implements nt3 {

    public final CreateProfileFragmentBase owner;

    public LiveDataObserver(CreateProfileFragmentBase createProfileFragmentBase) {
        this.owner = createProfileFragmentBase;
    }

    @Override
    public final void onChanged(Object a0) {
        CreateProfileFragmentBase createProfileFragmentBaseClass = this.owner;
        createProfileFragmentBaseClass.currentValue = a0;
        createProfileFragmentBaseClass.update();
    }

}
