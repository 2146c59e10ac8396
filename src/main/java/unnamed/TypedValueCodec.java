/*
 * Contract for decoding, from a Session, a value of the Java Type the codec reports.
 */
package unnamed;

import java.lang.reflect.Type;

public interface TypedValueCodec {
  Type getValueType();

  Object decode(Session session);
}
