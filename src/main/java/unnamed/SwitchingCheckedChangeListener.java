package unnamed;

import android.widget.CompoundButton;

import com.telvovia.stbemu.keymap.KeymapActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The kind value chooses the branch. 1 reloads the adapter, and any other value calls reload
 * on the keymap activity. The target must be of the type that branch casts to.
 */
public final class SwitchingCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public SwitchingCheckedChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 1:
                UpdateListAdapter updateListAdapter = (UpdateListAdapter) this.target;
                Intrinsics.checkNotNullParameter(updateListAdapter, "$adapter");
                Intrinsics.checkNotNullParameter(compoundButton, "<anonymous parameter 0>");
                // The new checked state is passed straight through as the load argument.
                updateListAdapter.loadItems(z);
                return;
            default:
                KeymapActivity keymapActivity = (KeymapActivity) this.target;
                Intrinsics.checkNotNullParameter(keymapActivity, "this$0");
                keymapActivity.reload(z);
                return;
        }
    }
}
