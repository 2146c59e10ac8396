/*
 * These tests bind remote-control keys through NewKeymapActivity and read the outcome from
 * RemoteControlRepository, taken from ComponentHolder's component. bind sends a key, moves focus
 * with an arrow, picks an action in the spinner and saves. keysWithCode then scans every key of
 * every remote control for the key code. The tests cover adding, deleting through the edit
 * screen's confirm dialog, replacing on a second bind, and refusing to save without an action.
 * Each test uses its own key code.
 */
package com.telvovia.stbemu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Spinner;

import org.robolectric.RuntimeEnvironment;

import com.telvovia.stb.emu.pro.R;
import com.telvovia.stbemu.keymap.NewKeymapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionListItem;
import unnamed.ComponentHolder;
import unnamed.RemoteControl;
import unnamed.RemoteControlKey;
import unnamed.RemoteControlRepository;

@RunWith(RobolectricTestRunner.class)
public class KeymapTest {

    private static RemoteControlRepository repository() {
        return (RemoteControlRepository) ComponentHolder.component.remoteControlRepositoryProvider.get();
    }

    /**
     * Collects the keys across all remote controls whose code matches. Empty means the key is
     * unbound, and more than one would mean a duplicate binding.
     */
    private static List<RemoteControlKey> keysWithCode(int keyCode) {
        List<RemoteControlKey> found = new ArrayList<>();
        for (RemoteControl remoteControl : repository().getRemoteControls()) {
            for (RemoteControlKey key : repository().getKeys(remoteControl.id)) {
                if (key.key == keyCode) {
                    found.add(key);
                }
            }
        }
        return found;
    }

    /** Opens the new binding screen, presses keyCode (then an arrow) and picks the action named action. */
    private static NewKeymapActivity bind(int keyCode, String action) {
        NewKeymapActivity screen = Robolectric.buildActivity(NewKeymapActivity.class).setup().get();
        // Calls onKeyDown directly rather than dispatching the event through the view tree.
        screen.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        // focus has left the key field: an arrow moves it and is not taken as the key
        screen.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        Spinner actions = screen.findViewById(R.id.action_spinner);
        // Selects the last item whose name matches. If none matches, as with an empty name, the
        // spinner keeps its initial selection. The cast assumes every item is an ActionListItem.
        for (int i = 0; i < actions.getCount(); i++) {
            if (((ActionListItem) actions.getItemAtPosition(i)).getName().equals(action)) {
                actions.setSelection(i);
            }
        }
        screen.findViewById(R.id.save_button).performClick();
        // Runs what the save posted, so callers can query the repository right away.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void keyBindingIsAddedAndRemoved() {
        assertTrue(bind(KeyEvent.KEYCODE_PROG_RED, "BTN_RED").isFinishing());
        List<RemoteControlKey> added = keysWithCode(KeyEvent.KEYCODE_PROG_RED);
        assertEquals(1, added.size());
        assertEquals("BTN_RED", added.get(0).action);

        // The key id and its remote control id open the screen on the existing binding, where the
        // delete button applies.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), NewKeymapActivity.class)
                .putExtra(NewKeymapActivity.EXTRA_KEY_ID, added.get(0).id)
                .putExtra(NewKeymapActivity.EXTRA_REMOTE_CONTROL_ID, added.get(0).remoteControlId);
        NewKeymapActivity screen = Robolectric.buildActivity(NewKeymapActivity.class, edit).setup().get();
        screen.findViewById(R.id.delete_button).performClick();
        // Delete asks for confirmation, and the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        assertTrue(keysWithCode(KeyEvent.KEYCODE_PROG_RED).isEmpty());
    }

    @Test
    public void bindingAKeyAgainReplacesItsAction() {
        bind(KeyEvent.KEYCODE_PROG_GREEN, "BTN_GREEN");
        // Binding the same code again must update the one stored key rather than add a second.
        bind(KeyEvent.KEYCODE_PROG_GREEN, "APP_ACTION_APP_EXIT");
        List<RemoteControlKey> keys = keysWithCode(KeyEvent.KEYCODE_PROG_GREEN);
        assertEquals(1, keys.size());
        assertEquals("APP_ACTION_APP_EXIT", keys.get(0).action);
    }

    @Test
    public void nothingIsSavedWithoutAnAction() {
        NewKeymapActivity screen = bind(KeyEvent.KEYCODE_PROG_BLUE, "");
        // A screen that is not finishing stayed open because the save was refused.
        assertFalse(screen.isFinishing());
        assertTrue(keysWithCode(KeyEvent.KEYCODE_PROG_BLUE).isEmpty());
    }
}
