package unnamed;

import android.content.Intent;

/** One queued work item: its intent, and complete() to mark it complete. */
public interface WorkItem {
    Intent getIntent();

    void complete();
}
