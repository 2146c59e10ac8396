package com.telvovia.stbemu.activities;

import unnamed.ExtendedListener;
import unnamed.SettingsActivity;

/**
 * Holds only fields; behaviour comes from SettingsActivity.
 */
public final class AppSettings extends SettingsActivity {

    public ExtendedListener settings;
    public static final int DEFAULT_FLAGS = 0;
}
