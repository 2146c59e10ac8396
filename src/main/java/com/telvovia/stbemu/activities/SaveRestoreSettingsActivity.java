/*
 * Activity behind the export, import and restore buttons, working through document contracts.
 * onCreate registers four activity-result launchers, each pairing a contract with a callback that
 * holds this activity. It then checks whether any activity handles CREATE_DOCUMENT and
 * OPEN_DOCUMENT, and installs a different CreateDocumentClickListener variant on the export and
 * import buttons depending on the answer. createBackupFileName builds a time-stamped JSON file
 * name.
 */
package com.telvovia.stbemu.activities;

import unnamed.AndroidInjection;
import unnamed.AppLogger;
import android.content.Intent;
import android.os.Bundle;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import unnamed.ActivityImportExportBinding;
import unnamed.BaseActivity;
import unnamed.CreateDocumentClickListener;
import unnamed.CreateJsonContract;
import unnamed.ProfileRepository;
import unnamed.FileStore;
import unnamed.FolderResultCallback;
import unnamed.JsonSerializer;
import dagger.Lazy;
import unnamed.LocaleUtilsImpl;
import unnamed.SettingsRepository;
import unnamed.OpenDocumentContract;
import unnamed.BackupResultCallback;
import unnamed.PortalDataRepositoryImpl;
import unnamed.RemoteControlRepository;
import unnamed.SettingsRepositoryImpl;
import unnamed.StringFormats;
import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.DataBindingUtil;

public final class SaveRestoreSettingsActivity extends BaseActivity {

    public ActivityImportExportBinding binding;
    public ProfileRepository profileRepository;
    public SettingsRepositoryImpl settingsRepository;
    public SettingsRepository backupManager;
    public PortalDataRepositoryImpl portalDataRepository;
    public RemoteControlRepository remoteControlRepository;


    public FileStore fileStore;
    public Lazy restoreManager;

    public static final int DEFAULT_FLAGS = 0;
    public ActivityResultLauncher<Object> openLauncher;
    public LocaleUtilsImpl localeUtils;
    public JsonSerializer jsonSerializer;

    public ActivityResultLauncher<String> createLauncher;
    public ActivityResultLauncher<Object> folderLauncher;
    public ActivityResultLauncher<Object> importLauncher;



    /**
     * HH is the 24-hour hour field, so times twelve hours apart give different names. The time
     * part is separated by dashes, so no colons end up in the file name.
     */
    public static String createBackupFileName() {
        // The time is taken in the device's default zone; a time of 14:05:09 gives a name ending
        // in _14-05-09.json, with the yyyy-MM-dd date just before it.
        return StringFormats.concat(
                "stbemu.backup-",
                LocalDateTime.now(ZoneId.systemDefault())
                        .format(
                                DateTimeFormatter.ofPattern(
                                        "yyyy-MM-dd_HH-mm-ss"
                                )
                        ),
                ".json"
        );
    }


    public final boolean hasIntentHandler(String action) {
        // An Intent carrying only the action is resolved against the package manager, and a null
        // result means no installed activity can handle it; the answer is logged before it is
        // returned.
        boolean hasAction = new Intent(action).resolveActivity(getPackageManager()) != null;
        AppLogger.forest.d("has intent: '%s' -> %s", action, hasAction);
        return hasAction;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        AndroidInjection.inject(this);
        super.onCreate(bundle);
        localeUtils.applyLocale(this);
        binding = (ActivityImportExportBinding) DataBindingUtil.setContentView(this, com.telvovia.stb.emu.pro.R.layout.activity_import_export);
        // All launchers are registered in onCreate, before the activity is started, as AndroidX
        // requires of registerForActivityResult; registering after that point throws.
        createLauncher = registerForActivityResult(
                new CreateJsonContract(),
                new BackupResultCallback(this, 0)
        );
        openLauncher = registerForActivityResult(
                new OpenDocumentContract(0),
                new BackupResultCallback(this, 1)
        );
        // folderLauncher and importLauncher share the contract OpenDocumentContract(1) but deliver
        // to different callbacks, while openLauncher uses variant 0; BackupResultCallback indexes
        // 0, 1 and 2 keep the create, open and import results apart.
        folderLauncher = registerForActivityResult(
                new OpenDocumentContract(1),
                new FolderResultCallback(this)
        );

        importLauncher = registerForActivityResult(
                new OpenDocumentContract(1),
                new BackupResultCallback(this, 2)
        );

        // Without an activity for CREATE_DOCUMENT the export button gets listener variant 1
        // instead of 0, so it still has a click handler on such a device.
        if (hasIntentHandler("android.intent.action.CREATE_DOCUMENT")) {
            AppLogger.forest.i("'Create document' action exists");
            binding.exportButton.setOnClickListener(new CreateDocumentClickListener(
                    this, 0));
        } else {
            AppLogger.forest.i("'Create document' action doesn't exist");
            binding.exportButton.setOnClickListener(new CreateDocumentClickListener(
                    this, 1));
        }
        // Import follows the same check with OPEN_DOCUMENT, choosing variant 2 or 3.
        if (hasIntentHandler("android.intent.action.OPEN_DOCUMENT")) {
            AppLogger.forest.i("'Open document' action exists");
            binding.importButton.setOnClickListener(new CreateDocumentClickListener(
                    this, 2));
        } else {
            AppLogger.forest.i("'Open document' action doesn't exist");
            binding.importButton.setOnClickListener(new CreateDocumentClickListener(
                    this, 3));
        }
        // The restore button's listener, variant 4, does not depend on either check.
        binding.restoreButton.setOnClickListener(new CreateDocumentClickListener(
                this, 4));
    }
}
