/*
 * Reactive consumer whose handling of each value depends on kind, fixed at construction. Kind 0
 * takes a PermissionResult: when access is granted it reloads the activity's portal manager, and
 * otherwise it shows an error dialog. Every other kind sends the value to StringFormats.consume.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.rxjava3.functions.Consumer;

import com.telvovia.stb.emu.pro.R;
import com.telvovia.stbemu.activities.MainActivity;

public final class ResultConsumer implements Consumer {

    public final int kind;
    public final MainActivity activity;

    public ResultConsumer(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object a0) {
        switch (kind) {
            case 0:
                PermissionResult result = (PermissionResult) a0;

                if (result.granted) {
                    PortalManager pm = activity.portalManager;
                    ((PortalManagerImpl) pm).reload();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.msg_error);
                    builder.setMessage(R.string.cannot_load_local_file_permission_denied);
                    // Because the listener is null, the OK button only closes the dialog.
                    builder.setPositiveButton(R.string.btn_ok, null).create().show();
                }
                return;
            default:
                StringFormats.consume(a0);
                throw null;
        }
    }

}
