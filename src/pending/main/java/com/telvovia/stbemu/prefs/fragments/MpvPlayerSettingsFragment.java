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
        // These settings live in their own "mpv_player_settings" file, not the default one.
        getPreferenceManager().setSharedPreferencesName("mpv_player_settings");
    }

    @Override
    public final int getPreferencesResId() {
        return R.xml.mpv_settings_fragment;
    }
}
