/*
 * Any button of the dialog disposes of the subscription and then dismisses the dialog; kind is
 * stored but does not change what a click does.
 */
package unnamed;

import android.content.DialogInterface;

import io.reactivex.rxjava3.disposables.Disposable;

/** Dialog buttons; kind 2 cancels the running download. */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final Disposable subscription;
    public final int kind;

    public DialogClickHandler(Disposable subscription, int kind) {
        this.subscription = subscription;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        subscription.dispose();
        dialog.dismiss();
    }
}
