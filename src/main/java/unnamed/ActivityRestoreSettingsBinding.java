/*
 * Holds the backup-file RecyclerView found in the inflated root.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovia.stb.emu.pro.R;

/** Binding of activity_restore_settings: the list of backup files. */
public final class ActivityRestoreSettingsBinding extends ViewDataBinding {
    public final RecyclerView list;

    public ActivityRestoreSettingsBinding(View root) {
        // Passes no binding component and no observed fields.
        super(null, root, 0);
        list = root.findViewById(R.id.list);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        setRootTag(root);
    }
}
