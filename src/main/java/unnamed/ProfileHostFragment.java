/*
 * Shows one profile's preference screen inside a layout that adds an action button below it. The
 * preference view built by the parent class is moved into the layout's preference container, and
 * clicks on the button go to a ClickActionListener that holds this fragment.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvovia.stb.emu.pro.R;
import com.telvovia.stbemu.prefs.fragments.MagPreferencesFragment;

/**
 * The settings of one profile (as MagPreferencesFragment, profile in "fragment_args") with an
 * action button under them that reports to the host's ActionListener (EditProfileActivity).
 */
public final class ProfileHostFragment extends MagPreferencesFragment {

    public ActionListener actionListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the host context does not implement ActionListener, the field is left null.
        if (context instanceof ActionListener) {
            actionListener = (ActionListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View preferences = super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment system adds the returned root to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_profile_host, container, false);
        ((ViewGroup) root.findViewById(R.id.profile_preferences)).addView(preferences);
        root.findViewById(R.id.profile_action_button).setOnClickListener(new ClickActionListener(this, 7));
        return root;
    }
}
