/*
 * Wraps an InputConnection so committed content goes to a listener first and reaches the wrapped
 * connection only when the listener declines it.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentCommitConnection extends InputConnectionWrapper {

  public final ContentCommitListener listener;

  public ContentCommitConnection(InputConnection target, ContentCommitListener listener) {
    super(target, false);
    this.listener = listener;
  }

  @Override
  public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
    ContentInfoWrapper inputContentInfoCompat;
    // Below API 25, or when the info is null, the listener receives null, yet the original info
    // still goes to the wrapped connection if the listener returns false.
    if (inputContentInfo != null
        && Build.VERSION.SDK_INT >= 25) {
      inputContentInfoCompat =
          new ContentInfoWrapper(new InputContentInfoHolder(inputContentInfo), 7);
    } else {
      inputContentInfoCompat = null;
    }
    if (listener.onCommitContent(inputContentInfoCompat, flags, opts)) {
      return true;
    }
    return super.commitContent(inputContentInfo, flags, opts);
  }
}
