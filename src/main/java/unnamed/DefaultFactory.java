package unnamed;

/** The object that AppHelper creates for every kind other than 4. */
public final class DefaultFactory {
}
