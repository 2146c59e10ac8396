/*
 * Places an anchor in a span of length size and turns positions into offsets from it, snapping to
 * optional min and max bounds. update stores the bounds and caches minOffset and maxOffset from
 * the anchor that computeOffset derives. computeAnchorDelta clamps with those cached values, so
 * they reflect the fields as of the last update call. Integer.MIN_VALUE or Integer.MAX_VALUE in a
 * bound means that side has no bound, and reversed swaps which gravity bit, 1 or 2, governs each
 * side.
 */
package unnamed;

public final class AnchorLayout {
    public int anchorFlags;
    public int gravityFlags;
    public int maxBound;
    public int maxOffset;
    public int minBound;
    public int minOffset;
    public int offset;
    public float percent;
    public boolean reversed;
    public int size;
    public int paddingEnd;
    public int paddingStart;

    public AnchorLayout() {
        this.anchorFlags = 2;
        this.gravityFlags = 3;
        this.offset = 0;
        this.percent = 50.0F;
        this.minBound = Integer.MIN_VALUE;
        this.maxBound = Integer.MAX_VALUE;
    }

    /**
     * Non-reversed, a negative offset counts back from size. Reversed, a non-negative offset
     * counts back from size and a negative one is negated. Example with size 200: offset 0 and
     * percent 50 give 100 either way, and offset 30 with percent -1 gives 30, or 170 when
     * reversed.
     */
    public final int computeOffset() {
        int result;
        if (this.reversed) {
            int start = this.offset;
            if (start >= 0) {
                result = this.size - start;
            } else {
                result = -start;
            }
            float percent = this.percent;
            // A percent of exactly -1 turns the percentage term off; the int cast truncates the
            // term toward zero.
            if (percent != -1) {
                result -= (int) ((this.size * percent) / (float) 100);
            }
        } else {
            result = this.offset;
            if (result < 0) {
                result += this.size;
            }
            float percent = this.percent;
            if (percent != -1) {
                result += (int) ((this.size * percent) / (float) 100);
            }
        }
        return result;
    }

    public final int computeAnchorDelta(int position) {
        int parentSize = this.size;
        int anchor = computeOffset();
        int minBound = this.minBound;
        int minIgnored = (minBound == Integer.MIN_VALUE) ? 1 : 0;
        int maxBound = this.maxBound;
        int maxIgnored = (maxBound == Integer.MAX_VALUE) ? 1 : 0;
        // Snaps to the min bound when one is set, the min side's gravity bit is on, and the
        // position is no farther past minBound than the anchor is past paddingStart. Example:
        // anchor 100, paddingStart 0, minBound 40 and position 120 give 80 <= 100, so the result
        // is 40.
        if ((minIgnored == 0) && (((this.reversed ? 2 : 1) & this.gravityFlags) != 0) && (position - minBound <= anchor - this.paddingStart)) {
            int delta = minBound - this.paddingStart;
            if (!(maxIgnored == 0)) {
                return delta;
            }
            int maxOffset = this.maxOffset;
            return (delta > maxOffset ? maxOffset : delta);
        }
        // Mirror case for the max side; maxBound - (size - paddingEnd) equals the value update
        // first assigns to maxOffset.
        if ((maxIgnored == 0) && (((this.reversed ? 1 : 2) & this.gravityFlags) != 0) && (maxBound - position <= parentSize - anchor - this.paddingEnd)) {
            int pos = parentSize - this.paddingEnd;
            int delta = maxBound - pos;
            if (!(minIgnored == 0)) {
                return delta;
            }
            int minOffset = this.minOffset;
            return (delta < minOffset ? minOffset : delta);
        }
        // No snap applies, so position 150 with anchor 100 gives 50.
        return position - anchor;
    }

    public final void update(int minBound, int maxBound, int parentStart, int parentEnd) {
        this.minBound = minBound;
        this.maxBound = maxBound;
        int parentSize = (this.size - this.paddingStart) - this.paddingEnd;
        int anchor = computeOffset();
        boolean minIgnored = this.minBound == Integer.MIN_VALUE;
        boolean maxIgnored = this.maxBound == Integer.MAX_VALUE;
        if (!minIgnored) {
            if ((this.gravityFlags & (this.reversed ? 2 : 1)) != 0) {
                this.minOffset = this.minBound - this.paddingStart;
            } else {
                this.minOffset = parentStart - anchor;
            }
        }
        if (!maxIgnored) {
            if ((this.gravityFlags & (this.reversed ? 1 : 2)) != 0) {
                this.maxOffset = (this.maxBound - this.paddingStart) - parentSize;
            } else {
                this.maxOffset = parentEnd - anchor;
            }
        }
        // The reconciliation below needs both bounds, and it leaves minOffset <= maxOffset
        // whenever gravityFlags has bit 1 or 2.
        if (minIgnored || maxIgnored) {
            return;
        }
        // A matching anchorFlags bit may lower minOffset to parentEnd - anchor or raise maxOffset
        // to parentStart - anchor, and the other offset is then moved to keep the pair ordered.
        // Gravity bit 1 is tested first, so with the default value 3 the bit-2 branch never runs.
        if (!this.reversed) {
            if ((this.gravityFlags & 1) != 0) {
                if ((this.anchorFlags & 1) != 0) {
                    this.minOffset = Math.min(this.minOffset, (parentEnd - anchor));
                }
                this.maxOffset = Math.max(this.minOffset, this.maxOffset);
            } else if ((this.gravityFlags & 2) != 0) {
                if ((this.anchorFlags & 2) != 0) {
                    this.maxOffset = Math.max(this.maxOffset, (parentStart - anchor));
                }
                this.minOffset = Math.min(this.minOffset, this.maxOffset);
            }
        } else {
            if ((this.gravityFlags & 1) != 0) {
                if ((this.anchorFlags & 1) != 0) {
                    this.maxOffset = Math.max(this.maxOffset, (parentStart - anchor));
                }
                this.minOffset = Math.min(this.minOffset, this.maxOffset);
            } else if ((this.gravityFlags & 2) != 0) {
                if ((this.anchorFlags & 2) != 0) {
                    this.minOffset = Math.min(this.minOffset, (parentEnd - anchor));
                }
                this.maxOffset = Math.max(this.minOffset, this.maxOffset);
            }
        }
    }

    @Override
    public final String toString() {
        return " min:" + this.minBound + " " + this.minOffset + " max:" + this.maxBound + " " + this.maxOffset;
    }
}
