package unnamed;

/** Mutable {@code int} value holder. */
public final class MutableInt {

  /** Mutable {@code int} value. */
  public int value;

  /** Creates a new instance with the given value. */
  public MutableInt(int value) {
    this.value = value;
  }

  /** Creates a new instance with a default value of 0. */
  public MutableInt() {}

  @Override
  public final String toString() {
    return Integer.toString(value);
  }
}
