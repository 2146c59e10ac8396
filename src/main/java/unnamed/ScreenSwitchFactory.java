/*
 * Builds a ScreenPresenter bound to a shared ScreenHost for one of twenty-three component types,
 * chosen by an integer kind. Each typed constructor ignores its tag argument and only fixes the
 * kind, so the tag's static type picks the component, and the host-only constructor picks kind 0.
 * create then checks that the target it receives is the class tied to that kind. It returns a
 * presenter built with the same host and a null argument whose static type selects the
 * ScreenPresenter overload. A target of the wrong class fails with ClassCastException before any
 * presenter is made.
 */
package unnamed;

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu;
import com.telvovia.stb.emu.core.ui.impl.dialogs.web.HostNotFoundDialog;
import com.telvovia.stbemu.activities.AppSettings;
import com.telvovia.stbemu.activities.EditProfileActivity;
import com.telvovia.stbemu.activities.FirstStartDialogActivity;
import com.telvovia.stbemu.activities.RestoreSettingsActivity;
import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity;
import com.telvovia.stbemu.keymap.KeymapActivity;
import com.telvovia.stbemu.keymap.NewKeymapActivity;
import com.telvovia.stbemu.platform.BackgroundJobService;
import com.telvovia.stbemu.prefs.fragments.CommonSettingsFragment;
import com.telvovia.stbemu.prefs.fragments.MagPreferencesFragment;
import com.telvovia.stbemu.prefs.fragments.PlayerSettingsFragment;
import com.telvovia.stbemu.prefs.fragments.ProfilesFragment;
import com.telvovia.stbemu.prefs.fragments.UpdateSettingsFragment;
import com.telvovia.stbemu.receiver.BootReceiver;
import com.telvovia.stbemu.services.UpdateRecommendationsService;
import com.telvovia.stbemu.wizards.CreateProfileStep1Fragment;
import com.telvovia.stbemu.wizards.CreateProfileStep2Fragment;
import com.telvovia.stbemu.wizards.CreateProfileStep3Fragment;
import com.telvovia.stbemu.wizards.CreateProfileWizardActivity;

public final class ScreenSwitchFactory implements ScreenFactory {
    /**
     * Public and not final, so it can be changed after construction, and create reads it on every
     * call: a new value changes which target class is expected from then on. Values 0 to 21 each
     * have their own case, while 22 and any other value, negatives included, fall to the default
     * branch.
     */
    public int kind;
    /**
     * Shared by every presenter this factory creates; create passes this same reference each time.
     */
    public final ScreenHost host;

    /**
     * Kind 0, so create expects an ActivityQuickMenu.
     */
    public ScreenSwitchFactory(ScreenHost host) {
        this(host, 0);
    }

    // The kind selects which injection target is expected and which presenter is built for it.
    public final ScreenPresenter create(Object target) {
        int kind = this.kind;
        ScreenHost host = this.host;
        // Each branch casts only for the check: a target of another class throws
        // ClassCastException, and a null target throws NullPointerException from getClass, so a
        // presenter is returned only for a target of the expected class.
        switch (kind) {
            case 0:
                {
                    ((ActivityQuickMenu) target).getClass();
                    // Kind 0 uses the host-only ScreenPresenter constructor and kind 1 passes the
                    // int 0; every other branch passes null cast to a distinct type purely to
                    // choose a constructor overload.
                    return new ScreenPresenter(host);
                }
            case 1:
                {
                    ((AppSettings) target).getClass();
                    return new ScreenPresenter(host, 0);
                }
            case 2:
                {
                    ((BackgroundJobService) target).getClass();
                    return new ScreenPresenter(host, (Object) null);
                }
            case 3:
                {
                    ((BootReceiver) target).getClass();
                    return new ScreenPresenter(host, (InjectorTag) null);
                }
            case 4:
                {
                    ((CommonSettingsFragment) target).getClass();
                    return new ScreenPresenter(host, (CommonSettingsPresenterTag) null);
                }
            case 5:
                {
                    ((CreateProfileStep1Fragment) target).getClass();
                    return new ScreenPresenter(host, (CreateProfileStep1PresenterTag) null);
                }
            case 6:
                {
                    ((CreateProfileStep2Fragment) target).getClass();
                    return new ScreenPresenter(host, (CreateProfileStep2PresenterTag) null);
                }
            case 7:
                {
                    ((CreateProfileStep3Fragment) target).getClass();
                    return new ScreenPresenter(host, (CreateProfileStep3PresenterTag) null);
                }
            case 8:
                {
                    ((CreateProfileWizardActivity) target).getClass();
                    return new ScreenPresenter(host, (CreateProfileWizardPresenterTag) null);
                }
            case 9:
                {
                    ((EditProfileActivity) target).getClass();
                    return new ScreenPresenter(host, (EditProfilePresenterTag) null);
                }
            case 10:
                {
                    ((FirstStartDialogActivity) target).getClass();
                    return new ScreenPresenter(host, (FirstStartDialogPresenterTag) null);
                }
            case 11:
                {
                    ((HostNotFoundDialog) target).getClass();
                    return new ScreenPresenter(host, (HostNotFoundPresenterTag) null);
                }
            case 12:
                {
                    ((KeymapActivity) target).getClass();
                    return new ScreenPresenter(host, (KeymapPresenterTag) null);
                }
            case 13:
                {
                    ((MagPreferencesFragment) target).getClass();
                    return new ScreenPresenter(host, (MagPreferencesPresenterTag) null);
                }
            case 14:
                {
                    ((NewKeymapActivity) target).getClass();
                    return new ScreenPresenter(host, (NewKeymapPresenterTag) null);
                }
            case 15:
                {
                    ((PlayerSettingsFragment) target).getClass();
                    return new ScreenPresenter(host, (PlayerSettingsPresenterTag) null);
                }
            case 16:
                {
                    ((ProfilesFragment) target).getClass();
                    return new ScreenPresenter(host, (ProfilesPresenterTag) null);
                }
            case 17:
                {
                    ((RestoreSettingsActivity) target).getClass();
                    return new ScreenPresenter(host, (RestoreSettingsPresenterTag) null);
                }
            case 18:
                {
                    ((SaveRestoreSettingsActivity) target).getClass();
                    return new ScreenPresenter(host, (SaveRestoreSettingsPresenterTag) null);
                }
            case 19:
                {
                    ((ProfileHostFragment) target).getClass();
                    return new ScreenPresenter(host, (InjectionTargetPresenterTag) null);
                }
            case 20:
                {
                    ((ScreenButtonsFragment) target).getClass();
                    return new ScreenPresenter(host, (AuxiliaryInjectionTargetPresenterTag) null);
                }
            case 21:
                {
                    ((UpdateRecommendationsService) target).getClass();
                    return new ScreenPresenter(host, (UpdateRecommendationsPresenterTag) null);
                }
            // Reached for kind 22, which the UpdateSettingsFactoryTag constructor sets, and also
            // for any out-of-range kind, which then requires an UpdateSettingsFragment target.
            default:
                {
                    ((UpdateSettingsFragment) target).getClass();
                    return new ScreenPresenter(host, (UpdateSettingsPresenterTag) null);
                }
        }
    }

