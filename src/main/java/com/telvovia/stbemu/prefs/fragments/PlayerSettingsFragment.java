/*
 * Shows the current profile's player settings, read and written through a SettingsStore for that
 * profile's id instead of the default preference storage. The preference list is wrapped in a
 * layout that adds a button for the MPV player's own settings.
 */
package com.telvovia.stbemu.prefs.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvovia.stb.emu.pro.R;

import unnamed.AndroidInjection;
import unnamed.BaseSettingsFragment;
import unnamed.ClickActionListener;
import unnamed.ConfigImpl;
import unnamed.ProfileRepository;
import unnamed.SettingsStore;

/**
 * Player settings of the current profile, with a button under them that opens the MPV player's own
 * settings.
 */
public final class PlayerSettingsFragment extends BaseSettingsFragment {

    public ProfileRepository profileRepository;

    public ConfigImpl config;

    public SettingsStore prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate calls onCreatePreferences, which reads profileRepository and config, so
        // injection has to come first.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        prefs = new SettingsStore(profileRepository, config.profile.getId());
        // The data store is set before super inflates the XML, so every preference reads and
        // writes through it from the start.
        getPreferenceManager().setPreferenceDataStore(prefs);
        super.onCreatePreferences(savedInstanceState, rootKey);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The preference list is built by super and then placed inside the player_preferences
        // container, and that wrapping root is what this method returns.
        View preferences = super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_player_settings, container, false);
        ((ViewGroup) root.findViewById(R.id.player_preferences)).addView(preferences);
        root.findViewById(R.id.mpv_settings_button).setOnClickListener(new ClickActionListener(this, 9));
        return root;
    }

    @Override
    public int getPreferencesResId() {
        return R.xml.player_settings_fragment;
    }
}
