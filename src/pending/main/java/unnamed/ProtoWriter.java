/*
 * Wraps one target object whose runtime type depends on the constructor, and each method casts
 * target to the type it needs, so a call that does not match the target's type throws
 * ClassCastException. With an ra0 stream it writes protobuf-style fields: a tag carrying the field
 * number and wire type (0 varint, 2 length-delimited, 3 and 4 group start and end), then the
 * value. With a ByteArrayOutputStream it appends raw bytes; with a map it looks up a nested cache;
 * with an XmlHttpRequestBridge it forwards response callbacks.
 */
package unnamed;

import j$.util.Objects;
import j$.util.concurrent.ConcurrentHashMap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

public final class ProtoWriter implements j40, b40 {
    public final Object target;

    public ProtoWriter(final Object inner) {
        this.target = inner;
    }

    // 3 selects a byte buffer, any other value a descriptor cache
    public ProtoWriter(final int kind) {
        if (kind != 3) {
            this.target = new ConcurrentHashMap<>(16);
            return;
        }
        this.target = new ByteArrayOutputStream();
    }

    /**
     * Stores this writer back into output.k, which writeGroup and writeMessage pass to
     * parserFactory.h, so nested messages are written through the same writer.
     */
    public ProtoWriter(final ra0 output) {
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.target = output;
        output.k = this;
    }

    public static ProtoWriter newBuffer() {
        return new ProtoWriter(new ByteArrayOutputStream());
    }

    public void writeUInt64(
            final int fieldNumber,
            final long value
    ) throws sa0 {
        ((ra0) this.target).u0(fieldNumber, value);
    }

    /**
     * Only the lq4 response reaches the bridge; resp is not used.
     */
    @Override
    public void a(
            final ii4 resp,
            final lq4 httpResp
    ) {
        ((XmlHttpRequestBridge) this.target).onResponse(httpResp);
    }

    @Override
    public void b(
            final ii4 resp,
            final IOException err
    ) {
        // A failed call sets the bridge status to -1 and clears currentCall.
        final XmlHttpRequestBridge bridge = (XmlHttpRequestBridge) this.target;
        bridge.setStatus(-1);
        bridge.currentCall = null;
        Objects.toString(resp.k);
        err.getMessage();
    }

    /**
     * ByteArrayOutputStream.toByteArray returns a copy, so later writes do not change the returned
     * array.
     */
    public byte[] toByteArray2() {
        return ((ByteArrayOutputStream) this.target).toByteArray();
    }

