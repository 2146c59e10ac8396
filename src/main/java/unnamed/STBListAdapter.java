/*
 * Wraps profiles in an ArrayAdapter. The constructor fills it from the repository once, refresh()
 * replaces the whole contents, and getView labels each stock single-text row with the profile's
 * name instead of its toString().
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * The profiles list of the profiles screen: each row shows a profile's name. refresh() reloads the
 * profiles from the repository.
 */
public final class STBListAdapter extends ArrayAdapter<Profile> {
    public final ProfileRepositoryImpl profileRepository;

    public STBListAdapter(Context context, ProfileRepositoryImpl profileRepository) {
        super(context, android.R.layout.simple_list_item_1);
        this.profileRepository = profileRepository;
        refresh();
    }

    public void refresh() {
        clear();
        addAll(profileRepository.getAll());
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView inflates or reuses simple_list_item_1, whose root view is a TextView, so
        // the cast below holds.
        View view = super.getView(position, convertView, parent);
        Profile profile = getItem(position);
        if (profile != null) {
            ((TextView) view).setText(profile.getName());
        }
        return view;
    }
}
