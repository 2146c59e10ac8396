package unnamed;

import android.content.DialogInterface;

/**
 * The button of an alert that only closes it: the OK of the web view error alert (kind 1 when the
 * WebView package is missing, 2 for other errors), of the backup error (7) and restore result (4)
 * alerts, and a Cancel (15).
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppLogger.forest.d("dialog button %d (kind %d)", which, kind);
        dialog.dismiss();
    }
}
