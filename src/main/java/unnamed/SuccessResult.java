/*
 * Result variant that wraps one value; its equality, hash code and text all come from that value
 * alone.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SuccessResult implements Result {

    public final Object data;

    public SuccessResult(Object data) {
        this.data = data;
    }

    /**
     * Two results are equal when their values are equal, and two null values count as equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SuccessResult)) {
            return false;
        } else {
            SuccessResult sg = (SuccessResult)o;
            if (!Intrinsics.areEqual(this.data, sg.data)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * A null value hashes to 0, which matches equals treating two nulls as equal.
     */
    @Override
    public final int hashCode() {
        Object data = this.data;
        return data == null ? 0 : data.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(data=" + this.data + ')';
    }
}
