/*
 * Abstract ViewDataBinding base that keeps a nested binding and registers one local observable
 * field with the superclass.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBindingBase extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    public final ViewDataBinding bindingData;

    public ViewBindingBase(Object _bindingComponent, View _root, ViewDataBinding bindingData) {
        super(_bindingComponent, _root, 1);
        this.bindingData = bindingData;
    }
}
