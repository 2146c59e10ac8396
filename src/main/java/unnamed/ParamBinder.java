/*
 * Function that builds an XmlHttpRequestBridge for a given ChromaKeyPlayerHolder, passing along
 * the two strings fixed at construction.
 */
package unnamed;

import java.util.function.Function;

public final
class ParamBinder
implements Function<ChromaKeyPlayerHolder, XmlHttpRequestBridge> {

  public final String secondValue;

  public final String firstValue;

  public ParamBinder(
      final String firstValue,
      final String        secondValue
  ) {
    this.firstValue = firstValue;
    this.secondValue = secondValue;
  }

  @Override
  public final XmlHttpRequestBridge apply(ChromaKeyPlayerHolder        view) {
    // Order matters: firstValue goes before secondValue in the bridge constructor.
    return new XmlHttpRequestBridge(view, firstValue, secondValue);
  }
}
