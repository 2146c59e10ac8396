package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.telvovia.stbemu.views.WebViewParent;

/** Base of the video player fragment's binding: its root frame and the portal's web view parent. */
public abstract class VideoPlayerFragmentBindingBase extends ViewDataBinding {
    public final FrameLayout rootFrame;
    public final WebViewParent webViewParent;

    protected VideoPlayerFragmentBindingBase(Object bindingComponent, View root, FrameLayout rootFrame, WebViewParent webViewParent) {
        super(bindingComponent, root, 1);
        this.rootFrame = rootFrame;
        this.webViewParent = webViewParent;
    }
}
