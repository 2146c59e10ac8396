/*
 * Abstract data-binding base that passes its arguments to ViewDataBinding and carries a public,
 * mutable DrawerItem state field.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBindingDialog extends ViewDataBinding {
    public static final int FLAG_DEFAULT = 0;
    public DrawerItem state;

    public BaseBindingDialog(Object obj, View view, int i) {
        super(obj, view, i);
    }

}
