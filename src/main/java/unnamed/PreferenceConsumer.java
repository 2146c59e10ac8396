/*
 * Applies one of six preference-setup actions to a single element for a MagPreferencesFragment, so
 * one instance can be handed to a forEach over preferences, keys or key paths. Kinds 0 to 3 take a
 * Preference and either configure it as a portal button or attach a DeviceIdPreferenceListener.
 * Kind 4 takes a key and disables that preference. Any other kind takes a key path and removes
 * that preference. The element type must match the kind, or the cast throws.
 */
package unnamed;

import android.text.TextUtils;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.telvovia.stbemu.prefs.fragments.MagPreferencesFragment;

import java.util.function.Consumer;

public final class PreferenceConsumer implements Consumer
{
	public final int kind;
	public final MagPreferencesFragment fragment;

	public PreferenceConsumer(MagPreferencesFragment fragment, int _kind)
	{
		kind = _kind;
		this.fragment = fragment;
	}

	// The kind selects which action is applied to the preference (or key)
	@Override
	public final void accept(Object t)
	{
		switch (kind)
		{
			case 0:
			{
				Preference p = (Preference) t;
				fragment.configurePortalButton(p);
				return;
			}
			case 1:
			{
				Preference p = (Preference) t;
				fragment.getClass();
				// Kinds 1 and 3 both set a change listener, but with listener kinds 1 and 2
				// respectively. Kind 2 sets a click listener of kind 3 instead.
				p.setOnPreferenceChangeListener(new DeviceIdPreferenceListener(fragment, 1));
				return;
			}
			case 2:
			{
				Preference p = (Preference) t;
				fragment.getClass();
				p.setOnPreferenceClickListener(new DeviceIdPreferenceListener(fragment, 3));
				return;
			}
			case 3:
			{
				Preference p = (Preference) t;
				fragment.getClass();
				p.setOnPreferenceChangeListener(new DeviceIdPreferenceListener(fragment, 2));
				return;
			}
			case 4:
			{
				String key = (String) t;
				Preference p = fragment.findPreference(key);
				// A missing key is only logged, so locking a list that names absent options does
				// not stop the loop.
				if (p != null)
				{
					p.setEnabled(false);
				}
				else
				{
					Object[] objArr = new Object[0];
					AppLogger.forest.w("Config option:" + key + " not found to lock!", objArr);
				}
				return;
			}
			default:
			{
				// For the path {"a","b"}, the preference "b" is removed from the nested screen
				// "a". For {"b"}, it is removed from the root screen. Longer paths remove nothing.
				String[] leaf = (String[]) t;
				fragment.getClass();
				// An empty path makes the index -1, and a parent that is not a PreferenceScreen
				// fails the cast. Both exceptions land in the catch and are logged.
				try
				{
					Preference p = fragment.findPreference(leaf[leaf.length - 1]);
					if (p != null)
					{
						if (leaf.length == 1)
						{
							fragment.getPreferenceScreen().removePreference(p);
						}
						else if (leaf.length == 2)
						{
							Preference parent = fragment.getPreferenceScreen().findPreference(leaf[0]);
							if (parent != null)
							{
								((PreferenceScreen) parent).removePreference(p);
							}
						}
						String key = TextUtils.join("/", leaf);
					}
					else
					{
						Object[] objArr = new Object[0];
						AppLogger.forest.w("Config option:" + TextUtils.join("/", leaf) + " not found to remove!", objArr);
					}
				}
				catch (Exception e)
				{
					AppLogger.forest.e(e);
				}
				return;
			}
		}
	}
}
