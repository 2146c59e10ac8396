/*
 * Creates a key binding or edits an existing one. onCreate loads the binding named by the intent's
 * ids into keyCode, deviceName, the checkbox and the spinner. onKeyDown captures a new key and its
 * input device while the key field has focus. save checks that a key and an action are set, then
 * finds or creates the remote control by device name. It removes the edited binding and any
 * binding with the same key and press type, inserts the new one and resets every live web view's
 * input handler. The delete button is shown only when an existing binding is being edited.
 */
package com.telvovia.stbemu.keymap;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telvovia.stb.emu.pro.R;

import java.util.Iterator;
import java.util.List;

import unnamed.ActionListItem;
import unnamed.AndroidInjection;
import unnamed.BrowserWebView;
import unnamed.DefaultInputHandler;
import unnamed.DialogConfirmListener;
import unnamed.KeymapActionListAdapter;
import unnamed.RemoteControl;
import unnamed.RemoteControlKey;
import unnamed.RemoteControlRepository;
import unnamed.WebViewManager;
import unnamed.WebViewManagerImpl;

/**
 * Adds a key binding, or edits the one given by EXTRA_KEY_ID: a key pressed on the remote control
 * (its device names the remote control), the action chosen for it and the long-press flag. Saving
 * replaces any binding of that key; Delete removes the edited one. Either way the web views' input
 * handlers reload their key maps.
 */
public final class NewKeymapActivity extends AppCompatActivity {

    /**
     * Both extras are read with getLongExtra, so callers must put long values. An int extra is not
     * returned as a long, and the default of -1 applies instead.
     */
    public static final String EXTRA_KEY_ID = "key_id";
    public static final String EXTRA_REMOTE_CONTROL_ID = "remote_control_id";

    /** Key code meaning no key has been pressed yet. */
    public static final int unsetKeyCode = -1;

    public RemoteControlRepository remoteControlRepository;
    public WebViewManager webViewManager;

    /** The binding being edited, or null for a new one. */
    public RemoteControlKey currentKey;
    /**
     * Stays at unsetKeyCode until a key is captured or an existing binding is loaded; save refuses
     * while it is unset.
     */
    public int keyCode = unsetKeyCode;
    /**
     * save uses this name to look up the remote control. It stays empty until a key arrives from a
     * device or the edited binding's remote control is found.
     */
    public String deviceName = "";
    public String deviceDescriptor = "";

    public KeymapActionListAdapter actionAdapter;
    public Spinner actionSpinner;
    public CheckBox longPress;
    public TextView keyCodeText;

    public final RemoteControlRepository getRemoteControlDs() {
        return remoteControlRepository;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_keymap);
        keyCodeText = findViewById(R.id.key_code_text);
        actionSpinner = findViewById(R.id.action_spinner);
        longPress = findViewById(R.id.long_press_checkbox);
        actionAdapter = new KeymapActionListAdapter(this);
        actionSpinner.setAdapter(actionAdapter);

