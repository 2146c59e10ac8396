/*
 * MessageBuilder subclass that only passes its LiteMessage to the superclass.
 */
package unnamed;

public final class WrapperDelegate extends MessageBuilder {
  public WrapperDelegate(LiteMessage impl) {
    super(impl);
  }
}
