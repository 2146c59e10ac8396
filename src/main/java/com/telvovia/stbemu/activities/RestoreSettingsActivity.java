/*
 * Activity that applies the locale, shows a vertical list backed by a RestoreAdapter, and starts a
 * lifecycle-bound repeater through launchLifecycleRepeater. The adapter's listener is a
 * RestoreItemListener with index 1. The list is given focus each time the activity resumes.
 */
package com.telvovia.stbemu.activities;

import unnamed.AndroidInjection;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import unnamed.ActivityRestoreSettingsBinding;
import unnamed.BaseActivity;
import unnamed.JsonSerializer;
import dagger.Lazy;
import unnamed.LifecycleRepeaterKt;
import unnamed.LocaleUtilsImpl;
import unnamed.RestoreAdapter;
import unnamed.RestoreItemListener;
import androidx.databinding.DataBindingUtil;

public final class RestoreSettingsActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;

    public ActivityRestoreSettingsBinding binding;
    public Lazy viewModel;
    public JsonSerializer restoreHelper;
    public LocaleUtilsImpl localeUtils;

    @Override
    public final void onCreate(Bundle bundle) {
        AndroidInjection.inject(this);
        super.onCreate(bundle);
        // The locale is applied before the layout is inflated.
        localeUtils.applyLocale(this);
        binding = (ActivityRestoreSettingsBinding) DataBindingUtil.setContentView(this, com.telvovia.stb.emu.pro.R.layout.activity_restore_settings);
        RestoreAdapter adapter = new RestoreAdapter();
        // The listener is set on the adapter before the adapter is attached to the list, and no
        // items are given to the adapter in this method.
        adapter.listener = new RestoreItemListener(this, 1);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(adapter);

        // Start a coroutine in the lifecycle scope
        LifecycleRepeaterKt.launchLifecycleRepeater(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so focus returns to the list after coming back
        // from another screen.
        binding.list.requestFocus();
    }
}
