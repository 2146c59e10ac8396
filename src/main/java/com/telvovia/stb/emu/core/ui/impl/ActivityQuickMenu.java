package com.telvovia.stb.emu.core.ui.impl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.AndroidInjection;
import unnamed.AppLogger;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwnerKt;

import com.telvovia.stb.emu.pro.R;

import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import unnamed.AppSettingsClickAction;
import unnamed.AspectRatio;
import unnamed.AspectRatioClickAction;
import unnamed.AudioClickAction;
import unnamed.AwaitLoadMenuCoroutine;
import unnamed.BaseActivity;
import unnamed.ClickActionListener;
import unnamed.ConfigImpl;
import unnamed.ConfirmExitReference;
import unnamed.ProfileRepository;
import unnamed.KeyClickAction;
import unnamed.KeyMapsClickAction;
import unnamed.KeyboardClickAction;
import unnamed.SettingsRepository;
import unnamed.ObserveStateCoroutine;
import unnamed.OkClickAction;
import unnamed.OkFocusAction;
import unnamed.ProfileConfigurationClickAction;
import unnamed.QuickMenuBinding;
import unnamed.QuickMenuFocusListener;
import unnamed.QuickMenuKeyListener;
import unnamed.QuickMenuListFunction;
import unnamed.QuickMenuLoadCoroutine;
import unnamed.RemoteKey;
import unnamed.SubmenuClickAction;
import unnamed.SubmenuFocusAction;
import unnamed.SubmenuToggle;
import unnamed.WebViewManager;
import unnamed.WindowInsetsListener;
import unnamed.DialogConfirmListener;
import unnamed.MediaPlayerHelperImpl;

/**
 * Quick menu screen. onCreate gives every button a focus action, a click action or both. The list
 * buttons share one dynamic list that is refilled on focus, and every key reaching the activity
 * restarts the state observer.
 */
public final class ActivityQuickMenu extends BaseActivity {

    /**
     * The 19 aspect-ratio modes in a fixed order, with SURFACE_AUTO first and the fill and fit
     * modes last. Reordering shifts the index of every entry after the change.
     */
    public static final List ASPECT_RATIOS = CollectionsKt.listOf(new AspectRatio[]{
            AspectRatio.SURFACE_AUTO,
            AspectRatio.SURFACE_16_9,
            AspectRatio.SURFACE_16_10,
            AspectRatio.SURFACE_235_100,
            AspectRatio.SURFACE_4_3,
            AspectRatio.SURFACE_1_1,
            AspectRatio.SURFACE_2_1,
            AspectRatio.SURFACE_3_2,
            AspectRatio.SURFACE_5_4,
            AspectRatio.SURFACE_11_8,
            AspectRatio.SURFACE_14_9,
            AspectRatio.SURFACE_14_10,
            AspectRatio.SURFACE_21_9,
            AspectRatio.SURFACE_239_100,
            AspectRatio.SURFACE_276_100,
            AspectRatio.SURFACE_2414_1000,
            AspectRatio.SURFACE_FILL,
            AspectRatio.SURFACE_FIT_HORIZONTAL,
            AspectRatio.SURFACE_FIT_VERTICAL});

    /**
     * Set in onCreate. Every later read is null-checked and throws rather than carrying on with
     * null.
     */
    public QuickMenuBinding binding;
    public ConfigImpl configurable;
    public ProfileRepository profileRepository;
    public MediaPlayerHelperImpl mediaPlayerHelper;
    public Object stateHolder;
    public WebViewManager webViewManager;
    public SettingsRepository settingsRepository;
    public Object orientationHelper;
    /**
     * Handle of the running state observer. It is null until restartStateObserver first runs, and
     * after that it is always the most recently launched observer.
     */
    public Job job;

