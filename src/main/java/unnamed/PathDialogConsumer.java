/*
 * Works in a fixed order: log the error with the path, dismiss the progress dialog, delete the
 * file, then toast using the dialog's context.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import java.io.File;

import io.reactivex.rxjava3.functions.Consumer;

/** Error of the update download (kind 1): closes the dialog, drops the partial file and says why. */
public final class PathDialogConsumer implements Consumer<Throwable> {
    public final String path;
    public final ProgressDialog progress;
    public final int kind;

    public PathDialogConsumer(String path, ProgressDialog progress, int kind) {
        this.path = path;
        this.progress = progress;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        AppLogger.forest.e(error, "Cannot download update to %s", path);
        progress.dismiss();
        // The result of delete is ignored, so a missing or locked file does not stop the toast.
        new File(path).delete();
        // String.valueOf turns a null message into the text "null" instead of throwing.
        Toast.makeText(progress.getContext(), String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
    }
}
