package unnamed;

import android.app.ProgressDialog;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Progress updates for a progress dialog, chosen by kind. 0: the item (a file being unpacked) is
 * shown as the message; 1: the item is the finished download, so the progress shows 100.
 */
public final class DialogConsumer implements Consumer<Object> {
    public final ProgressDialog dialog;
    public final int kind;

    public DialogConsumer(ProgressDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 0) {
            dialog.setMessage(String.valueOf(value));
        } else {
            dialog.setProgress(100);
        }
    }
}