    /**
     * Uses GONE rather than INVISIBLE, so a hidden group also gives up its layout space.
     */
    public static void setVisible(ViewGroup v, boolean visible) {
        v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Wires a list button: focus loads its list, no click action is set, and the key listener
     * handles keys on the button. Audio and aspect ratio are wired by hand because they also need
     * a click action.
     */
    public static void setupListButton(final ActivityQuickMenu activityQuickMenu, QuickMenuButton button, QuickMenuListFunction onFocus) {
        activityQuickMenu.setFocusAndClick(button, onFocus, null);
        button.setOnKeyListener(new QuickMenuKeyListener(activityQuickMenu, button));
    }

    /**
     * Never returns null. If the field is unset, the call below runs and then throw null raises a
     * NullPointerException.
     */
    public final MediaPlayerHelperImpl getMediaPlayerHelper() {
        MediaPlayerHelperImpl helper = this.mediaPlayerHelper;
        if (helper != null) {
            return helper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mediaPlayerHelper");
        throw null;
    }

    /**
     * A button gaining focus clears and reloads the dynamic list unless it is already activated. A
     * button losing focus hides the list only if it is not activated, so the activated button's
     * list stays shown after focus moves on.
     */
    public final void showSubmenu(QuickMenuButton button, boolean hasFocus, Function1 onFocus) {
        // Built before the branch but launched only on focus gain; on focus loss it is discarded.
        QuickMenuLoadCoroutine loadCoroutine = new QuickMenuLoadCoroutine(this, button, null, onFocus);
        if (hasFocus) {
            // Returning here keeps the list that the activated button already filled.
            if (button.isActivated()) {
                AppLogger.forest.d("Already an active button");
                return;
            }
            QuickMenuBinding quickMenuBinding = this.binding;
            if (quickMenuBinding != null) {
                // Old rows are removed synchronously before the load is launched, so the previous
                // button's entries never remain under the new one.
                quickMenuBinding.dynamicList.binding.rootView.removeAllViews();
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AwaitLoadMenuCoroutine(loadCoroutine, null));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (!button.isActivated()) {
            QuickMenuBinding quickMenuBinding2 = this.binding;
            if (quickMenuBinding2 != null) {
                // The same state setVisible(..., false) sets.
                quickMenuBinding2.dynamicList.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    // Starts a new state observer and cancels the previous one, if any.
    public final void restartStateObserver() {
        // The new observer is launched before the previous one is cancelled, so a replacement
        // always exists before the old one is stopped.
        Job restartState = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveStateCoroutine(this, null));
        Job previousJob = this.job;
        if (previousJob != null) {
            previousJob.cancel((CancellationException) null);
        }
        this.job = restartState;
    }

    /**
     * Both listeners are always installed, even when onFocus or onClick is null; what a null
     * action does is left to the listener.
     */
    public final void setFocusAndClick(View view, Function1 onFocus, Function0 onClick) {
        view.setOnFocusChangeListener(new QuickMenuFocusListener(this, view, onFocus));
        view.setOnClickListener(new ClickActionListener(onClick, 4));
    }

    /**
     * Remote-key buttons get no focus action; a click runs KeyClickAction with the given key.
     */
    public final void setKeyAction(Button button, RemoteKey remoteKey) {
        setFocusAndClick(button, null, new KeyClickAction(this, remoteKey));
    }

    /**
     * Submenu buttons act on focus as well as on click, and both actions share the same
     * SubmenuToggle.
     */
    public final void setSubmenuAction(Button button, SubmenuToggle submenuToggle) {
        setFocusAndClick(button, new SubmenuFocusAction(this, submenuToggle), new SubmenuClickAction(this, submenuToggle));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        AppLogger.forest.d("onCreate()");
        AndroidInjection.inject(this);
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // Both flags are added before super.onCreate and before the content view is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        super.onCreate(bundle);
        ViewDataBinding viewDataBindingContentView = DataBindingUtil.setContentView(this, R.layout.activity_quick_menu);
        Intrinsics.checkNotNullExpressionValue(viewDataBindingContentView, "setContentView(...)");
        // Must be assigned before the button wiring below, which reads this field at every step.
        this.binding = (QuickMenuBinding) viewDataBindingContentView;
        WindowInsetsControllerCompat insetsHelper = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        // System bars are hidden now; the listener installed next receives later insets together
        // with the same helper.
        insetsHelper.hide(WindowInsetsCompat.Type.systemBars());
        getWindow().getDecorView().setOnApplyWindowInsetsListener(new WindowInsetsListener(insetsHelper));
        // Each block below rereads the public binding field and null-checks it before use. A null
        // at any point stops onCreate with an exception.
        QuickMenuBinding quickMenuBinding = this.binding;
        if (quickMenuBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btnOk = quickMenuBinding.btnOk;
        Intrinsics.checkNotNullExpressionValue(btnOk, "btnOk");
        setFocusAndClick(btnOk, new OkFocusAction(this), new OkClickAction(this));
        QuickMenuBinding quickMenuBinding2 = this.binding;
        if (quickMenuBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btnSettings = quickMenuBinding2.btnSettings;
        Intrinsics.checkNotNullExpressionValue(btnSettings, "btnSettings");
        QuickMenuBinding quickMenuBinding3 = this.binding;
        if (quickMenuBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        LinearLayout layoutMenuSettings = quickMenuBinding3.layoutMenuSettings;
        Intrinsics.checkNotNullExpressionValue(layoutMenuSettings, "layoutMenuSettings");
        // Settings, numpad and btnExtraMagKeys toggle only their own layout. Only the extra menu
        // below also hands the dynamic list to its toggle.
        setSubmenuAction(btnSettings, new SubmenuToggle(layoutMenuSettings, CollectionsKt.emptyList()));
        QuickMenuBinding quickMenuBinding4 = this.binding;
        if (quickMenuBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btnNumpad = quickMenuBinding4.btnNumpad;
        Intrinsics.checkNotNullExpressionValue(btnNumpad, "btnNumpad");
        QuickMenuBinding quickMenuBinding5 = this.binding;
        if (quickMenuBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        GridLayout layoutNumpad = quickMenuBinding5.layoutNumpad;
        Intrinsics.checkNotNullExpressionValue(layoutNumpad, "layoutNumpad");
        setSubmenuAction(btnNumpad, new SubmenuToggle(layoutNumpad, CollectionsKt.emptyList()));
        QuickMenuBinding quickMenuBinding6 = this.binding;
        if (quickMenuBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btnMenuExtra = quickMenuBinding6.btnMenuExtra;
        Intrinsics.checkNotNullExpressionValue(btnMenuExtra, "btnMenuExtra");
        QuickMenuBinding quickMenuBinding7 = this.binding;
        if (quickMenuBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout layoutMenuExtra = quickMenuBinding7.layoutMenuExtra;
        Intrinsics.checkNotNullExpressionValue(layoutMenuExtra, "layoutMenuExtra");
        QuickMenuBinding quickMenuBinding8 = this.binding;
        if (quickMenuBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        setSubmenuAction(btnMenuExtra, new SubmenuToggle(layoutMenuExtra, CollectionsKt.listOf(quickMenuBinding8.dynamicList)));
        QuickMenuBinding quickMenuBinding9 = this.binding;
        if (quickMenuBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btnExtraMagKeys = quickMenuBinding9.btnExtraMagKeys;
        Intrinsics.checkNotNullExpressionValue(btnExtraMagKeys, "btnExtraMagKeys");
        QuickMenuBinding quickMenuBinding10 = this.binding;
        if (quickMenuBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        GridLayout layoutExtraMagKeys = quickMenuBinding10.layoutExtraMagKeys;
        Intrinsics.checkNotNullExpressionValue(layoutExtraMagKeys, "layoutExtraMagKeys");
        setSubmenuAction(btnExtraMagKeys, new SubmenuToggle(layoutExtraMagKeys, CollectionsKt.emptyList()));
        QuickMenuBinding quickMenuBinding11 = this.binding;
        if (quickMenuBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btnAppSettings = quickMenuBinding11.btnAppSettings;
        Intrinsics.checkNotNullExpressionValue(btnAppSettings, "btnAppSettings");
        setFocusAndClick(btnAppSettings, null, new AppSettingsClickAction(this));
        QuickMenuBinding quickMenuBinding12 = this.binding;
        if (quickMenuBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btnProfileConfiguration = quickMenuBinding12.btnProfileConfiguration;
        Intrinsics.checkNotNullExpressionValue(btnProfileConfiguration, "btnProfileConfiguration");
        setFocusAndClick(btnProfileConfiguration, null, new ProfileConfigurationClickAction(this));
        QuickMenuBinding quickMenuBinding13 = this.binding;
        if (quickMenuBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btnKeyMaps = quickMenuBinding13.btnKeyMaps;
        Intrinsics.checkNotNullExpressionValue(btnKeyMaps, "btnKeyMaps");
        setFocusAndClick(btnKeyMaps, null, new KeyMapsClickAction(this));
        QuickMenuBinding quickMenuBinding14 = this.binding;
        if (quickMenuBinding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btnCloseApp = quickMenuBinding14.btnCloseApp;
        Intrinsics.checkNotNullExpressionValue(btnCloseApp, "btnCloseApp");
        // The close button's click goes through a reference to this class's confirmExit method.
        setFocusAndClick(btnCloseApp, null, new ConfirmExitReference(0, this, ActivityQuickMenu.class, "confirmExit", "confirmExit()V", 0));
        QuickMenuBinding quickMenuBinding15 = this.binding;
        if (quickMenuBinding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btn0 = quickMenuBinding15.btn0;
        Intrinsics.checkNotNullExpressionValue(btn0, "btn0");
        // Numpad buttons map one to one onto BTN_KEYPAD_0 through BTN_KEYPAD_9.
        setKeyAction(btn0, RemoteKey.BTN_KEYPAD_0);
        QuickMenuBinding quickMenuBinding16 = this.binding;
        if (quickMenuBinding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btn1 = quickMenuBinding16.btn1;
        Intrinsics.checkNotNullExpressionValue(btn1, "btn1");
        setKeyAction(btn1, RemoteKey.BTN_KEYPAD_1);
        QuickMenuBinding quickMenuBinding17 = this.binding;
        if (quickMenuBinding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btn2 = quickMenuBinding17.btn2;
        Intrinsics.checkNotNullExpressionValue(btn2, "btn2");
        setKeyAction(btn2, RemoteKey.BTN_KEYPAD_2);
        QuickMenuBinding quickMenuBinding18 = this.binding;
        if (quickMenuBinding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btn3 = quickMenuBinding18.btn3;
        Intrinsics.checkNotNullExpressionValue(btn3, "btn3");
        setKeyAction(btn3, RemoteKey.BTN_KEYPAD_3);
        QuickMenuBinding quickMenuBinding19 = this.binding;
        if (quickMenuBinding19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btn4 = quickMenuBinding19.btn4;
        Intrinsics.checkNotNullExpressionValue(btn4, "btn4");
        setKeyAction(btn4, RemoteKey.BTN_KEYPAD_4);
        QuickMenuBinding quickMenuBinding20 = this.binding;
        if (quickMenuBinding20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btn5 = quickMenuBinding20.btn5;
        Intrinsics.checkNotNullExpressionValue(btn5, "btn5");
        setKeyAction(btn5, RemoteKey.BTN_KEYPAD_5);
        QuickMenuBinding quickMenuBinding21 = this.binding;
        if (quickMenuBinding21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btn6 = quickMenuBinding21.btn6;
        Intrinsics.checkNotNullExpressionValue(btn6, "btn6");
        setKeyAction(btn6, RemoteKey.BTN_KEYPAD_6);
        QuickMenuBinding quickMenuBinding22 = this.binding;
        if (quickMenuBinding22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btn7 = quickMenuBinding22.btn7;
        Intrinsics.checkNotNullExpressionValue(btn7, "btn7");
        setKeyAction(btn7, RemoteKey.BTN_KEYPAD_7);
        QuickMenuBinding quickMenuBinding23 = this.binding;
        if (quickMenuBinding23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btn8 = quickMenuBinding23.btn8;
        Intrinsics.checkNotNullExpressionValue(btn8, "btn8");
        setKeyAction(btn8, RemoteKey.BTN_KEYPAD_8);
        QuickMenuBinding quickMenuBinding24 = this.binding;
        if (quickMenuBinding24 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btn9 = quickMenuBinding24.btn9;
        Intrinsics.checkNotNullExpressionValue(btn9, "btn9");
        setKeyAction(btn9, RemoteKey.BTN_KEYPAD_9);
        QuickMenuBinding quickMenuBinding25 = this.binding;
        if (quickMenuBinding25 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btnKeyboard = quickMenuBinding25.btnKeyboard;
        Intrinsics.checkNotNullExpressionValue(btnKeyboard, "btnKeyboard");
        setFocusAndClick(btnKeyboard, null, new KeyboardClickAction(this));
        QuickMenuBinding quickMenuBinding26 = this.binding;
        if (quickMenuBinding26 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btnRed = quickMenuBinding26.btnRed;
        Intrinsics.checkNotNullExpressionValue(btnRed, "btnRed");
        setKeyAction(btnRed, RemoteKey.BTN_RED);
        QuickMenuBinding quickMenuBinding27 = this.binding;
        if (quickMenuBinding27 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btnGreen = quickMenuBinding27.btnGreen;
        Intrinsics.checkNotNullExpressionValue(btnGreen, "btnGreen");
        setKeyAction(btnGreen, RemoteKey.BTN_GREEN);
        QuickMenuBinding quickMenuBinding28 = this.binding;
        if (quickMenuBinding28 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btnYellow = quickMenuBinding28.btnYellow;
        Intrinsics.checkNotNullExpressionValue(btnYellow, "btnYellow");
        setKeyAction(btnYellow, RemoteKey.BTN_YELLOW);
        QuickMenuBinding quickMenuBinding29 = this.binding;
        if (quickMenuBinding29 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btnBlue = quickMenuBinding29.btnBlue;
        Intrinsics.checkNotNullExpressionValue(btnBlue, "btnBlue");
        setKeyAction(btnBlue, RemoteKey.BTN_BLUE);
        QuickMenuBinding quickMenuBinding30 = this.binding;
        if (quickMenuBinding30 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btnRewind = quickMenuBinding30.btnRewind;
        Intrinsics.checkNotNullExpressionValue(btnRewind, "btnRewind");
        setKeyAction(btnRewind, RemoteKey.BTN_VIDEO_REWIND);
        QuickMenuBinding quickMenuBinding31 = this.binding;
        if (quickMenuBinding31 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btnPlayPause = quickMenuBinding31.btnPlayPause;
        Intrinsics.checkNotNullExpressionValue(btnPlayPause, "btnPlayPause");
        setKeyAction(btnPlayPause, RemoteKey.BTN_VIDEO_PLAY_PAUSE);
        QuickMenuBinding quickMenuBinding32 = this.binding;
        if (quickMenuBinding32 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btnPlayFastForward = quickMenuBinding32.btnPlayFastForward;
        Intrinsics.checkNotNullExpressionValue(btnPlayFastForward, "btnPlayFastForward");
        setKeyAction(btnPlayFastForward, RemoteKey.BTN_VIDEO_FORWARD);
        QuickMenuBinding quickMenuBinding33 = this.binding;
        if (quickMenuBinding33 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btnPlayStop = quickMenuBinding33.btnPlayStop;
        Intrinsics.checkNotNullExpressionValue(btnPlayStop, "btnPlayStop");
        setKeyAction(btnPlayStop, RemoteKey.BTN_VIDEO_STOP);
        QuickMenuBinding quickMenuBinding34 = this.binding;
        if (quickMenuBinding34 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btnExit = quickMenuBinding34.btnExit;
        Intrinsics.checkNotNullExpressionValue(btnExit, "btnExit");
        setKeyAction(btnExit, RemoteKey.BTN_EXIT);
        QuickMenuBinding quickMenuBinding35 = this.binding;
        if (quickMenuBinding35 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btnService = quickMenuBinding35.btnService;
        Intrinsics.checkNotNullExpressionValue(btnService, "btnService");
        setKeyAction(btnService, RemoteKey.BTN_SERVICE);
        QuickMenuBinding quickMenuBinding36 = this.binding;
        if (quickMenuBinding36 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btnInfo = quickMenuBinding36.btnInfo;
        Intrinsics.checkNotNullExpressionValue(btnInfo, "btnInfo");
        setKeyAction(btnInfo, RemoteKey.BTN_INFO);
        QuickMenuBinding quickMenuBinding37 = this.binding;
        if (quickMenuBinding37 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btnStalkerMenu = quickMenuBinding37.btnStalkerMenu;
        Intrinsics.checkNotNullExpressionValue(btnStalkerMenu, "btnStalkerMenu");
        // btnStalkerMenu sends RemoteKey.BTN_MENU.
        setKeyAction(btnStalkerMenu, RemoteKey.BTN_MENU);
        QuickMenuBinding quickMenuBinding38 = this.binding;
        if (quickMenuBinding38 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btnApp = quickMenuBinding38.btnApp;
        Intrinsics.checkNotNullExpressionValue(btnApp, "btnApp");
        setKeyAction(btnApp, RemoteKey.BTN_APP);
        QuickMenuBinding quickMenuBinding39 = this.binding;
        if (quickMenuBinding39 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btnSet = quickMenuBinding39.btnSet;
        Intrinsics.checkNotNullExpressionValue(btnSet, "btnSet");
        setKeyAction(btnSet, RemoteKey.BTN_SET);
        QuickMenuBinding quickMenuBinding40 = this.binding;
        if (quickMenuBinding40 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btnTv = quickMenuBinding40.btnTv;
        Intrinsics.checkNotNullExpressionValue(btnTv, "btnTv");
        setKeyAction(btnTv, RemoteKey.BTN_TV);
        QuickMenuBinding quickMenuBinding41 = this.binding;
        if (quickMenuBinding41 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button btnPhone = quickMenuBinding41.btnPhone;
        Intrinsics.checkNotNullExpressionValue(btnPhone, "btnPhone");
        setKeyAction(btnPhone, RemoteKey.BTN_PHONE);
        QuickMenuBinding quickMenuBinding42 = this.binding;
        if (quickMenuBinding42 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        QuickMenuButton btnProfiles = quickMenuBinding42.btnProfiles;
        Intrinsics.checkNotNullExpressionValue(btnProfiles, "btnProfiles");
        // List buttons pass selectors 0 to 4 in this order: profiles, players, audio, cc, aspect
        // ratio.
        setupListButton(this, btnProfiles, new QuickMenuListFunction(this, 0));
        QuickMenuBinding quickMenuBinding43 = this.binding;
        if (quickMenuBinding43 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        QuickMenuButton btnPlayers = quickMenuBinding43.btnPlayers;
        Intrinsics.checkNotNullExpressionValue(btnPlayers, "btnPlayers");
        setupListButton(this, btnPlayers, new QuickMenuListFunction(this, 1));
        QuickMenuBinding quickMenuBinding44 = this.binding;
        if (quickMenuBinding44 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        QuickMenuButton btnAudio = quickMenuBinding44.btnAudio;
        Intrinsics.checkNotNullExpressionValue(btnAudio, "btnAudio");
        // Wired like setupListButton plus a click action, since that helper always passes null for
        // the click.
        setFocusAndClick(btnAudio, new QuickMenuListFunction(this, 2), new AudioClickAction(this));
        btnAudio.setOnKeyListener(new QuickMenuKeyListener(this, btnAudio));
        QuickMenuBinding quickMenuBinding45 = this.binding;
        if (quickMenuBinding45 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        QuickMenuButton btnCc = quickMenuBinding45.btnCc;
        Intrinsics.checkNotNullExpressionValue(btnCc, "btnCc");
        setupListButton(this, btnCc, new QuickMenuListFunction(this, 3));
        QuickMenuBinding quickMenuBinding46 = this.binding;
        // Last binding read. On success the method returns here; otherwise it ends with the
        // exception below.
        if (quickMenuBinding46 != null) {
            QuickMenuButton btnAspectRatio = quickMenuBinding46.btnAspectRatio;
            Intrinsics.checkNotNullExpressionValue(btnAspectRatio, "btnAspectRatio");
            setFocusAndClick(btnAspectRatio, new QuickMenuListFunction(this, 4), new AspectRatioClickAction(this));
            btnAspectRatio.setOnKeyListener(new QuickMenuKeyListener(this, btnAspectRatio));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /** Asks whether to close the application; OK confirms (DialogConfirmListener kind 0). */
    public final void confirmExit() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.msg_confirm_exit)
                .setPositiveButton(R.string.btn_ok, new DialogConfirmListener(this, 0))
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
    }

    /** The exit was confirmed: the application's screens close. */
    public final void onDialogConfirmed() {
        finishAffinity();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Every key that reaches the activity restarts the state observer before the base class
        // handles the key.
        restartStateObserver();
        return super.onKeyDown(keyCode, keyEvent);
    }
}
