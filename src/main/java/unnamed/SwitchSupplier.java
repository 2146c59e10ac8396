/*
 * Maps a numeric selector to a fixed value: a player class, an empty array, a loopback address, a
 * preset remote-control key list, a new empty set, or a form content type. get() builds each value
 * when called, and only case 8 builds objects that depend on one another. Values 0 to 10 have
 * their own cases, and any other value falls to the logged default.
 */
package unnamed;

import android.view.KeyEvent;

import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2;
import com.telvovia.stbemu.core.player.ijk.impl.IjkPlayer;
import com.telvovia.stbemu.core.player.mpv.impl.MpvPlayer;
import com.telvovia.stbemu.core.player.vlc.impl.VlcPlayer;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.Supplier;

public final class SwitchSupplier implements Supplier {

    /**
     * Fixed at construction, so each instance always returns the same kind of value.
     */
    public final int type;

    public SwitchSupplier(int type) {
        this.type = type;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return ExoPlayer2.class;

            case 1:
                return IjkPlayer.class;

            case 2:
                return VlcPlayer.class;

            case 3:
                return MpvPlayer.class;

            // Selectors 4 and 5 both return StubPlayer.class.
            case 4:
                return StubPlayer.class;

            case 5:
                return StubPlayer.class;

            // A new zero-length array is built on each call, not a shared constant.
            case 6:
                return new String[0];

            case 7:
                return "127.0.0.1";

            // KEYCODE_BACK gets two bindings: BTN_EXIT, and APP_EXIT with the flag true. ENTER
            // and DPAD_CENTER both mean OK, and MEDIA_PLAY_PAUSE and MEDIA_PLAY both mean
            // play/pause.
            case 8:
                // Default key bindings of the preset remote control.
                RemoteControlKey[] bindings = new RemoteControlKey[6];
                bindings[0] = DefaultInputHandler.bindKey(KeyEvent.KEYCODE_BACK, RemoteKey.BTN_EXIT, false);
                bindings[1] = DefaultInputHandler.bindKey(KeyEvent.KEYCODE_BACK, AppAction.APP_ACTION_APP_EXIT, true);
                bindings[2] = DefaultInputHandler.bindKey(KeyEvent.KEYCODE_ENTER, RemoteKey.BTN_OK, false);
                bindings[3] = DefaultInputHandler.bindKey(KeyEvent.KEYCODE_DPAD_CENTER, RemoteKey.BTN_OK, false);
                bindings[4] = DefaultInputHandler.bindKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, RemoteKey.BTN_VIDEO_PLAY_PAUSE, false);
                bindings[5] = DefaultInputHandler.bindKey(KeyEvent.KEYCODE_MEDIA_PLAY, RemoteKey.BTN_VIDEO_PLAY_PAUSE, false);
                // The same list is stored on the preset and in the returned entry, so both see the
                // same six bindings.
                List keys = Arrays.asList(bindings);
                KeyPreset preset = new KeyPreset(2, 0);
                RemoteControl remoteControl = new RemoteControl(0L, "-preset-", "");
                // The preset and the returned entry share this one RemoteControl instance.
                preset.remoteControl = remoteControl;
                if (keys == null) {
                    throw new NullPointerException("keys is marked non-null but is null");
                }
                preset.keys = keys;
                // The result always holds exactly one entry, pairing the preset remote control
                // with its bindings.
                return Collections.singletonList(new RemoteControlEntry(remoteControl, keys));

            // Selectors 9 and 10 each return a new mutable empty set on every call.
            case 9:
                return new HashSet<>();

            case 10:
                return new HashSet<>();

            default:
                // Any selector outside 0 to 10, negative ones included, logs under the given tag
                // and still returns a value rather than throwing.
                LogTree logger = AppLogger.forest;
                logger.tag("gk3");
                logger.d("Content type not found.");
                return "application/x-www-form-urlencoded";
        }
    }
}
