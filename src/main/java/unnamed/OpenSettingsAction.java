/*
 * Zero-argument callback that opens SaveRestoreSettingsActivity from the context of the drawer
 * adapter it was built with, then returns Unit as Function0 requires.
 */
package unnamed;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity;

public final class OpenSettingsAction extends Lambda implements Function0 {
    final DrawerListAdapter drawerAdapter;

    public OpenSettingsAction(DrawerListAdapter drawerListAdapter) {
        super(0);
        this.drawerAdapter = drawerListAdapter;
    }

    @Override
    public final Object invoke() {
        DrawerListAdapter drawerListAdapter = this.drawerAdapter;
        // The adapter's context is read at invocation time, so the context it holds at that moment
        // decides where the activity starts.
        Intent intent = new Intent(drawerListAdapter.getContext(), SaveRestoreSettingsActivity.class);
        drawerListAdapter.getContext().startActivity(intent);
        return Unit.INSTANCE;
    }
}
