/*
 * Lazily walks a view tree depth-first, yielding each view before recursing into every child of a
 * ViewGroup in index order.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

internal fun AllViewsCoroutine(view: View): Sequence<View> {
        return sequence {
            yield(view)
            if (view is ViewGroup) {
                yieldAll(sequence {
                    for (index in 0 until view.childCount) {
                        yieldAll(AllViewsCoroutine(view.getChildAt(index)))
                    }
                })
            }
        }
    }
