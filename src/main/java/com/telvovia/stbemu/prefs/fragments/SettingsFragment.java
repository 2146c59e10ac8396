package com.telvovia.stbemu.prefs.fragments;

import com.telvovia.stb.emu.pro.R;

import unnamed.BaseSettingsFragment;

/**
 * Top-level settings screen: each entry names the fragment that SettingsActivity opens for it.
 */
public final class SettingsFragment extends BaseSettingsFragment {

    @Override
    public int getPreferencesResId() {
        return R.xml.settings_headers;
    }
}
