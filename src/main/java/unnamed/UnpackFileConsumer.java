/*
 * Handles a file chosen for unpacking into destination. It dismisses any dialog held in dialogRef,
 * shows a non-cancelable progress dialog, and builds an Observable from a TaggedAction that uses
 * destination and the file. That work is subscribed on the io scheduler and observed on the main
 * thread. DialogConsumer receives each item, FragmentDialogConsumer receives an error, and a
 * TaggedAction built with the fragment and the dialog runs on completion. The subscription is
 * stored in the fragment's unpackDisposable.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.telvovia.stb.emu.pro.R;
import com.telvovia.stbemu.prefs.fragments.MagPreferencesFragment;

import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.internal.Ref;

import java.io.File;

public final class UnpackFileConsumer implements Consumer<Object> {

    public final MagPreferencesFragment fragment;

    /**
     * A Ref.ObjectRef box, so the dialog it holds can be replaced after this consumer is built.
     */
    public final Ref.ObjectRef dialogRef;

    public final File destination;

    public UnpackFileConsumer(MagPreferencesFragment fragment, Ref.ObjectRef dialogRef, File destination) {
        this.fragment = fragment;
        this.dialogRef = dialogRef;
        this.destination = destination;
    }

    @Override
    public final void accept(Object obj) {
        File file = (File) obj;
        MagPreferencesFragment me = this.fragment;
        // getClass() throws NullPointerException if fragment is null, before any dialog is
        // touched.
        me.getClass();
        Ref.ObjectRef dialogRef = this.dialogRef;
        // dialogRef.element may be null, so it is dismissed only when present.
        Dialog dialog = (Dialog) dialogRef.element;
        if (dialog != null) {
            dialog.dismiss();
        }

        file.toString();
        ProgressDialog progressDialog = new ProgressDialog(me.requireContext());
        progressDialog.setTitle(me.getResources().getString(R.string.msg_unpacking, this.destination.getAbsolutePath()));
        // One string resource is formatted twice: with the destination path for the title and with
        // the file name for the message.
        progressDialog.setMessage(me.requireContext().getString(R.string.msg_unpacking, file.getName()));
        progressDialog.setIndeterminate(true);
        // Not cancelable, so Back and touches outside the dialog cannot close it while the work
        // runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
        Observable source = Observable.create(new TaggedAction(20, this.destination, file));
        // The work runs on the io scheduler and results arrive on the main thread. A null scheduler fails here with
        // the given message.
        Scheduler scheduler = Schedulers.io();
        Objects.requireNonNull(scheduler, "scheduler is null");
        Observable make = source.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
        DialogConsumer func1 = new DialogConsumer(progressDialog, 0);
        FragmentDialogConsumer func2 = new FragmentDialogConsumer(me, progressDialog, 0);
        TaggedAction func0 = new TaggedAction(24, me, progressDialog);
        // Passed as onNext, onError, onComplete and an empty onSubscribe, in that constructor
        // order.
        LambdaObserver observer = new LambdaObserver(func1, func2, func0::run, Functions.emptyConsumer());
        make.subscribe(observer);
        // Stored on the fragment, replacing any subscription held there before.
        me.unpackDisposable = observer;
    }
}
