/*
 * Focus listener for a quick-menu button. When the button gains focus, it restarts the activity's
 * state observer and shows the button's content description in the shared description label. When
 * focus leaves, it clears that label. It then forwards the focus state to an optional callback.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu;


public final class QuickMenuFocusListener implements View.OnFocusChangeListener {
    public final ActivityQuickMenu activity;
    public final Function1 listener;
    public final View button;

    public QuickMenuFocusListener(ActivityQuickMenu activityQuickMenu, View view, Function1 function1) {
        this.activity = activityQuickMenu;
        this.button = view;
        this.listener = function1;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        CharSequence str;
        ActivityQuickMenu activityQuickMenu = this.activity;
        Intrinsics.checkNotNullParameter(activityQuickMenu, "this$0");
        // The description comes from the stored button, not from the view argument, so the
        // listener belongs on that same button.
        View view2 = this.button;
        Intrinsics.checkNotNullParameter(view2, "$button");
        if (z) {
            activityQuickMenu.restartStateObserver();
            str = view2.getContentDescription();
        } else {
            str = "";
        }
        QuickMenuBinding quickMenuBinding = activityQuickMenu.binding;
        // Throws an uninitialized-property error if focus changes before the activity sets
        // binding.
        if (quickMenuBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        quickMenuBinding.buttonDescription.setText(str);
        Function1 function1 = this.listener;
        if (function1 != null) {
            function1.invoke(Boolean.valueOf(z));
        }
    }
}
