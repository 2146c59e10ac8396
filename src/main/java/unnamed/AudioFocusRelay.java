/*
 * Forwards each audio focus change to the wrapped listener on the looper thread of the given
 * handler; the change travels as arg1 of a message tagged with CALLBACK_ID and is unpacked in
 * handleMessage.
 */
package unnamed;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;

// Re-posts audio focus changes onto the looper of the given handler
public final class AudioFocusRelay implements Handler.Callback, AudioManager.OnAudioFocusChangeListener {
    private static final int CALLBACK_ID = 2782386;
    public final Handler handler;
    public final AudioManager.OnAudioFocusChangeListener listener;

    public AudioFocusRelay(AudioManager.OnAudioFocusChangeListener listener, Handler source) {
        this.listener = listener;
        // A new handler on the source's looper with this object as its callback, so handleMessage
        // runs on that thread.
        this.handler = new Handler(source.getLooper(), this);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == CALLBACK_ID) {
            this.listener.onAudioFocusChange(msg.arg1);
            return true;
        }
        return false;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        Handler handler = this.handler;
        handler.sendMessage(Message.obtain(handler, CALLBACK_ID, focusChange, 0));
    }
}
