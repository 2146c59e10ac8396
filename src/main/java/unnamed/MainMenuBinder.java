/*
 * Prepares the main activity's options menu. The constructor pulls its dependencies from the
 * global app component and makes the profile, media player, subtitle and audio language sub-menus
 * visible, and it also gives the last two their icons. The component must be set before
 * construction. Every looked-up item must exist and carry a sub-menu, or the constructor throws.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.Menu;
import android.view.SubMenu;

import com.telvovia.stb.emu.pro.R;
import com.telvovia.stbemu.activities.MainActivity;

/**
 * Sets up the sub-menus of the main activity's options menu.
 */
public final class MainMenuBinder implements MenuHandler {

    public final MainActivity activity;
    public final Menu menu;

    public final WebViewManager webViewManager;
    public final SettingsRepositoryImpl preferences;
    public final ProfileRepositoryImpl playlistRepository;

    public MainMenuBinder(MainActivity activity, Menu menu) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.menu = menu;

        // ComponentHolder.component must be assigned before any binder is built; otherwise an
        // UninitializedPropertyAccessException is thrown here.
        AppComponent screenHost = ComponentHolder.component;
        if (screenHost == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appComponent");
            throw null;
        }
        ConfigImpl configurable = screenHost.configProvider.get();
        MediaPlayerHelperImpl activityHost = screenHost.mediaPlayerHelperProvider.get();

        webViewManager = (WebViewManager) screenHost.webViewManagerProvider.get();
        preferences = screenHost.settingsRepositoryProvider.get();
        playlistRepository = screenHost.profileStoreProvider.get();
        PortalManager appService = (PortalManager) screenHost.portalManagerProvider.get();

        findSubMenu(R.id.menu_select_profile).getItem().setVisible(true);
        findSubMenu(R.id.menu_select_media_player).getItem().setVisible(true);
        SubMenu subtitleMenu = findSubMenu(R.id.menu_select_subtitle);
        subtitleMenu.setIcon(R.drawable.subtitles);
        subtitleMenu.getItem().setVisible(true);
        SubMenu audioSubMenu = findSubMenu(R.id.menu_select_audio_lang);
        audioSubMenu.setIcon(R.drawable.audio_lang);
        audioSubMenu.getItem().setVisible(true);
    }

    public final SubMenu findSubMenu(int id) {
        // findItem returns null for an id absent from the menu, which makes this call fail with a
        // NullPointerException; an item without a sub-menu fails below instead.
        SubMenu subMenu = menu.findItem(id).getSubMenu();
        if (subMenu == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        return subMenu;
    }

    /**
     * The field is assigned in the constructor, so the exception branch is reached only if the
     * provider handed back null.
     */
    public final WebViewManager getWebViewManager() {
        if (this.webViewManager != null) {
            return this.webViewManager;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("webViewManager");
            throw null;
        }
    }
}
