package unnamed;

import android.content.Intent;

/** One queued work item: its intent, and a() to mark it complete. */
public interface so2 {
    Intent getIntent();

    void a();
}
