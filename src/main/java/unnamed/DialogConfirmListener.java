/*
 * Handles a dialog button click by switching on kind, which is fixed at construction, and casting
 * target to the type that branch needs, so a mismatched target throws ClassCastException. Kind 0
 * confirms on the quick menu activity, kind 1 deletes a keymap entry and resets the live web
 * views, and any other kind runs a ConfirmAction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu;
import com.telvovia.stbemu.keymap.NewKeymapActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogConfirmListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                ActivityQuickMenu activityQuickMenu = (ActivityQuickMenu) this.target;
                Intrinsics.checkNotNullParameter(activityQuickMenu, "this$0");
                // The dialog is dismissed before the activity callback runs, while the default
                // branch performs the action first and dismisses afterwards.
                dialogInterface.dismiss();
                activityQuickMenu.onDialogConfirmed();
                return;
            case 1:
                NewKeymapActivity newKeymapActivity = (NewKeymapActivity) this.target;
                Intrinsics.checkNotNullParameter(newKeymapActivity, "this$0");
                RemoteControlKey remoteControlKey = newKeymapActivity.currentKey;
                // With no current key nothing is deleted, but the web views are still reset and
                // the activity still finishes.
                if (remoteControlKey != null) {
                    newKeymapActivity.getRemoteControlDs().delete(remoteControlKey.id);
                }
                WebViewManager webViewManager = newKeymapActivity.webViewManager;
                // An unset webViewManager throws UninitializedPropertyAccessException after the
                // key has already been deleted, and the activity then does not finish.
                if (webViewManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webViewManager");
                    throw null;
                }
                Iterator it = ((WebViewManagerImpl) webViewManager).getAliveWebViews().iterator();
                while (it.hasNext()) {
                    BrowserWebView browserWebView = (BrowserWebView) ((ChromaKeyPlayerHolder) it.next());
                    ((DefaultInputHandler) browserWebView.getInputHandler()).reset();
                }
                newKeymapActivity.finish();
                return;
            default:
                ((ConfirmAction) this.target).perform();
                dialogInterface.dismiss();
                return;
        }
    }
}
