/*
 * Hosts the settings screens in one container. At first creation it shows either a fragment class
 * named in the launching intent or the default SettingsFragment. When a preference asks for a
 * sub-screen, its class is loaded by name and built reflectively, then stacked over the calling
 * fragment. A class that cannot be built yields null, and the preference is then reported as
 * unhandled. Up navigation goes to the parent activity declared in the manifest.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.core.content.IntentCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.telvovia.stb.emu.pro.R;
import com.telvovia.stbemu.activities.ProfileArgs;
import com.telvovia.stbemu.prefs.fragments.SettingsFragment;

import java.util.Optional;

import java.lang.reflect.InvocationTargetException;

/**
 * Activity hosting the settings fragments; preference sub-screens are opened in the settings
 * container.
 */
public abstract class SettingsActivity extends AppCompatActivity
        implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    public static final int NO_FLAGS = 0;

    /**
     * Uses the public no-argument constructor. Any reflective failure is logged and null is
     * returned, which showFragment turns into false.
     */
    public static Fragment instantiateFragment(Class<?> klass) {
        Fragment fragment = null;
        try {
            fragment = (Fragment) klass.getDeclaredConstructor().newInstance();
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException e) {
            AppLogger.forest.e(e);

        }
        return fragment;
    }

    public final boolean onPreferenceStartFragment(PreferenceFragmentCompat preferenceFragmentCompat, Preference pref) {
        // The preference's fragment attribute holds a fully qualified class name. Lookup failures
        // are logged and leave the fragment null.
        String klassName = pref.getFragment();
        Fragment fragment = null;
        try {
            Class klass = Class.forName(klassName);
            fragment = instantiateFragment(klass);
        } catch (ClassNotFoundException e) {
            AppLogger.forest.e(e);
        }
        return showFragment(preferenceFragmentCompat, pref, fragment);
    }

    /**
     * Returns false only when no fragment could be built. Otherwise the new fragment is committed
     * and true is returned.
     */
    public final boolean showFragment(PreferenceFragmentCompat caller, Preference preference, Fragment fragment) {
        if (fragment == null) {
            return false;
        }

        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction =
            supportFragmentManager.beginTransaction();

        final Bundle args = new Bundle();
        getIntent();
        // The intent is mapped and then written into args before the root key is set, so the root
        // key always wins over any entry with the same name.
        Optional.ofNullable(getIntent())
            .map(new IndexedFunction(21))
            .ifPresent(new BundleConsumer(args, 0));
        // PreferenceFragmentCompat reads this key to choose which preference screen it shows as
        // its root.
        args.putString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT", preference.getKey());

        fragment.setArguments(args);

        // The caller is hidden rather than replaced, so its view and state survive under the new
        // screen.
        fragmentTransaction.hide(caller);
        fragmentTransaction.add(R.id.settings_container, fragment, null);

        // The back-stack entry is named after the preference key. Pressing back pops it, which
        // removes the sub-screen and shows the caller again.
        fragmentTransaction.addToBackStack(preference.getKey());
        fragmentTransaction.commit();

        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so fragments restored during that call already
        // find their dependencies.
        AndroidInjection.inject(this);
        // A window feature must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        setContentView(R.layout.activity_settings);
        // After recreation the fragment manager has already restored the fragments. Adding one
        // again would put a duplicate in the container.
        if (savedInstanceState != null) {
            return;
        }
        final String fragmentName = intent.getStringExtra("fragment_name");
        final Fragment fragment;
        if (fragmentName != null) {
            FragmentFactory fragmentFactory = getSupportFragmentManager().getFragmentFactory();
            ClassLoader classLoader = getClassLoader();
            // Builds the named fragment through the manager's factory. Its arguments carry the
            // intent's ProfileArgs parcelable under "fragment_args", which may be null.
            fragment = fragmentFactory.instantiate(classLoader, fragmentName);
            final Bundle args = new Bundle();
            args.putParcelable("fragment_args",
                (Parcelable) IntentCompat.getParcelableExtra(intent, "fragment_args", ProfileArgs.class));
            fragment.setArguments(args);
        } else {
            fragment = new SettingsFragment();
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.settings_container, fragment, null);
        fragmentTransaction.commit();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up button is handled here. Every other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            if (upIntent == null) {
                // Reached when the manifest declares no parent for this activity.
                throw new IllegalArgumentException("Activity " +
                    getClass().getSimpleName() +
                    " does not have a parent activity name specified." +
                    " (Did you forget to add the android.support.PARENT_ACTIVITY <meta-data> " +
                    " element in your manifest?)");
            }
            NavUtils.navigateUpTo(this, upIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
