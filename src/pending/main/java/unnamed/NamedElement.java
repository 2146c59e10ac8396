/*
 * Serializable element with a backslash-prefixed path, a version, an optional payload, flags and a
 * count, reported as type 15. The read and write methods move fields through eo3; once a payload
 * is present, the fields after it go through the stream's e buffer. toTracks copies the op6
 * payload's entries into fh3 objects.
 */
package unnamed;

public final class NamedElement extends xv0 {
    public final String path;
    public int version;
    public bh6 payload;
    public final int marker;
    public int flags;
    public int count;

    public NamedElement(String name) {
        super();
        // The path is built by q3.i from a two-backslash string and the name.
        String prefixed = q3.i("\\\\", name);
        op6 container = new op6();
        this.path = prefixed;
        this.version = 1;
        this.payload = container;
        this.marker = -1;
        this.flags = 0;
        this.T = 0;
        this.U = 3;
    }

    @Override
    public final void readFields(eo3 input) throws fo3 {
        this.version = input.c();
        input.c();
        // A nonzero third value marks a payload; an s13 is created first if none exists.
        if (input.c() != 0) {
            if (this.payload == null) {
                this.payload = new s13(4);
            }
            // the remaining fields are read from the deferred buffer
            input = input.e;
            this.payload.v(input);
        }
        // When a payload was read, these reads come from input.e.
        input.c();
        this.flags = input.c();
        this.count = input.c();
    }

    @Override
    public final void writeFields(eo3 output) {
        output.i(this.path);
        String path = this.path;
        if (path != null) {
            output.l(path);
        }
        output.h(this.version);
        output.h(this.version);
        output.i(this.payload);
        bh6 payload = this.payload;
        if (payload != null) {
            // the remaining fields are written to the deferred buffer
            output = output.e;
            payload.A(output);
        }
        output.h(this.marker);
        output.h(this.flags);
    }

    @Override
    public final int getType() {
        return 15;
    }

    public final fl1[] toTracks() {
        op6 container = (op6) this.payload;
        fh3[] entries = new fh3[container.T];
        // Copies the first T entries of U, mapping fields T, U and V to e, k and s.
        for (int i = 0; i < container.T; i++) {
            np6 info = container.U[i];
            fh3 entry = new fh3();
            entry.e = info.T;
            entry.k = info.U;
            entry.s = info.V;
            entries[i] = entry;
        }
        return entries;
    }
}
