/*
 * Shows the profiles from the injected repository in a ListView and keeps that list current.
 * onCreate injects the fields. onCreateView builds the adapter over the repository, opens a
 * profile's settings by uuid when its row is clicked, and wires the add button. onResume refreshes
 * the adapter.
 */
package com.telvovia.stbemu.prefs.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.telvovia.stb.emu.pro.R;

import unnamed.AndroidInjection;
import unnamed.ClickActionListener;
import unnamed.ProfileRepository;
import unnamed.Profile;
import unnamed.ProfileRepositoryImpl;
import unnamed.ProfileSettingsLauncherKt;
import unnamed.STBListAdapter;

/**
 * The profiles screen: the list of profiles (a click opens a profile's settings) and a button that
 * adds a default profile.
 */
public final class ProfilesFragment extends Fragment {

    public ProfileRepository profileRepository;

    public STBListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that profileRepository is set before onCreateView reads
        // it. It reaches the application through requireActivity, which works here because the
        // fragment is attached by then.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_profiles, container, false);
        ListView list = root.findViewById(R.id.stb_profile_list);
        // Because of the cast, a repository of any other ProfileRepository type fails here with
        // ClassCastException.
        adapter = new STBListAdapter(requireContext(), (ProfileRepositoryImpl) profileRepository);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The ListView position indexes the adapter directly, because the list has no header
            // rows.
            Profile profile = adapter.getItem(position);
            ProfileSettingsLauncherKt.openProfileSettings(requireContext(), profile.getUuid());
        });
        root.findViewById(R.id.add_profile_button).setOnClickListener(new ClickActionListener(this, 10));
        return root;
    }

    @Override
    public void onResume() {
        // The adapter exists by now because onCreateView always runs before onResume.
        super.onResume();
        // Names changed in a profile's settings show when the list comes back.
        adapter.refresh();
    }
}
