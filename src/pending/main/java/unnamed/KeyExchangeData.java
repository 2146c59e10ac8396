/*
 * ASN.1 structure holding two integers, three byte strings and an algorithm identifier. It is
 * built either from source objects or by parsing a sequence in getInstance, and toASN1Primitive
 * writes it back in the same positional order, 0 to 5, so parsing and encoding must stay in step.
 */
package unnamed;

public final class KeyExchangeData extends AsnObject
{
    public int major;
    public int minor;
    public byte[] salt;
    public byte[] key;
    public byte[] iv;
    public AlgorithmId extension;

    public KeyExchangeData(int major, int minor, SaltSource salt, KeySource key, IvSource iv, AlgorithmId prng)
    {
        this.major = major;
        this.minor = minor;
        this.salt = salt.getBytes();
        this.key = key.getBytes();
        this.iv = iv.getBytes();
        this.extension = prng;
    }

    public KeyExchangeData()
    {

    }

    public static KeyExchangeData getInstance(AsnPrimitive o)
    {
        // An existing instance is returned unchanged, and null input gives null rather than an
        // exception.
        if ((Object) o instanceof KeyExchangeData)
        {
            return (KeyExchangeData) (Object) o;
        }
        else if (o != null)
        {
            // Elements are read by position and cast, so an element of another type throws
            // ClassCastException, and the octet arrays are stored without copying.
            final AsnSequence seq = AsnSequence.from(o);
            KeyExchangeData data = new KeyExchangeData();
            data.major = ((AsnInteger) seq.get(0)).intValue();
            data.minor = ((AsnInteger) seq.get(1)).intValue();
            data.salt = (((AsnOctetString) seq.get(2)).octets);
            data.key = (((AsnOctetString) seq.get(3)).octets);
            data.iv = (((AsnOctetString) seq.get(4)).octets);
            data.extension = AlgorithmId.from(seq.get(5));
            return data;
        }
        return null;
    }

    // Encodes major, minor, salt, key, iv and extension as a sequence tagged 0
    @Override
    public final AsnPrimitive toASN1Primitive()
    {
        final AsnVector v = new AsnVector();
        v.add(new AsnInteger(major));
        v.add(new AsnInteger(minor));
        v.add(new DerOctetString(salt));
        v.add(new DerOctetString(key));
        v.add(new DerOctetString(iv));
        v.add(extension);
        return new TaggedSequence(0, v);
    }
}
