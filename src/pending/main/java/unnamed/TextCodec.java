/*
 * Abstract codec base with a shared UTF-8 charset and required decoder.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class TextCodec {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public abstract TextDecoder getDecoder();

    public TextCodec() {
        super();
    }
}