        // A missing extra gives -1, so an intent without a key id means a new binding.
        long keyId = getIntent().getLongExtra(EXTRA_KEY_ID, unsetKeyCode);
        long remoteControlId = getIntent().getLongExtra(EXTRA_REMOTE_CONTROL_ID, unsetKeyCode);
        if (keyId != unsetKeyCode) {
            // If no key of that remote control has this id, currentKey stays null and the screen
            // behaves as for a new binding.
            for (RemoteControlKey key : remoteControlRepository.getKeys(remoteControlId)) {
                if (key.id == keyId) {
                    currentKey = key;
                }
            }
        }
        View delete = findViewById(R.id.delete_button);
        if (currentKey != null) {
            // For an edited binding deviceDescriptor stays empty. deviceName also stays empty if
            // the binding's remote control is no longer listed.
            keyCode = currentKey.key;
            for (RemoteControl remoteControl : remoteControlRepository.getRemoteControls()) {
                if (remoteControl.id == currentKey.remoteControlId) {
                    deviceName = remoteControl.name;
                }
            }
            longPress.setChecked(currentKey.isLongPress);
            // Selects the entry whose name equals the stored action. If none matches, the spinner
            // keeps its default selection.
            for (int i = 0; i < actionAdapter.getCount(); i++) {
                if (actionAdapter.getItem(i).getName().equals(currentKey.action)) {
                    actionSpinner.setSelection(i);
                }
            }
            // Deletion waits for confirmation in a dialog; the positive button's listener is given
            // this activity.
            delete.setOnClickListener(v -> new AlertDialog.Builder(this)
                    .setMessage(R.string.keymap_delete_confirm)
                    .setPositiveButton(R.string.btn_yes, new DialogConfirmListener(this, 1))
                    .setNegativeButton(R.string.btn_no, null)
                    .show());
        } else {
            delete.setVisibility(View.GONE);
        }
        findViewById(R.id.save_button).setOnClickListener(v -> save());
        showKeyCode();
    }

    /**
     * A key pressed while the key field has focus becomes the binding's key, and focus moves on to
     * the action; elsewhere keys move focus as usual. Back always leaves the screen.
     */
    @Override
    public boolean onKeyDown(int code, KeyEvent event) {
        if (code == KeyEvent.KEYCODE_BACK || !keyCodeText.hasFocus()) {
            return super.onKeyDown(code, event);
        }
        // Returning true consumes the key, so it does not also act on the focused field.
        onKeyPressed(code, event.getDevice());
        // Moving focus away means the next key press navigates instead of replacing the captured
        // key.
        actionSpinner.requestFocus();
        return true;
    }

    public void onKeyPressed(int code, InputDevice device) {
        keyCode = code;
        // A key event with no device leaves both fields empty. save then files the binding under a
        // remote control whose name is empty.
        deviceName = device != null ? device.getName() : "";
        deviceDescriptor = device != null ? device.getDescriptor() : "";
        showKeyCode();
    }

    private void showKeyCode() {
        // Example: device "Remote X" and key 66 show "Remote X " followed by the keymap_key_code
        // text formatted with 66.
        keyCodeText.setText(keyCode == unsetKeyCode ? getString(R.string.keymap_press_key)
                : deviceName + " " + getString(R.string.keymap_key_code, keyCode));
    }

    /** Stores the binding; false, with a hint shown, while the key or the action is missing. */
    public boolean save() {
        ActionListItem action = (ActionListItem) actionSpinner.getSelectedItem();
        // An action whose name is empty counts as no action.
        if (keyCode == unsetKeyCode || action == null || action.getName().isEmpty()) {
            Toast.makeText(this, R.string.keymap_incomplete, Toast.LENGTH_SHORT).show();
            return false;
        }
        // The remote control is chosen by device name. When editing without pressing a new key,
        // deviceName holds the stored remote's name, so the same remote is found again.
        long remoteControlId = remoteControlIdFor(deviceName, deviceDescriptor);
        boolean isLongPress = longPress.isChecked();
        if (currentKey != null) {
            // Removing the old binding first means that changing its key or action moves it rather
            // than copying it.
            remoteControlRepository.delete(currentKey.id);
        }
        // Leaves at most one binding per key and press type on this remote, while a short press
        // and a long press of the same key can coexist. Example: rebinding key 19 as a short press
        // replaces its old short-press action but keeps the 19 long-press binding.
        for (RemoteControlKey key : remoteControlRepository.getKeys(remoteControlId)) {
            if (key.key == keyCode && key.isLongPress == isLongPress) {
                remoteControlRepository.delete(key.id);
            }
        }
        remoteControlRepository.insertKey(new RemoteControlKey(0L, keyCode, action.getName(), isLongPress, false, remoteControlId));
        // Handlers are reset before finish, so open web views use the new map for their next key.
        resetInputHandlers();
        finish();
        return true;
    }

    /**
     * Matches by name only, and the first remote control with an equal name wins. If none matches,
     * a new one is inserted with this name and descriptor, and the id returned by the insert is
     * used.
     */
    private long remoteControlIdFor(String name, String descriptor) {
        for (RemoteControl remoteControl : remoteControlRepository.getRemoteControls()) {
            if (remoteControl.name.equals(name)) {
                return remoteControl.id;
            }
        }
        return remoteControlRepository.insertRemoteControl(new RemoteControl(0L, name, descriptor));
    }

    private void resetInputHandlers() {
        // With no manager injected there is nothing to reset, and save still finishes normally.
        if (webViewManager == null) {
            return;
        }
        Iterator<?> it = ((List<?>) ((WebViewManagerImpl) webViewManager).getAliveWebViews()).iterator();
        while (it.hasNext()) {
            ((DefaultInputHandler) ((BrowserWebView) it.next()).getInputHandler()).reset();
        }
    }
}
