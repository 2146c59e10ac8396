/*
 * A Kotlin one-argument function that applies the FrameLayout params given at construction to the
 * SurfaceView it receives and returns Unit. The same params object is applied on every call.
 */
package unnamed;

import android.view.SurfaceView;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SurfaceLayoutParamsSetter extends Lambda implements Function1 {
    final FrameLayout.LayoutParams params;

    public SurfaceLayoutParamsSetter(FrameLayout.LayoutParams layoutParams) {
        super(1);
        this.params = layoutParams;
    }

    @Override
    public final Object invoke(Object obj) {
        SurfaceView surfaceView = (SurfaceView) obj;
        Intrinsics.checkNotNullParameter(surfaceView, "it");
        surfaceView.setLayoutParams(this.params);
        return Unit.INSTANCE;
    }
}
