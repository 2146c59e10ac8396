/*
 * Implements ParamBinder2 by dispatching every bind call on `mode`. Mode 0 records values into a
 * List, and any other mode forwards the call to the SQLiteProgram. Bind indices are 1-based, as in
 * SQLite, on both paths.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

import java.util.List;

public class SqliteBinder implements ParamBinder2 {
    // Mode 0 collects bound values into a List; otherwise values are bound to the SQLiteProgram.
    public final int mode = 1;
    /**
     * Its real type depends on mode: a List in mode 0, an SQLiteProgram otherwise; each method
     * casts it at the point of use.
     */
    public final Object delegate;

    public SqliteBinder(SQLiteProgram delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    public final void bindDouble2(int i, double d) {
        switch (this.mode) {
            case 0:
                setValue(i, Double.valueOf(d));
                return;
            default:
                ((SQLiteProgram) this.delegate).bindDouble(i, d);
                return;
        }
    }

    public final void bindBlob2(int i, byte[] bArr) {
        switch (this.mode) {
            case 0:
                setValue(i, bArr);
                return;
            default:
                ((SQLiteProgram) this.delegate).bindBlob(i, bArr);
                return;
        }
    }

    @Override // unnamed.ParamBinder2
    public final void bindString2(int i, String value) {
        switch (this.mode) {
            case 0:
                // A null string is rejected on both paths before anything is bound.
                Intrinsics.checkNotNullParameter(value, "value");
                setValue(i, value);
                return;
            default:
                Intrinsics.checkNotNullParameter(value, "value");
                ((SQLiteProgram) this.delegate).bindString(i, value);
                return;
        }
    }

    @Override // unnamed.ParamBinder2
    public final void bindNull2(int i) {
        switch (this.mode) {
            case 0:
                setValue(i, null);
                return;
            default:
                ((SQLiteProgram) this.delegate).bindNull(i);
                return;
        }
    }

    @Override // unnamed.ParamBinder2
    public final void bindLong2(int i, long j) {
        switch (this.mode) {
            case 0:
                setValue(i, Long.valueOf(j));
                return;
            default:
                ((SQLiteProgram) this.delegate).bindLong(i, j);
                return;
        }
    }

    @Override // unnamed.ParamBinder2
    public final void close() {
        // In list mode there is nothing to release, so close is a no-op.
        switch (this.mode) {
            case 0:
                return;
            default:
                ((SQLiteProgram) this.delegate).close();
                return;
        }
    }

    /**
     * Converts the 1-based index to a 0-based slot, pads the list with nulls up to that slot, then
     * overwrites it. E.g. for an empty list and i=3, three nulls are added and slot 2 is set. Gaps
     * stay null, and i of 0 or less gives slot -1, which set rejects.
     */
    public final void setValue(int i, Object obj) {
        int i2 = i - 1;
        List list = (List) this.delegate;
        if (i2 >= list.size()) {
            int size = list.size();
            if (size <= i2) {
                while (true) {
                    list.add(null);
                    if (size == i2) {
                        break;
                    } else {
                        size++;
                    }
                }
            }
        }
        list.set(i2, obj);
    }
}
