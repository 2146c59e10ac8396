/*
 * Base for converter factories: subclasses must build converters from a type, its annotations and
 * a client, while converterForType returns null unless overridden.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public abstract class ConverterFactory {

  public ValueConverter converterForType(
      Type type
    ) {

    return null;
  }

  public abstract ValueConverter createConverter(
      Type type,
      Annotation[] annotations,
      ServiceClient client);
}
