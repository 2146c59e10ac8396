/*
 * Client-side binder proxy that asks a remote service whether it is enabled, using transaction
 * code 7 and reading the reply int.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy extends ProxyBase implements RemoteService {
    public final boolean isEnabled() throws RemoteException {
        Parcel request = obtainRequest();
        Parcel response = transact(request, 7);
        int marker = ParcelHelper.marker;
        // Any nonzero reply means enabled. The reply Parcel is recycled after the read and must
        // not be touched afterwards.
        boolean ret = response.readInt() != 0;
        response.recycle();
        return ret;
    }

    public RemoteServiceProxy(IBinder binder, String descriptor, int id) {
        super(binder, descriptor, id);
    }
}
