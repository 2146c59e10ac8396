/*
 * Shows a dialog-style screen for a portal that could not be loaded. It is built from an Arguments
 * parcel passed in the launching intent under the key "args". onCreate reads those arguments,
 * fills the view model and message text, and wires the exit, retry and change-URL buttons. It then
 * starts a one-second interval whose ticks run AwaitPortalCheckConsumer on the main thread.
 * awaitPortalCheck is a static entry that switches to the main dispatcher to run
 * AwaitPortalCheckLambda. The interval subscription is kept in portalSubscription and disposed in
 * onDestroy, so ticks stop once the activity is gone.
 */
package com.telvovia.stb.emu.core.ui.impl.dialogs.web;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import unnamed.AndroidInjection;
import unnamed.AppLogger;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.core.content.IntentCompat;
import androidx.databinding.DataBindingUtil;

import com.telvovia.stb.emu.pro.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import unnamed.AwaitPortalCheckConsumer;
import unnamed.AwaitPortalCheckLambda;
import unnamed.BaseActivity;
import unnamed.HostNotFoundClickListener;
import unnamed.HostNotFoundDialogBinding;
import unnamed.HostNotFoundViewModel;
import unnamed.Profile;
import unnamed.ProfileRepositoryImpl;
import unnamed.WebHostNotFoundDialogBinding;
import io.reactivex.rxjava3.core.Scheduler;

public final class HostNotFoundDialog extends BaseActivity {

    /**
     * Launch arguments for this dialog, carried through the intent as a Parcelable; value equality
     * and the hash cover all four fields.
     */
    public static final class Arguments implements Parcelable {

        public final Profile profile;
        public final String errorMessage;
        public final boolean showUrl;
        public final boolean canChangeUrl;

        public static final Creator<Arguments> CREATOR = new Creator<Arguments>() {
            @Override
            public Arguments createFromParcel(Parcel in) {
                // Reads the fields in exactly the order writeToParcel writes them (serializable
                // profile, string, then two ints), so changing one side without the other misreads
                // the parcel.
                return new Arguments(
                        (Profile) in.readSerializable(),
                        in.readString(),
                        in.readInt() != 0,
                        in.readInt() != 0
                );
            }

            @Override
            public Arguments[] newArray(int size) {
                return new Arguments[size];
            }
        };

        public Arguments(
                Profile profile,
                String errorMessage,
                boolean showUrl,
                boolean canChangeUrl
        ) {
            this.profile = profile;
            this.errorMessage = errorMessage;
            this.showUrl = showUrl;
            this.canChangeUrl = canChangeUrl;
        }

