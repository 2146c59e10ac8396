package unnamed;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.Optional;

/**
 * Shows on-screen remote buttons that each send a RemoteKey. A hardware Back key-down is sent on
 * as BTN_EXIT instead.
 */
public class ScreenButtonsFragment extends kt1 implements FocusableView, View.OnKeyListener {
    public static final int ZERO = 0;

    public yt2 disposable = null;

    public FragmentScreenButtonsBinding binding;

    public WebViewManager inputHandlerSource;

    public ControlsHider controlsHider;

    public MediaPlayerHelper playerState;

    @Override
    public final View C(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called before playerState and controlsHider are read below and in the key and lifecycle
        // callbacks.
        AndroidInjection.inject(this);

        // triggers class initialization
        int bindingInit = FragmentScreenButtonsBinding.o0;
        binding = (FragmentScreenButtonsBinding) iu0.b(inflater, com.telvovia.stb.emu.pro.R.layout.fragment_screen_buttons, container, false);

        ScreenButtonsViewModel viewModel = new ScreenButtonsViewModel();
        FragmentScreenButtonsBindingImpl bindingImpl = (FragmentScreenButtonsBindingImpl) binding;
        bindingImpl.z(viewModel);
        bindingImpl.viewModel = viewModel;
        // dirtyFlags is only changed while holding the binding's monitor.
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 1L;
        }
        bindingImpl.b(7);
        bindingImpl.w();

        WindowManager windowManager = R().getWindowManager();
        // triggers class initialization
        int displayUtilsInit = DisplayUtils.flags;
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        try {
            // Platforms without getRealMetrics throw NoSuchMethodError here, so the plain display
            // width and height are used instead.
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

        // Each listed button gets a focus listener and a click listener that sends its RemoteKey.
        // A button left out of this list does nothing when clicked.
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

        // Player state updates are delivered on fe.a(). The observer is kept in disposable so E()
        // can dispose of it.
        ft3 stateUpdates = ((MediaPlayerHelperImpl) playerState).stateObservable.s(fe.a());
        StateMapper mapper = new StateMapper(4);
        fd6 mapped = new bt3(stateUpdates, mapper, 1);
        FragmentEventConsumer onNext = new FragmentEventConsumer(this, 1);
        fy1 onError = lu0.P;
        la6 onComplete = lu0.N;
        yt2 observer = new yt2(onNext, onError, onComplete);
        mapped.C(observer);
        disposable = observer;

        // The root view takes key events so that a hardware Back press reaches onKey.
        binding.I.setOnKeyListener(this);
        binding.I.setOnFocusChangeListener(new ScreenButtonsFocusListener(this, 0));

        return binding.I;
    }

    @Override
    public final void E() {
        i0 = true;

        if (disposable != null) {
            i71.a(disposable);
        }
    }

    @Override
    public final void J() {
        i0 = true;

        ControlsHiderImpl controlsHider = (ControlsHiderImpl) this.controlsHider;
        controlsHider.timeout = ((SettingsStoreImpl) (SettingsStore) controlsHider.settingsProvider.get()).profile.getControlsDisplayTimeout();

        // make sure we stay at one second or above
        if (controlsHider.timeout < 1000) {
            controlsHider.timeout = 1000;
        }

        ((ControlsHiderImpl) this.controlsHider).restartTimer();
    }

    public final void bindButton(View button, RemoteKey remoteKey) {
        button.setOnFocusChangeListener(new ScreenButtonsFocusListener(this, 1));
        button.setOnClickListener(new RemoteKeyClickListener(2, this, remoteKey));
    }

    @Override
    public final View getView() {
        return binding.I;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        ((ControlsHiderImpl) controlsHider).restartTimer();

        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            RemoteKey remoteKey = RemoteKey.BTN_EXIT;
            BrowserView currentView = ((WebViewManagerImpl) inputHandlerSource).getCurrentView();
            // With no current view or no input handler nothing is sent, but the Back press is
            // still consumed.
            Optional optional = Optional.ofNullable(currentView != null ? ((BrowserWebView) currentView).getInputHandler() : null);
            optional.ifPresent(new RemoteKeyAction(1, remoteKey));

            ((ControlsHiderImpl) controlsHider).restartTimer();
            return true;
        }

        return false;
    }

    @Override
    public final void requestFocus() {
        binding.buttonOk.requestFocus();
    }
}
