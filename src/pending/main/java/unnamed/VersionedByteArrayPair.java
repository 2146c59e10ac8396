/*
 * ASN.1 value holding two byte arrays, read from and written as a sequence of a version INTEGER 0
 * followed by two OCTET STRINGs. One constructor takes the arrays directly through ByteUtils.copy,
 * the other parses a sequence in that order, and toASN1Primitive writes the same layout back.
 */
package unnamed;

public final class VersionedByteArrayPair extends Asn1Object {
    public final byte[] first;
    public final byte[] second;

    public VersionedByteArrayPair(byte[] a, byte[] b) {
        first = ByteUtils.copy(a);
        second = ByteUtils.copy(b);
    }

    public VersionedByteArrayPair(Asn1Sequence seq) {
        Asn1Object version = seq.getObjectAt(0);
        Asn1Integer v = Asn1Integer.getInstance(version);
        // Only version 0 is accepted; any other value throws IllegalArgumentException before
        // element 1 or 2 is read.
        boolean matches = v.hasValue(0);
        if (matches) {
            Asn1Object f = seq.getObjectAt(1);
            Asn1OctetString octet1 = Asn1OctetString.getInstance(f);
            byte[] a = octet1.octets;
            first = ByteUtils.copy(a);

            Asn1Object s = seq.getObjectAt(2);
            Asn1OctetString octet2 = Asn1OctetString.getInstance(s);
            byte[] b = octet2.octets;
            second = ByteUtils.copy(b);
        } else {
            String message = "unknown version of sequence";
            throw new IllegalArgumentException(message);
        }
    }

    @Override
    public final Asn1Primitive toASN1Primitive() {
        Asn1EncodableVector vector = new Asn1EncodableVector();
        // Version 0 is written first so the sequence constructor accepts the encoding when it is
        // read back.
        Asn1Integer version = new Asn1Integer(0L);
        vector.add(version);
        DerOctetString f = new DerOctetString(first);
        vector.add(f);
        DerOctetString s = new DerOctetString(second);
        vector.add(s);
        return new DerSequence(0, vector);
    }
}