    public void writeEncoded(final nd1 value) {
        try {
            ((ByteArrayOutputStream) this.target).write(value.getEncoded());
        } catch (final Exception ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }

    /**
     * A null array makes write throw NullPointerException, which the catch rethrows wrapped in a
     * RuntimeException.
     */
    public void writeRawBytes(final byte[] bytes) {
        try {
            ((ByteArrayOutputStream) this.target).write(bytes);
        } catch (final Exception ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }

    /**
     * Looks up twice: descriptor selects an inner map, then key selects the value; gives null when
     * no inner map exists, and a null descriptor makes ConcurrentHashMap.get throw.
     */
    public Object getCached(final z35 descriptor, final h61 key) {
        final Map map = (Map) ((Map) this.target).get(descriptor);
        return map != null ? map.get(key) : null;
    }

    @Override
    public Type h() {
        return (Type) this.target;
    }

    /**
     * Returns the xc0 right after giving call a wc0 built from tag 1, this writer and that xc0.
     */
    @Override
    public Object i(final vt3 call) {
        final xc0 future = new xc0(call);
        call.P(new wc0(1, this, future));
        return future;
    }

    /**
     * Big-endian order: 0x01020304 is written as bytes 01 02 03 04; write(int) keeps only the low
     * 8 bits of each shifted value.
     */
    public void writeRawInt32(final int value) {
        final ByteArrayOutputStream buffer = (ByteArrayOutputStream) this.target;
        buffer.write((byte) (value >>> 24));
        buffer.write((byte) (value >>> 16));
        buffer.write((byte) (value >>> 8));
        buffer.write((byte) (value));
    }

    /**
     * A boolean is a one-byte varint after a wire-type-0 tag: 1 for true, 0 for false.
     */
    public void writeBool(final int fieldNumber, final boolean value) throws sa0 {
        final ra0 stream = (ra0) this.target;
        stream.s0(fieldNumber, 0);
        stream.j0((byte) (value ? 1 : 0));
    }

    public void writeBytes(final int fieldNumber, final v20 value) throws sa0 {
        final ra0 stream = (ra0) this.target;
        stream.s0(fieldNumber, 2);
        stream.l0(value);
    }

    /**
     * Raw bits keep every NaN payload as-is, and the value is written as a fixed 64-bit field.
     */
    public void writeDouble(final int fieldNumber, final double value) throws sa0 {
        final ra0 stream = (ra0) this.target;
        stream.o0(fieldNumber, Double.doubleToRawLongBits(value));
    }

    /**
     * Follows the same steps as writeEnum: a wire-type-0 tag, then q0.
     */
    public void writeInt32(final int fieldNumber, final int value) throws sa0 {
        final ra0 stream = (ra0) this.target;
        stream.s0(fieldNumber, 0);
        stream.q0(value);
    }

    public void writeFixed32(final int fieldNumber, final int value) throws sa0 {
        ((ra0) this.target).m0(fieldNumber, value);
    }

    public void writeFixed64(final int fieldNumber, final long value) throws sa0 {
        ((ra0) this.target).o0(fieldNumber, (long) value);
    }

    public void writeFloat(final int fieldNumber, final float value) throws sa0 {
        final ra0 stream = (ra0) this.target;
        stream.m0(fieldNumber, Float.floatToRawIntBits(value));
    }

    /**
     * A group has no length prefix; the body sits between a start tag (wire type 3) and an end tag
     * (wire type 4) carrying the same field number.
     */
    public void writeGroup(final int fieldNumber, final h05 parserFactory, final Object value) throws sa0 {
        final ra0 stream = (ra0) this.target;
        final ne3 message = (ne3) value;
        stream.s0(fieldNumber, 3);
        parserFactory.h(message, stream.k);
        stream.s0(fieldNumber, 4);
    }

    public void writeEnum(final int fieldNumber, final int value) throws sa0 {
        final ra0 stream = (ra0) this.target;
        stream.s0(fieldNumber, 0);
        stream.q0(value);
    }

    public void writeUInt64Field(final int fieldNumber, final long value) throws sa0 {
        this.writeUInt64(fieldNumber, (long) value);
    }

    /**
     * The length that g3.h reports is written before the body, so it must equal the byte count
     * parserFactory.h then writes.
     */
    public void writeMessage(
            final int fieldNumber,
            final h05 parserFactory,
            final Object value
    ) throws sa0 {
        final ra0 stream = (ra0) this.target;
        final ne3 message = (ne3) value;
        stream.s0(fieldNumber, 2);
        stream.t0(((g3) message).h(parserFactory));
        parserFactory.h(message, stream.k);
    }

    public void writeSFixed32(final int fieldNumber, final int value) throws sa0 {
        final ra0 stream = (ra0) this.target;
        stream.m0(fieldNumber, (int) value);
    }

    public void writeSFixed64(final int fieldNumber, final long value) throws sa0 {
        final ra0 stream = (ra0) this.target;
        stream.o0(fieldNumber, (long) value);
    }

    /**
     * ZigZag mapping keeps small negatives short: -1 gives (-2 ^ -1) = 1, 1 gives 2, -2 gives 3.
     */
    public void writeSInt32(final int fieldNumber, final int value) throws sa0 {
        final ra0 stream = (ra0) this.target;
        stream.s0(fieldNumber, 0);
        stream.t0((value << 1) ^ (value >> 31));
    }

    public void writeSInt64(final int fieldNumber, final long value) throws sa0 {
        final ra0 stream = (ra0) this.target;
        // ZigZag on 64 bits, then u0 writes the tag and the varint, as in writeUInt64.
        long v = (long) ((value << 1) ^ (value >> 63));
        stream.u0(fieldNumber, v);
    }

    /**
     * The int goes to t0 unchanged, with no ZigZag step, unlike writeSInt32.
     */
    public void writeUInt32(final int fieldNumber, final int value) throws sa0 {
        final ra0 stream = (ra0) this.target;
        stream.s0(fieldNumber, 0);
        stream.t0(value);
    }
}
