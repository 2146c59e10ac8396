/*
 * Contract for turning a byte array into a String, failing with CharacterCodingException.
 */
package unnamed;

import java.nio.charset.CharacterCodingException;

public interface ByteDecoder {
    public abstract String decode(byte[] data) throws CharacterCodingException;
}
