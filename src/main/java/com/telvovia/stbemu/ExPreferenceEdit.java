package com.telvovia.stbemu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.EditTextPreference;

/**
 * Text preference of the profile screen whose summary the screen sets itself (device ids).
 */
public class ExPreferenceEdit extends EditTextPreference {

    public ExPreferenceEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
