package unnamed;

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu;

import java.util.Map;

/**
 * Opens the activity class of a quick menu entry, then closes the menu.
 */
public final class QuickMenuLaunchAction extends Lambda implements Function0 {
    final ActivityQuickMenu menu;
    final Map.Entry<String, ActivityEntryHolder> entry;

    public QuickMenuLaunchAction(ActivityQuickMenu activityQuickMenu, Map.Entry entry) {
        super(0);
        this.menu = activityQuickMenu;
        this.entry = entry;
    }

    @Override
    public final Object invoke() {
        PlayerHelper menu = this.menu.getActivityHost();
        // The entry value must be an ActivityClassEntry, or this throws ClassCastException.
        Class activityClass = ((ActivityClassEntry) this.entry.getValue()).activityClass;

        ((PlayerHelperImpl) menu).createTransition(((PlayerHelperImpl) menu).context, activityClass).setAsCurrent();
        ((PlayerHelperImpl) menu).refresh();
        // The menu closes only after the transition is made current and the host is refreshed.
        this.menu.finish();

        return Unit.INSTANCE;
    }
}
