/*
 * Interpolates linearly between two values for animation. Kind 0 works on Rect corners, and any
 * other kind works on arrays of PathSegment parameters. For paths, the returned array is the
 * shared cachedPath. The next evaluate call overwrites it, so a caller that keeps a result must
 * copy it.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public final class PathAndRectEvaluator implements TypeEvaluator {
    public PathSegment[] cachedPath;
    public final int kind;

    @Override
    public Object evaluate(float fraction, Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Rect rect = (Rect) obj;
                Rect rect2 = (Rect) obj2;
                // Each edge moves separately and truncates toward zero, so left going from 0 to
                // 100 at fraction 0.25 gives 25, and from 0 to -10 it gives -2.
                int i = rect.left + ((int) ((rect2.left - rect.left) * fraction));
                int i2 = rect.top + ((int) ((rect2.top - rect.top) * fraction));
                int i3 = rect.right + ((int) ((rect2.right - rect.right) * fraction));
                int i4 = rect.bottom + ((int) ((rect2.bottom - rect.bottom) * fraction));
                // The cache field doubles as the reusable Rect for this evaluator kind.
                Rect rect3 = (Rect) (Object) this.cachedPath;
                // While the field is null, each call returns a new Rect.
                if (rect3 == null) {
                    return new Rect(i, i2, i3, i4);
                }
                rect3.set(i, i2, i3, i4);
                return (Rect) (Object) this.cachedPath;
            default:
                PathSegment[] pathSegmentArr = (PathSegment[]) obj;
                PathSegment[] pathSegmentArr2 = (PathSegment[]) obj2;
                // The two paths must match as checked by Checks.areCompatible, or an
                // IllegalArgumentException is thrown.
                if (!Checks.areCompatible(pathSegmentArr, pathSegmentArr2)) {
                    throw new IllegalArgumentException("Can't interpolate between two incompatible pathData");
                }
                // The cache is rebuilt as a deep copy of the start path only when its shape no
                // longer matches, so paths of the same shape reuse one array.
                if (!Checks.areCompatible(this.cachedPath, pathSegmentArr)) {
                    this.cachedPath = Checks.deepCopy(pathSegmentArr);
                }
                for (int i5 = 0; i5 < pathSegmentArr.length; i5++) {
                    PathSegment target = this.cachedPath[i5];
                    PathSegment from = pathSegmentArr[i5];
                    PathSegment to = pathSegmentArr2[i5];
                    // The command type comes from the start segment, and only the numbers are
                    // blended.
                    target.type = from.type;
                    for (int j = 0; j < from.params.length; j++) {
                        float start = (1.0f - fraction) * from.params[j];
                        // Linear blend, so from 10 to 20 at fraction 0.3 gives 7 + 6 = 13.
                        target.params[j] = to.params[j] * fraction + start;
                    }
                }
                return this.cachedPath;
        }
    }

    /**
     * Kind 0 selects Rect interpolation, and any other value selects path interpolation.
     */
    public PathAndRectEvaluator(int i) {
        this.kind = i;
    }
}