    /**
     * Every other constructor delegates here, and kind gets no range check; see the field's note
     * for how values past 21 are handled.
     */
    public ScreenSwitchFactory(ScreenHost host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * Each tag constructor ignores its tag, which may be a null variable, and only maps its
     * parameter type to a fixed kind; for example a KeymapFactoryTag gives kind 12, so create then
     * expects a KeymapActivity.
     */
    public ScreenSwitchFactory(ScreenHost host, InjectorTag tag) {
        this(host, 2);
    }

    public ScreenSwitchFactory(ScreenHost host, UpdateRecommendationsFactoryTag tag) {
        this(host, 21);
    }

    public ScreenSwitchFactory(ScreenHost host, CommonSettingsFactoryTag tag) {
        this(host, 4);
    }

    public ScreenSwitchFactory(ScreenHost host, KeymapFactoryTag tag) {
        this(host, 12);
    }

    public ScreenSwitchFactory(ScreenHost host, AuxiliaryInjectionTargetFactoryTag tag) {
        this(host, 20);
    }

    public ScreenSwitchFactory(ScreenHost host, PlayerSettingsFactoryTag tag) {
        this(host, 15);
    }

    public ScreenSwitchFactory(ScreenHost host, BootReceiverFactoryTag tag) {
        this(host, 3);
    }

    public ScreenSwitchFactory(ScreenHost host, UpdateSettingsFactoryTag tag) {
        // Kind 22 has no case of its own and is served by the default branch.
        this(host, 22);
    }

    public ScreenSwitchFactory(ScreenHost host, RestoreSettingsFactoryTag tag) {
        this(host, 17);
    }

    public ScreenSwitchFactory(ScreenHost host, CreateProfileWizardFactoryTag tag) {
        this(host, 8);
    }

    public ScreenSwitchFactory(ScreenHost host, ProfilesFactoryTag tag) {
        this(host, 16);
    }

    public ScreenSwitchFactory(ScreenHost host, EditProfileFactoryTag tag) {
        this(host, 9);
    }

    public ScreenSwitchFactory(ScreenHost host, CreateProfileStep3FactoryTag tag) {
        this(host, 7);
    }

    public ScreenSwitchFactory(ScreenHost host, FirstStartDialogFactoryTag tag) {
        this(host, 10);
    }

    public ScreenSwitchFactory(ScreenHost host, HostNotFoundFactoryTag tag) {
        this(host, 11);
    }

    public ScreenSwitchFactory(ScreenHost host, NewKeymapFactoryTag tag) {
        this(host, 14);
    }

    public ScreenSwitchFactory(ScreenHost host, CreateProfileStep2FactoryTag tag) {
        this(host, 6);
    }

    public ScreenSwitchFactory(ScreenHost host, CreateProfileStep1FactoryTag tag) {
        this(host, 5);
    }

    public ScreenSwitchFactory(ScreenHost host, MagPreferencesFactoryTag tag) {
        this(host, 13);
    }

    public ScreenSwitchFactory(ScreenHost host, SaveRestoreSettingsFactoryTag tag) {
        this(host, 18);
    }

    public ScreenSwitchFactory(ScreenHost host, InjectionTargetFactoryTag tag) {
        this(host, 19);
    }

    /**
     * Gives kind 1, AppSettings; overload resolution picks this constructor for a tag whose static
     * type matches none of the more specific tag types above.
     */
    public ScreenSwitchFactory(ScreenHost host, Object tag) {
        this(host, 1);
    }
}
