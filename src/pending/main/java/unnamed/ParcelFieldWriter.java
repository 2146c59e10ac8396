/*
 * Writes and scans numbered fields in an Android Parcel, where each field begins with an int slot
 * for its length followed by its field number. startField records each header position in offsets
 * and, when the next field starts, goes back to fill in the previous field's length. skipToField
 * reads headers from currentPos up to endPos, jumping ahead by each stored length. child makes a
 * nested writer over a sub-range with a deeper indent prefix.
 */
package unnamed;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelFieldWriter extends he6
{
    public final int endPos;
    public int lastField;
    public final String prefix;
    public final Parcel parcel;
    /**
     * -1 means no field is open, so the first startField has nothing to backfill.
     */
    public int currentField;
    public int currentPos;
    public final int startPos;
    public final SparseIntArray offsets;
    
    public ParcelFieldWriter(final Parcel parcel, final int startPos, final int endPos, final String prefix, final yl yl, final yl yl2, final yl yl3) {
        super(yl, yl2, yl3);
        this.offsets = new SparseIntArray();
        this.currentField = -1;
        this.lastField = -1;
        this.parcel = parcel;
        this.startPos = startPos;
        this.endPos = endPos;
        this.currentPos = startPos;
        this.prefix = prefix;
    }
    
    /**
     * Covers the parcel from its current position to its data size, with an empty prefix and fresh
     * yl objects.
     */
    public ParcelFieldWriter(final Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new yl(), new yl(), new yl());
    }
    
    @Override
    public final ParcelFieldWriter child() {
        final Parcel parcel = this.parcel;
        final int dataPosition = parcel.dataPosition();
        final int currentPos = this.currentPos;
        // The child's range ends at currentPos, or at this writer's endPos if nothing has been
        // skipped yet; it shares the same three inherited objects and adds two spaces to the
        // prefix.
        return new ParcelFieldWriter(parcel, dataPosition, (currentPos == this.startPos) ? this.endPos : currentPos, StringUtils.concat(new StringBuilder(), this.prefix, "  "), this.a, this.b, this.c);
    }
    
    @Override
    public final boolean skipToField(final int n) {
        while (this.currentPos < this.endPos) {
            final int lastField = this.lastField;
            if (lastField == n) {
                return true;
            }
            // Stops early when the last field number read compares greater as decimal text; for
            // example, 3 against 20 stops because "3" sorts after "20".
            if (String.valueOf(lastField).compareTo(String.valueOf(n)) > 0) {
                return false;
            }
            final int currentPos = this.currentPos;
            final Parcel parcel = this.parcel;
            parcel.setDataPosition(currentPos);
            final int size = parcel.readInt();
            this.lastField = parcel.readInt();
            this.currentPos += size;
        }
        return this.lastField == n;
    }
    
    @Override
    public final void startField(final int currentField) {
        final int previousField = this.currentField;
        final SparseIntArray offsets = this.offsets;
        final Parcel parcel = this.parcel;
        if (previousField >= 0) {
            // Write the finished field's length into its header
            final int value = offsets.get(previousField);
            final int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(value);
            // The length counts from the header start, so a field with 4 payload bytes gets 4 + 8
            // = 12, matching the jump skipToField makes.
            parcel.writeInt(dataPosition - value);
            parcel.setDataPosition(dataPosition);
        }
        this.currentField = currentField;
        offsets.put(currentField, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(currentField);
    }
}
