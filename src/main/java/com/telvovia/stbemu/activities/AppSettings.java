/*
 * SettingsActivity subclass that adds only an injectable ProfileRepositoryImpl field and a flags
 * constant.
 */
package com.telvovia.stbemu.activities;

import unnamed.ProfileRepositoryImpl;
import unnamed.SettingsActivity;

public final class AppSettings extends SettingsActivity {

    public ProfileRepositoryImpl profileRepository;
    public static final int DEFAULT_FLAGS = 0;
}
