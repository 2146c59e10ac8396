package com.telvovia.stb.emu.core.ui.impl;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A quick menu button that opens a list of choices (profiles, players, audio, subtitles, aspect
 * ratio). It is activated while focus is in its list.
 */
public class QuickMenuButton extends AppCompatButton {
    public QuickMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
