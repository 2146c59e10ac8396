/*
 * Runnable that performs one of two actions on an AppMeasurementDynamiteService, chosen by mode,
 * and passes the stored callback along.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzo;

public final class MeasurementTask implements Runnable {
    public final int mode;
    public final AppMeasurementDynamiteService service;
    public final mw6 callback;

    public MeasurementTask(AppMeasurementDynamiteService service, mw6 callback, int mode) {
        this.mode = mode;
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int i = this.mode;
        mw6 callback = this.callback;
        AppMeasurementDynamiteService service = this.service;
        boolean z = false;
        switch (i) {
            // Mode 0 calls q, x and M(false) on the component in that order, then passes B an r40
            // built from tag 9, the component, M's result and the callback.
            case 0:
                ea7 component = service.d.r();
                component.q();
                component.x();
                zzo info = component.M(false);
                component.B(new r40(9, component, info, callback));
                return;
            default:
                pc7 helper = service.d.Q;
                n67.e(helper);
                n67 host = service.d;
                // The flag is true only when host.f0 is Boolean.TRUE; null and false both pass
                // false to Q.
                Boolean bool = host.f0;
                if (bool != null && bool.booleanValue()) {
                    z = true;
                }
                helper.Q(callback, z);
                return;
        }
    }
}
