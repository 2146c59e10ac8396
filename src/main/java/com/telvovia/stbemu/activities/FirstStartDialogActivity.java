/*
 * Activity that applies the app language and inflates the first-start layout. It then gives its
 * primary, secondary and tertiary buttons one shared listener class, told apart by the index 0, 1
 * and 2.
 */
package com.telvovia.stbemu.activities;

import unnamed.AndroidInjection;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telvovia.stbemu.App;

import unnamed.ActivityFirstStartDialogBinding;
import unnamed.BaseActivity;
import unnamed.FirstStartClickListener;

public final class FirstStartDialogActivity extends BaseActivity {

    public static final int DEFAULT_FLAGS = 0;

    public ActivityFirstStartDialogBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        AndroidInjection.inject(this);
        super.onCreate(bundle);
        // The language is applied after super.onCreate and before the layout is set, so the views
        // are inflated after it takes effect.
        App.applyLanguage(this);

        binding = (ActivityFirstStartDialogBinding) DataBindingUtil.setContentView(this, com.telvovia.stb.emu.pro.R.layout.activity_first_start_dialog);
        binding.primaryButton.setOnClickListener(new FirstStartClickListener(this, 0));
        binding.secondaryButton.setOnClickListener(new FirstStartClickListener(this, 1));
        binding.tertiaryButton.setOnClickListener(new FirstStartClickListener(this, 2));
    }
}
