/*
 * Runs one of several deferred actions chosen by an integer id, using up to three captured objects
 * cast back to the types that id expects. The fields are final, so the captured values cannot
 * change after construction. Ids 10, 19 and 20 forward a media format change to a listener, start
 * playback, and show a password dialog. An id with no matching case makes run return without doing
 * anything.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.room.QueryInterceptorDatabase;

import com.telvovia.stb.emu.pro.R;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Pattern;

import org.json.JSONObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable2 implements Runnable {
    /**
     * Selects the branch in run; each of the three Object fields must hold the type that branch
     * casts to, or run throws ClassCastException.
     */
    public final int id;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunnable2(int id, Object first, Object second, Object third) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
    }


    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 10:
                MediaSourceEventListener.EventDispatcher pair2 = (MediaSourceEventListener.EventDispatcher) this.first;
                MediaSourceEventListener forwardListener = (MediaSourceEventListener) this.second;
                MediaLoadData loadData = (MediaLoadData) this.third;
                // The dispatcher supplies the window index and media period id, so the listener
                // gets the load data tagged with the period it belongs to.
                forwardListener.onDownstreamFormatChanged(pair2.windowIndex, pair2.mediaPeriodId, loadData);
                return;
            case 12:
                QueryInterceptorDatabase queryExecutor = (QueryInterceptorDatabase) this.first;
                String str2 = (String) this.second;
                List list2 = (List) this.third;
                Intrinsics.checkNotNullParameter(queryExecutor, "this$0");
                Intrinsics.checkNotNullParameter(str2, "$sql");
                Intrinsics.checkNotNullParameter(list2, "$inputArguments");
                throw null;
            case 19:
                Player player = (Player) this.first;
                FileMetadata fileMetadata = (FileMetadata) this.second;
                StreamSettings streamSettings = (StreamSettings) this.third;
                // A null metadata or settings object throws here, before play is reached.
                Intrinsics.checkNotNullParameter(fileMetadata, "$fileMetadata");
                Intrinsics.checkNotNull(streamSettings);
                player.play(fileMetadata, streamSettings);
                return;
            case 20:
                Context context = (Context) this.first;
                PasswordUtils passwordPrompt = (PasswordUtils) this.second;
                Function0 action = (Function0) this.third;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(passwordPrompt, "this$0");
                Intrinsics.checkNotNullParameter(action, "$action");
                // The dialog is built on the given context, so that context must be able to show a
                // window.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setTitle(context.getString(R.string.password_required_title));
                alertDialogBuilder.setMessage(R.string.password_required_msg);
                EditText editText = new EditText(context);
                alertDialogBuilder.setView(editText);
                // The Ok handler gets the input field together with the prompt object, the action
                // and the context, so whatever is done with the typed text happens in that
                // listener, not here.
                alertDialogBuilder.setPositiveButton("Ok", new PasswordClickListener(editText, passwordPrompt, action, context));
                DialogClickListener dialogClickListener = new DialogClickListener(15);
                alertDialogBuilder.setNegativeButton("Cancel", dialogClickListener);
                // Showing the dialog does not wait for the user's answer, so run returns at once.
                alertDialogBuilder.create().show();
                return;
        }
    }
}
