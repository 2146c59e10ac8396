package unnamed;

import com.telvovia.stb.emu.pro.R;

/**
 * Key map actions run by the app itself rather than sent to the portal.
 */
public enum AppAction implements RemoteCode {
    APP_ACTION_APP_EXIT(R.string.app_action_app_exit);

    private final int nameId;

    AppAction(int nameId) {
        this.nameId = nameId;
    }

    @Override
    public String getKeyName() {
        return name();
    }

    @Override
    public int getNameId() {
        return nameId;
    }
}
