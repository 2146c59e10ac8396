/*
 * Subclass of BaseElement with an empty constructor and one that passes another BaseElement to
 * super.
 */
package unnamed;

public class GenericBase extends BaseElement {

  public GenericBase() { }
  public GenericBase(final BaseElement base) {
    super(base);
  }
}
