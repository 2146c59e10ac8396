package unnamed;

/**
 * A factory that supports no class; {@link #create(Class)} is never expected to be reached.
 */
public final class UnsupportedTypeAdapterFactory implements MarkerInterface {
  @Override
  public final boolean supports(Class rawType) {
    return false;
  }

  @Override
  public final TypeHandler create(Class rawType) {
    // This should not get called because this factory marks rawTypes as unsupported.
    throw new IllegalStateException("This should never be called.");
  }
}
