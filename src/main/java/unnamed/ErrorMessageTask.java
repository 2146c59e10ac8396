package unnamed;

import android.widget.Toast;

/** Shows a player error message to the user, on the thread it is posted to. */
public final class ErrorMessageTask implements Runnable {
    public final MediaPlayerHelperImpl helper;
    public final int messageId;

    public ErrorMessageTask(MediaPlayerHelperImpl helper, int messageId) {
        this.helper = helper;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        Toast.makeText(helper.context, messageId, Toast.LENGTH_LONG).show();
    }
}
