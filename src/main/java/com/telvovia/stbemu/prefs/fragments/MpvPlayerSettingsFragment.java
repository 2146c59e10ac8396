package com.telvovia.stbemu.prefs.fragments;

import android.os.Bundle;

import com.telvovia.stb.emu.pro.R;

import unnamed.AppLogger;
import unnamed.BaseSettingsFragment;

public final class MpvPlayerSettingsFragment extends BaseSettingsFragment {

    public MpvPlayerSettingsFragment() {
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        AppLogger.forest.i("onCreate()");
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {
        // These settings live in their own "mpv_player_settings" file, not the default one; the
        // name is set before the screen is inflated, so the values are read from that file too.
        getPreferenceManager().setSharedPreferencesName("mpv_player_settings");
        super.onCreatePreferences(savedInstanceState, rootKey);
    }

    @Override
    public final int getPreferencesResId() {
        return R.xml.mpv_settings_fragment;
    }
}
