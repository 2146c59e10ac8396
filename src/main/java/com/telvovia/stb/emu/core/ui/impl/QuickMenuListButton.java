package com.telvovia.stb.emu.core.ui.impl;

import android.content.Context;

import androidx.appcompat.widget.AppCompatRadioButton;

/** One choice in the quick menu's dynamic list; the current choice is checked. */
public class QuickMenuListButton extends AppCompatRadioButton {
    public QuickMenuListButton(Context context) {
        super(context);
        setFocusable(true);
    }
}
