/*
 * Fragment showing an on-screen remote control. onCreateView injects dependencies, binds a new
 * view model, gives each button a RemoteKeyClickListener carrying its RemoteKey, and subscribes to
 * mapped player events, keeping the subscription until onDestroyView disposes it. A hardware Back
 * press becomes BTN_EXIT, handed through RemoteKeyAction to the input handler of the active web
 * view. onResume and every key event restart the controls-hide timer of GuiManagerImpl, whose
 * timeout comes from settings and is raised to at least 1000.
 */
package unnamed;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.Optional;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

public class ScreenButtonsFragment extends Fragment implements FocusableView, View.OnKeyListener {
    public static final int ZERO = 0;

    /**
     * Stays null until the subscription in onCreateView is made; onDestroyView disposes it only
     * when it is set.
     */
    public Disposable disposable = null;

    public ActionListener actionListener;

    public FragmentScreenButtonsBinding binding;

    public WebViewManager inputHandlerSource;

    public GuiManager controlsHider;

    public MediaPlayerHelperImpl playerState;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to come first, because playerState is read later in this method, and
        // controlsHider and inputHandlerSource are read in onResume and onKey.
        AndroidInjection.inject(this);

        // attachToParent is false: the root is returned from this method and the fragment
        // machinery attaches it to the container.
        binding = (FragmentScreenButtonsBinding) DataBindingUtil.inflate(inflater, com.telvovia.stb.emu.pro.R.layout.fragment_screen_buttons, container, false);

