/*
 * Parcelable creator that rebuilds ProfileArgs from a parcel and allocates typed arrays for it.
 */
package unnamed;

import android.os.Parcel;
import kotlin.jvm.internal.Intrinsics;
import android.os.Parcelable;

import com.telvovia.stbemu.activities.ProfileArgs;

public final class ProfileArgsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Reads a single string as the next parcel value, so the writing side has to match this
        // order.
        return new ProfileArgs(parcel.readString());
    }

    @Override
    public final Object[] newArray(int i) {
        return new ProfileArgs[i];
    }
}
