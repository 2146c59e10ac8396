/*
 * Decodes bytes to text with a fixed charset, either substituting "?" for bad input or throwing on
 * it, as chosen by replaceMalformed at construction.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

final public class CharsetByteDecoder implements ByteDecoder {
    public static final String REPLACEMENT = String.valueOf('?');

    public final Charset charset;
    public final boolean replaceMalformed;

    public CharsetByteDecoder(Charset charset, boolean replaceMalformed) {
        this.charset = charset;
        this.replaceMalformed = replaceMalformed;
    }

    
    @Override
    public final String decode(byte[] bytes) throws CharacterCodingException {
        CharsetDecoder decoder;        
        // A new decoder is built per call because CharsetDecoder keeps state between uses. With
        // REPORT, malformed or unmappable bytes throw CharacterCodingException.
        if (replaceMalformed)
            decoder = charset.newDecoder().
                onMalformedInput(CodingErrorAction.REPLACE).
                onUnmappableCharacter(CodingErrorAction.REPLACE).
                replaceWith(REPLACEMENT);
        else
            decoder = charset.newDecoder().
                onMalformedInput(CodingErrorAction.REPORT).
                onUnmappableCharacter(CodingErrorAction.REPORT);
            
        // Example: UTF-8 with replacement turns bytes 0x41 0xFF into "A?".
        return decoder.decode(ByteBuffer.wrap(bytes)).toString();
    }
}