        ScreenButtonsViewModel viewModel = new ScreenButtonsViewModel();
        FragmentScreenButtonsBindingImpl bindingImpl = (FragmentScreenButtonsBindingImpl) binding;
        bindingImpl.viewModel = viewModel;
        // Setting bit 1 under the binding's lock and then notifying property 7 marks the view
        // model as changed, and executePendingBindings applies it immediately.
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 1L;
        }
        bindingImpl.notifyPropertyChanged(7);
        bindingImpl.executePendingBindings();

        WindowManager windowManager = requireActivity().getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        // getRealMetrics reports the full display size; where the method is absent, the display's
        // plain width and height are used instead.
        try {
            defaultDisplay.getRealMetrics(realMetrics);
        } catch (NoSuchMethodError e) {
            realMetrics.widthPixels = defaultDisplay.getWidth();
            realMetrics.heightPixels = defaultDisplay.getHeight();
        }
        int realHeight = realMetrics.heightPixels;
        int realWidth = realMetrics.widthPixels;
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        int height = metrics.heightPixels;

        // the difference between the real and the usable size is computed but not used
        if (realWidth - metrics.widthPixels <= 0) {
            int heightDiff = realHeight - height;
        }

        // All nineteen remote buttons are wired the same way through bindButton, so a new button
        // in the layout needs its own line here.
        bindButton(binding.buttonOk, RemoteKey.BTN_OK);
        bindButton(binding.buttonLeft, RemoteKey.BTN_LEFT);
        bindButton(binding.buttonRight, RemoteKey.BTN_RIGHT);
        bindButton(binding.buttonUp, RemoteKey.BTN_UP);
        bindButton(binding.buttonDown, RemoteKey.BTN_DOWN);
        bindButton(binding.buttonChannelPlus, RemoteKey.BTN_CHANNEL_PLUS);
        bindButton(binding.buttonChannelMinus, RemoteKey.BTN_CHANNEL_MINUS);
        bindButton(binding.buttonPageUp, RemoteKey.BTN_PG_UP);
        bindButton(binding.buttonPageDown, RemoteKey.BTN_PG_DOWN);
        bindButton(binding.buttonRed, RemoteKey.BTN_RED);
        bindButton(binding.buttonGreen, RemoteKey.BTN_GREEN);
        bindButton(binding.buttonYellow, RemoteKey.BTN_YELLOW);
        bindButton(binding.buttonBlue, RemoteKey.BTN_BLUE);
        bindButton(binding.buttonPlayPause, RemoteKey.BTN_VIDEO_PLAY_PAUSE);
        bindButton(binding.buttonRewind, RemoteKey.BTN_VIDEO_REWIND);
        bindButton(binding.buttonForward, RemoteKey.BTN_VIDEO_FORWARD);
        bindButton(binding.buttonBack, RemoteKey.BTN_BACK);
        bindButton(binding.buttonVolumeUp, RemoteKey.BTN_VOLUME_UP);
        bindButton(binding.buttonVolumeDown, RemoteKey.BTN_VOLUME_DOWN);

        binding.actionButton.setOnClickListener(new ClickActionListener(this, 6));

        // Player state updates are delivered on the main thread. The observer is kept in disposable
        // so onDestroyView() can dispose of it.
        Observable stateUpdates = playerState.playerEvents.observeOn(AndroidSchedulers.mainThread());
        StateMapper mapper = new StateMapper(4);
        Observable mapped = stateUpdates.map(mapper);
        FragmentEventConsumer onNext = new FragmentEventConsumer(this, 1);
        Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
        Action onComplete = Functions.EMPTY_ACTION;
        LambdaObserver observer = new LambdaObserver(onNext, onError, onComplete, Functions.emptyConsumer());
        mapped.subscribe(observer);
        disposable = observer;

        // The root view gets key events through onKey and focus changes through a listener built
        // with tag 0, distinct from the tag 1 listener used on each button.
        binding.getRoot().setOnKeyListener(this);
        binding.getRoot().setOnFocusChangeListener(new ScreenButtonsFocusListener(this, 0));

        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // The check covers the case where onCreateView never reached the subscription.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        GuiManagerImpl controlsHider = (GuiManagerImpl) this.controlsHider;
        // The timeout is read again on every resume, so a setting changed meanwhile takes effect;
        // 500 becomes 1000, while 5000 stays 5000.
        controlsHider.timeout = ((SettingsRepositoryImpl) controlsHider.settingsProvider.get()).settings.getControlsDisplayTimeout();

        // make sure we stay at one second or above
        if (controlsHider.timeout < 1000) {
            controlsHider.timeout = 1000;
        }

        ((GuiManagerImpl) this.controlsHider).restartTimer();
    }

    /**
     * The click listener is built with tag 2, this fragment and the key, so each button carries
     * its own RemoteKey.
     */
    public final void bindButton(View button, RemoteKey remoteKey) {
        button.setOnFocusChangeListener(new ScreenButtonsFocusListener(this, 1));
        button.setOnClickListener(new RemoteKeyClickListener(2, this, remoteKey));
    }

    @Override
    public final View getView() {
        // Returns the binding's root instead of the view stored by Fragment, and null before
        // onCreateView has run.
        return binding != null ? binding.getRoot() : null;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        ((GuiManagerImpl) controlsHider).restartTimer();

        // Only the ACTION_DOWN of Back is handled; its ACTION_UP and every other key fall through
        // to return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            RemoteKey remoteKey = RemoteKey.BTN_EXIT;
            Object currentView = ((WebViewManagerImpl) inputHandlerSource).activeWebView();
            // With no active web view, or one without an input handler, the Optional is empty and
            // no key is passed on, but true is still returned.
            Optional optional = Optional.ofNullable(currentView != null ? ((BrowserWebView) currentView).getInputHandler() : null);
            optional.ifPresent(new RemoteKeyAction(1, remoteKey));

            ((GuiManagerImpl) controlsHider).restartTimer();
            // Returning true consumes the Back press, so the default Back handling does not run.
            return true;
        }

        // Other keys go on to normal dispatch; the timer has already been restarted above.
        return false;
    }

    @Override
    public final void requestFocus() {
        // Dereferences binding, so it can only be called after onCreateView has run.
        binding.buttonOk.requestFocus();
    }
}