        @Override
        public int hashCode() {
            // Folds the fields in the order profile, errorMessage, showUrl, canChangeUrl,
            // multiplying by 31 at each step; booleans use 1231 for true and 1237 for false, the
            // values Boolean.hashCode gives. For example, with profile hash p, error hash e,
            // showUrl true and canChangeUrl false the result is ((p*31 + e)*31 + 1231)*31 + 1237,
            // with int overflow wrapping around. A null errorMessage contributes 0 through
            // Objects.hashCode.
            int result = profile.hashCode() * 31;
            return ((Objects.hashCode(errorMessage) + result) * 31 + (showUrl ? 1231 : 1237)) * 31
                    + (canChangeUrl ? 1231 : 1237);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Arguments)) {
                return false;
            }
            Arguments other = (Arguments) object;
            // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, and the
            // fields are compared in the same order hashCode folds them.
            if (!Intrinsics.areEqual(profile, other.profile)) {
                return false;
            }
            if (!Intrinsics.areEqual(errorMessage, other.errorMessage)) {
                return false;
            }
            if (showUrl != other.showUrl) {
                return false;
            }
            return canChangeUrl == other.canChangeUrl;
        }

        @Override
        public String toString() {
            return "Arguments(profile=" + profile + ", errorMessage=" + errorMessage
                    + ", showUrl=" + showUrl + ", canChangeUrl=" + canChangeUrl + ")";
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeSerializable(profile);
            dest.writeString(errorMessage);
            // A boolean travels as an int, 1 or 0 here; createFromParcel reads any nonzero value
            // back as true.
            dest.writeInt(showUrl ? 1 : 0);
            dest.writeInt(canChangeUrl ? 1 : 0);
        }
    }

    public static final int DEFAULT_FLAGS = 0;

    public HostNotFoundDialogBinding binding;
    public ProfileRepositoryImpl profileRepository;
    public Arguments args;
    public LambdaObserver portalSubscription;

    @Override
    public final void onCreate(Bundle bundle) {
        AppLogger.forest.d("onCreate()");
        AndroidInjection.inject(this);
        super.onCreate(bundle);
        binding = (HostNotFoundDialogBinding) DataBindingUtil.setContentView(this, R.layout.activity_web_host_not_found_dialog);
        // A missing "args" extra stops the activity with IllegalArgumentException rather than
        // continuing with null arguments.
        Object parcelable = IntentCompat.getParcelableExtra(getIntent(), "args", Arguments.class);
        if (parcelable == null) {
            throw new IllegalArgumentException("Arguments not set");
        }
        args = (Arguments) parcelable;

        // The view model takes the profile's portal URL and the showUrl flag, and is attached to
        // the binding next.
        HostNotFoundViewModel viewModel = new HostNotFoundViewModel(
                args.profile.getPortalUrl(), args.showUrl
        );
        WebHostNotFoundDialogBinding bindingImpl = (WebHostNotFoundDialogBinding) binding;
        bindingImpl.observeViewModel(viewModel);
        bindingImpl.viewModel = viewModel;
        // Marks the view model as changed on the binding while holding a lock on the binding
        // object, then notifies the numeric property id as given and asks for a rebind so the
        // bound views pick up the new view model.
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 1L;
        }
        bindingImpl.notifyPropertyChanged(3);
        bindingImpl.requestRebind();
        // The error text from the arguments is inserted into the dialog_text_cannot_load_portal
        // string as its format argument.
        binding.messageText.setText(getString(
                R.string.dialog_text_cannot_load_portal, args.errorMessage
        ));
        // One listener class serves all three buttons, told apart by the index 0, 1 or 2.
        binding.exitButton.setOnClickListener(new HostNotFoundClickListener(this, 0));
        binding.retryButton.setOnClickListener(new HostNotFoundClickListener(this, 1));
        // When canChangeUrl is false the button is GONE, so it takes no space and its listener
        // cannot be reached by a click.
        binding.changeUrlButton.setVisibility(args.canChangeUrl ? View.VISIBLE : View.GONE);
        binding.changeUrlButton.setOnClickListener(new HostNotFoundClickListener(this, 2));
        // The retry button gets the initial focus.
        binding.retryButton.requestFocus();

        // Ticks once a second, delivered on the main thread
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler scheduler = Schedulers.computation();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // The first tick comes after one second, not at once. Timing runs on the computation
        // scheduler and only delivery is moved, and Math.max keeps both values from going below
        // zero.
        Observable interval = Observable.interval(Math.max(0L, 1L), Math.max(0L, 1L), unit, scheduler).observeOn(AndroidSchedulers.mainThread());
        // Errors go to Functions.ON_ERROR_MISSING, so RxJava reports them as unhandled instead of
        // passing them to this activity; the completion and subscription callbacks do nothing.
        LambdaObserver observer = new LambdaObserver(
                new AwaitPortalCheckConsumer(this, 0)
                , Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        interval.subscribe(observer);
        // Kept so onDestroy can dispose it; without that the interval would keep ticking into a
        // destroyed activity.
        portalSubscription = observer;
    }

    /**
     * A suspend-style function that takes its Continuation explicitly and runs
     * AwaitPortalCheckLambda for the given dialog on the main dispatcher through withContext.
     */
    public static final Object awaitPortalCheck(HostNotFoundDialog dialog, Continuation continuation) {
        Object result;
        result = BuildersKt.withContext(Dispatchers.getMain(),
                new AwaitPortalCheckLambda(dialog, null), continuation);
        // The suspension marker is passed back unchanged so the caller suspends. Otherwise the
        // call has finished and Unit.INSTANCE is returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED())
            return result;
        return Unit.INSTANCE;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposing ends the interval subscription, and clearing the field afterwards makes a
        // repeated call skip the dispose.
        LambdaObserver subscription = portalSubscription;
        if (subscription != null) {
            subscription.dispose();
        }
        portalSubscription = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        AppLogger.forest.d("onStart()");
    }
}
