/*
 * Wraps one of five ActivityQuickMenu list methods as a Kotlin one-argument function, chosen by an
 * integer kind fixed at construction. The constructor passes the matching method name and (Z)V
 * signature to FunctionReferenceImpl, and invoke unboxes its Boolean argument and forwards it to
 * showList. showList casts the stored receiver back to ActivityQuickMenu and reads its binding. It
 * then passes the matching button, the flag and a new loader object to showSubmenu. The name table
 * and the showList switch must map each kind to the same list, or the reported method would differ
 * from the one that runs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu;
import com.telvovia.stb.emu.core.ui.impl.QuickMenuButton;

public final class QuickMenuListFunction extends FunctionReferenceImpl implements Function1 {
    /**
     * Mapping shared by the name table and both switches: 0 profiles, 1 players, 2 audio, 3 Cc,
     * and 4 or any other value aspect ratio.
     */
    public final int index;

    public QuickMenuListFunction(Object obj, int kind) {
        // The nested conditionals read from the inside out: kind 2 passes the first test and
        // yields "showAudioList" and "showAudioList(Z)V", while kind 0 or 5 passes no test and
        // lands on the profile list. Arity is 1, obj becomes the receiver, and the trailing 0 is
        // the flags argument.
        super(1, obj, ActivityQuickMenu.class, kind != 1 ? kind != 2 ? kind != 3 ? kind != 4 ? "showProfileList" : "showAspectRatioList" : "showCcList" : "showAudioList" : "showPlayerList", kind != 1 ? kind != 2 ? kind != 3 ? kind != 4 ? "showProfileList(Z)V" : "showAspectRatioList(Z)V" : "showCcList(Z)V" : "showAudioList(Z)V" : "showPlayerList(Z)V", 0);
        this.index = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every case returns the shared Unit.INSTANCE value; the real per-index dispatch happens in
        // showList.
        Unit unit = Unit.INSTANCE;
        // A non-Boolean argument throws ClassCastException at the cast, and null throws
        // NullPointerException when it is unboxed.
        switch (this.index) {
            case 0:
                showList(((Boolean) obj).booleanValue());
                return unit;
            case 1:
                showList(((Boolean) obj).booleanValue());
                return unit;
            case 2:
                showList(((Boolean) obj).booleanValue());
                return unit;
            case 3:
                showList(((Boolean) obj).booleanValue());
                return unit;
            default:
                showList(((Boolean) obj).booleanValue());
                return unit;
        }
    }

    /**
     * The flag goes to showSubmenu unchanged; a receiver that is not an ActivityQuickMenu makes
     * the cast throw ClassCastException.
     */
    public final void showList(boolean z) {
        switch (this.index) {
            case 0: {
                ActivityQuickMenu activity = (ActivityQuickMenu) this.receiver;
                QuickMenuBinding binding = activity.binding;
                if (binding != null) {
                    QuickMenuButton btnProfiles = binding.btnProfiles;
                    Intrinsics.checkNotNullExpressionValue(btnProfiles, "btnProfiles");
                    activity.showSubmenu(btnProfiles, z, new LoadProfilesCoroutine(activity, null));
                    return;
                }
                // A null binding means the lateinit property was read before it was set; this call
                // always throws, so the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 1: {
                ActivityQuickMenu activity = (ActivityQuickMenu) this.receiver;
                QuickMenuBinding binding = activity.binding;
                if (binding != null) {
                    QuickMenuButton btnPlayers = binding.btnPlayers;
                    Intrinsics.checkNotNullExpressionValue(btnPlayers, "btnPlayers");
                    activity.showSubmenu(btnPlayers, z, new PlayerMenuItemsCoroutine(activity, null));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 2: {
                ActivityQuickMenu activity = (ActivityQuickMenu) this.receiver;
                QuickMenuBinding binding = activity.binding;
                if (binding != null) {
                    QuickMenuButton btnAudio = binding.btnAudio;
                    Intrinsics.checkNotNullExpressionValue(btnAudio, "btnAudio");
                    activity.showSubmenu(btnAudio, z, new AudioListCoroutine(activity, null));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 3: {
                ActivityQuickMenu activity = (ActivityQuickMenu) this.receiver;
                QuickMenuBinding binding = activity.binding;
                if (binding != null) {
                    QuickMenuButton btnCc = binding.btnCc;
                    Intrinsics.checkNotNullExpressionValue(btnCc, "btnCc");
                    activity.showSubmenu(btnCc, z, new SubtitleTrackLoader(activity, null));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default: {
                ActivityQuickMenu activity = (ActivityQuickMenu) this.receiver;
                QuickMenuBinding binding = activity.binding;
                if (binding != null) {
                    QuickMenuButton btnAspectRatio = binding.btnAspectRatio;
                    Intrinsics.checkNotNullExpressionValue(btnAspectRatio, "btnAspectRatio");
                    activity.showSubmenu(btnAspectRatio, z, new AspectRatioOptionsSuspend(activity, null));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
