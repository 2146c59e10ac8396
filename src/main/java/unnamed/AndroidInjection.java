/*
 * Finds the Application from an activity, a fragment or a service, and checks that it is an
 * InjectorOwner. It then takes the App's appComponent and has it inject the target. Any other
 * target type, or a missing component, throws.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Service;

import androidx.fragment.app.Fragment;

import com.telvovia.stbemu.App;

/** Injects an activity, fragment or service from the app's injectors. */
public final class AndroidInjection {
    private AndroidInjection() {
    }

    public static void inject(Object target) {
        Application application;
        if (target instanceof Activity) {
            application = ((Activity) target).getApplication();
        } else if (target instanceof Fragment) {
            // requireActivity throws IllegalStateException for an unattached fragment, so call
            // this from onCreate or later.
            application = ((Fragment) target).requireActivity().getApplication();
        } else if (target instanceof Service) {
            application = ((Service) target).getApplication();
        } else {
            // Receivers, views and other objects end up here.
            throw new IllegalArgumentException("Cannot inject " + target.getClass().getCanonicalName());
        }
        if (!(application instanceof InjectorOwner)) {
            throw new RuntimeException(String.format("%s does not implement %s", application.getClass().getCanonicalName(), InjectorOwner.class.getCanonicalName()));
        }
        Injector injector = ((App) application).appComponent;
        if (injector == null) {
            throw new NullPointerException(application.getClass() + ".appComponent returned null");
        }
        injector.inject(target);
    }
}
