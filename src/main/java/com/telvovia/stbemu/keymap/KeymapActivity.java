/*
 * Lists every remote control's key bindings from RemoteControlRepository, and opens
 * NewKeymapActivity to edit one or add one. reload fills shownKeys and the adapter together, so
 * adapter row i always describes shownKeys[i], and the click handler relies on that. onResume
 * reloads each time the screen returns, so changes saved in NewKeymapActivity show up without any
 * callback.
 */
package com.telvovia.stbemu.keymap;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.telvovia.stb.emu.pro.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AndroidInjection;
import unnamed.ClickActionListener;
import unnamed.KeymapRegistry;
import unnamed.RemoteCode;
import unnamed.RemoteControl;
import unnamed.RemoteControlKey;
import unnamed.RemoteControlRepository;
import unnamed.SwitchingCheckedChangeListener;

/**
 * The key maps: every remote control's key bindings (the preset ones only when "show default keys"
 * is ticked). A click on a binding edits it in NewKeymapActivity; the add button opens it empty.
 */
public final class KeymapActivity extends AppCompatActivity {

    /** Position value meaning no binding. */
    public static final int unsetValue = -1;

    public RemoteControlRepository remoteControlRepository;

    /**
     * Kept in step with adapter: same order and same count. It is cleared and refilled only in
     * reload.
     */
    public final List<RemoteControlKey> shownKeys = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    public CheckBox showDefaultKeys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first, so remoteControlRepository is set before onResume's reload uses
        // it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keymap);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.keymap_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            RemoteControlKey key = shownKeys.get(position);
            Intent intent = new Intent(this, NewKeymapActivity.class);
            // Both ids are sent because NewKeymapActivity finds the binding by scanning that
            // remote control's keys for the key id.
            intent.putExtra(NewKeymapActivity.EXTRA_KEY_ID, key.id);
            intent.putExtra(NewKeymapActivity.EXTRA_REMOTE_CONTROL_ID, key.remoteControlId);
            startActivity(intent);
        });
        showDefaultKeys = findViewById(R.id.show_default_keys);
        showDefaultKeys.setOnCheckedChangeListener(new SwitchingCheckedChangeListener(this, 2));
        findViewById(R.id.add_keymap_button).setOnClickListener(new ClickActionListener(this, 8));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The filter comes from the checkbox's current state, so it survives leaving and
        // returning. showDefaultKeys is assigned in onCreate, which runs before onResume.
        reload(showDefaultKeys.isChecked());
    }

    /** Lists the bindings again; default (preset) bindings only when showDefaults is set. */
    public void reload(boolean showDefaults) {
        shownKeys.clear();
        adapter.clear();
        for (RemoteControl remoteControl : remoteControlRepository.getRemoteControls()) {
            for (RemoteControlKey key : remoteControlRepository.getKeys(remoteControl.id)) {
                // Example: a remote with key A marked default and key B not lists only B while the
                // box is unchecked, and both when it is checked.
                if (key.isDefault && !showDefaults) {
                    continue;
                }
                shownKeys.add(key);
                adapter.add(describe(remoteControl, key));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The action label is the registry entry's string resource when its name id is positive, its
     * key name otherwise, and the raw stored action string when the registry has no entry.
     * Example: remote "TV" with key code 19 as a long press gives "TV: KEYCODE_DPAD_UP
     * (<long-press text>) → <label>".
     */
    private String describe(RemoteControl remoteControl, RemoteControlKey key) {
        RemoteCode action = KeymapRegistry.find(key.action);
        String actionLabel = action == null ? key.action
                : action.getNameId() > 0 ? getString(action.getNameId()) : action.getKeyName();
        return remoteControl.name + ": " + KeyEvent.keyCodeToString(key.key)
                + (key.isLongPress ? " (" + getString(R.string.keymap_long_press) + ")" : "")
                + " \u2192 " + actionLabel;
    }
}
