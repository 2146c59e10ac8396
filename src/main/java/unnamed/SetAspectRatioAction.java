/*
 * Zero-argument menu action that applies one chosen aspect ratio to the player and then closes the
 * quick-menu activity.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu;

public final class SetAspectRatioAction extends Lambda implements Function0 {
    final AspectRatio aspectRatio;
    final ActivityQuickMenu menu;
    final Player player;

    public SetAspectRatioAction(Player player, AspectRatio aspectRatio2, ActivityQuickMenu activityQuickMenu) {
        super(0);
        this.player = player;
        this.aspectRatio = aspectRatio2;
        this.menu = activityQuickMenu;
    }

    @Override
    public final Object invoke() {
        this.player.setAspectRatio(this.aspectRatio);
        // The menu closes only after the ratio has been set, so the player change is applied even
        // though the activity goes away.
        this.menu.finish();
        return Unit.INSTANCE;
    }
}
