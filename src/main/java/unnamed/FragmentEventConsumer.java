package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Kind 1: the player's playing state reaches the screen buttons' view model and is shown.
 */
public final class FragmentEventConsumer implements Consumer<Object> {
    public final ScreenButtonsFragment fragment;
    public final int kind;

    public FragmentEventConsumer(ScreenButtonsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object playing) {
        FragmentScreenButtonsBindingImpl binding = (FragmentScreenButtonsBindingImpl) fragment.binding;
        binding.viewModel.playing = (Boolean) playing;
        binding.invalidateAll();
        binding.executePendingBindings();
    }
}
