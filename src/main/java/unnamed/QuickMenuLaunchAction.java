/*
 * No-argument Kotlin function bound to one quick-menu entry: invoking it creates a player of the
 * entry's player class through the menu's MediaPlayerHelperImpl, makes it current, reloads and
 * closes the menu.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu;

import java.util.Map;

public final class QuickMenuLaunchAction extends Lambda implements Function0 {
    final ActivityQuickMenu menu;
    final Map.Entry<String, ActivityEntry> entry;

    public QuickMenuLaunchAction(ActivityQuickMenu activityQuickMenu, Map.Entry entry) {
        super(0);
        this.menu = activityQuickMenu;
        this.entry = entry;
    }

    @Override
    public final Object invoke() {
        MediaPlayerHelperImpl menu = this.menu.getMediaPlayerHelper();
        Class activityClass = this.entry.getValue().playerClass;

        menu.createPlayer(menu.context, activityClass).setAsCurrent();
        menu.reloadPlayer();
        // Finishing comes last, after the player switch and the reload calls have returned.
        this.menu.finish();

        return Unit.INSTANCE;
    }
}
