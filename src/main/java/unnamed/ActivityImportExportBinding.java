/*
 * Looks up the import/export screen's buttons once from an inflated root.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.telvovia.stb.emu.pro.R;

/** Binding of activity_import_export: the export, import and restore buttons. */
public final class ActivityImportExportBinding extends ViewDataBinding {
    public final Button exportButton;
    public final Button importButton;
    public final Button restoreButton;

    public ActivityImportExportBinding(View root) {
        // Passes no binding component and no observed fields.
        super(null, root, 0);
        exportButton = root.findViewById(R.id.export_button);
        importButton = root.findViewById(R.id.import_button);
        restoreButton = root.findViewById(R.id.restore_button);
        // Stores this binding as the root's tag, where DataBindingUtil.getBinding finds it.
        setRootTag(root);
    }
}
