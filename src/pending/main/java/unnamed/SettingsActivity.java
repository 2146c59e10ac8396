package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.Window;

import androidx.preference.Preference;

import com.telvovia.stb.emu.pro.R;
import com.telvovia.stbemu.activities.ProfileArgs;
import com.telvovia.stbemu.prefs.fragments.SettingsFragment;

import java.util.Optional;

import java.lang.reflect.InvocationTargetException;

/**
 * Activity hosting the settings fragments; preference sub-screens are opened in the settings
 * container.
 */
public abstract class SettingsActivity extends FragmentHostActivity
        implements PreferenceFragmentCallback, PreferenceScreenCallback, PreferenceDialogCallback {

    public static final int NO_FLAGS = 0;

    /**
     * Returns null, after logging, when the class has no accessible no-arg constructor or
     * construction throws. Nothing is rethrown.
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

    public final boolean startPreferenceFragment(PreferenceFragmentBase preferenceFragmentCompat, Preference pref) {
        String klassName = pref.mFragment;
        Fragment fragment = null;
        try {
            // The class name comes from the preference's fragment attribute. An unknown name
            // leaves fragment null, so showFragment returns false.
            Class klass = Class.forName(klassName);
            fragment = instantiateFragment(klass);
        } catch (ClassNotFoundException e) {
            AppLogger.forest.e(e);
        }
        return showFragment(preferenceFragmentCompat, pref, fragment);
    }

    public final boolean showFragment(PreferenceFragmentBase caller, Preference preference, Fragment fragment) {
        // Returns false when no fragment could be created.
        if (fragment == null) {
            return false;
        }

        final FragmentHost supportFragmentManager = fragments;
        final FragmentTransactionRecord fragmentTransaction =
            new FragmentTransactionRecord(supportFragmentManager.getFragmentManager());

        final Bundle args = new Bundle();
        getIntent();
        Optional.ofNullable(getIntent())
            .map(new IndexedFunction(21))
            .ifPresent(new BundleConsumer(args, 0));
        // The preference key becomes the root of the new preference screen. Putting it after the
        // intent data replaces any earlier value under this key.
        args.putString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT", preference.mKey);

        fragment.setArguments(args);

        // The caller is hidden rather than removed, so popping the back stack shows it again with
        // its state.
        fragmentTransaction.hide(caller);
        // Operation code 1 adds the fragment to the container.
        fragmentTransaction.addOperation(R.id.settings_container, fragment, null, 1);

        // The back stack entry is named by the preference key, so Back returns to the calling
        // screen.
        fragmentTransaction.addToBackStack(preference.mKey);
        fragmentTransaction.commitInternal(false);

        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        CommonUtils.prepareActivity(this);
        // The no-title feature must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        setContentView(R.layout.activity_settings);
        // The "fragment_name" extra chooses the fragment to open. Without it, the top-level
        // SettingsFragment is shown.
        final String fragmentName = intent.getStringExtra("fragment_name");
        final Fragment fragment;
        if (fragmentName != null) {
            FragmentInstantiator fragmentFactory = fragments.getFragmentManager().getFragmentFactory();
            ClassLoader classLoader = getClassLoader();
            fragment = fragmentFactory.instantiate(fragmentName);
            final Bundle args = new Bundle();
            // ProfileArgs from the intent are passed on under the same "fragment_args" key.
            args.putParcelable("fragment_args",
                (Parcelable) CompatUtils.getParcelableExtra(intent, "fragment_args", ProfileArgs.class));
            fragment.setArguments(args);
        } else {
            fragment = new SettingsFragment();
        }

        FragmentTransactionRecord fragmentTransaction = new FragmentTransactionRecord(fragments.getFragmentManager());
        fragmentTransaction.replace(R.id.settings_container, fragment, null);
        fragmentTransaction.commitInternal(false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent upIntent = ActivityCompatUtils.getParentActivityIntent(this);
            // A missing parent activity fails loudly here rather than ignoring the Up press.
            if (upIntent == null) {
                throw new IllegalArgumentException("Activity " +
                    getClass().getSimpleName() +
                    " does not have a parent activity name specified." +
                    " (Did you forget to add the android.support.PARENT_ACTIVITY <meta-data> " +
                    " element in your manifest?)");
            }
            UpNavigator.navigateUpTo(this, upIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
