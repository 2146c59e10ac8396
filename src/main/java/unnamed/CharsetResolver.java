/*
 * Turns a charset name into a CharsetByteDecoder, resolving the charset with a default fallback
 * and flagging whether it is UTF-8 by canonical name or alias.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Iterator;

public abstract class CharsetResolver {

  static {
    // Resolves UTF8 once when the class loads; the result is discarded.
    forCharset("UTF8");
  }

  /**
   * Resolves the named charset, falling back to the default one, and records whether it is UTF-8.
   */
  public static CharsetByteDecoder forCharset(String name) {
    Charset charset;
    try {
      // A null name and an unsupported one both fall back to the platform default charset.
      charset = name != null ? Charset.forName(name) : Charset.defaultCharset();
    } catch (UnsupportedCharsetException e) {
      charset = Charset.defaultCharset();
    }

    name = charset.name();
    if (name == null) {
      name = Charset.defaultCharset().name();
    }

    // Compared without regard to case against UTF-8's canonical name, then against each of its
    // aliases.
    boolean isUtf8 = StandardCharsets.UTF_8.name().equalsIgnoreCase(name);
    if (!isUtf8) {
      Iterator aliases = StandardCharsets.UTF_8.aliases().iterator();

      while (aliases.hasNext()) {
        String alias = (String)aliases.next();
        if (alias.equalsIgnoreCase(name)) {
          isUtf8 = true;
          break;
        }
      }
    }

    return new CharsetByteDecoder(charset, isUtf8);
  }
}
