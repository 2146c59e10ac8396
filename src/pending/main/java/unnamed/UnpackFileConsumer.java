package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.telvovia.stb.emu.pro.R;
import com.telvovia.stbemu.prefs.fragments.MagPreferencesFragment;

import java.util.Objects;

import java.io.File;
import java.util.List;

/**
 * When the file arrives, closes the earlier dialog, shows a blocking progress dialog and starts
 * unpacking into destination.
 */
public final class UnpackFileConsumer implements aj0 {

    public final MagPreferencesFragment fragment;

    public final jo dialogRef;

    public final File destination;

    public UnpackFileConsumer(MagPreferencesFragment fragment, jo dialogRef, File destination) {
        this.fragment = fragment;
        this.dialogRef = dialogRef;
        this.destination = destination;
    }

    @Override
    public final void accept(Object obj) {
        File file = (File) obj;
        List list = MagPreferencesFragment.ITEMS;
        MagPreferencesFragment me = this.fragment;
        me.getClass();
        jo dialogRef = this.dialogRef;
        // dialogRef.h may be null, so it is dismissed only when present.
        Dialog dialog = (Dialog) dialogRef.h;
        if (dialog != null) {
            dialog.dismiss();
        }

        file.toString();
        ProgressDialog progressDialog = new ProgressDialog(me.k());
        progressDialog.setTitle(me.p().getString(R.string.msg_unpacking, this.destination.getAbsolutePath()));
        progressDialog.setMessage(me.k().getString(R.string.msg_unpacking));
        progressDialog.setIndeterminate(true);
        // The user cannot dismiss the dialog; it stays up until code dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        ys3 source = new ys3(new TaggedAction(20, this.destination, file));
        // The work runs on e05.b and results arrive on fe.a(). A null scheduler fails here with
        // the given message.
        uz4 scheduler = e05.b;
        Objects.requireNonNull(scheduler, "scheduler is null");
        fd6 make = new bt3(source, scheduler, 2).s(fe.a());
        DialogConsumer func1 = new DialogConsumer(progressDialog, 0);
        FragmentDialogConsumer func2 = new FragmentDialogConsumer(me, progressDialog, 0);
        TaggedAction func0 = new TaggedAction(24, me, progressDialog);
        yt2 observer = new yt2(func1, func2, func0);
        make.C(observer);
        // The subscription is stored on the fragment and replaces any earlier reference held
        // there.
        me.unpackDisposable = observer;
    }
}
