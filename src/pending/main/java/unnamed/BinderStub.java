/*
 * Binder stub answering two transaction codes from its BinderImpl subclass: 1 writes getResult()
 * through ParcelHelper and 2 writes the code int, each after a no-exception marker; other codes
 * return false.
 */
package unnamed;

import android.os.Parcel;

public abstract class BinderStub extends BaseBinder implements ResultProvider {

    public static final int INTERFACE_VERSION = 0;

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        switch (i) {
            case 1:
                // The cast requires every instance to be a BinderImpl; otherwise it throws
                // ClassCastException.
                RemoteObject result = ((BinderImpl) this).getResult();
                parcel2.writeNoException();
                ParcelHelper.write(parcel2, result);
                return true;
            case 2:
                BinderImpl impl = (BinderImpl) this;
                parcel2.writeNoException();
                parcel2.writeInt(impl.code);
                return true;
            default:
                break;
        }
        return false;
    }

    public BinderStub(String descriptor, int value) {
        super(descriptor, value);
    }
}
