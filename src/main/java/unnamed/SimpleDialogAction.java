package unnamed;

import android.content.DialogInterface;

/**
 * Dialog buttons that need nothing but the dialog, chosen by kind. 17: the dialog is dismissed.
 */
public final class SimpleDialogAction implements DialogInterface.OnClickListener {
    public final int kind;

    public SimpleDialogAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
