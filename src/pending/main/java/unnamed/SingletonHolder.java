/*
 * Holds the one shared SingletonHolder instance, created at class load.
 */
package unnamed;

public final class SingletonHolder extends Singleton {
  public static final SingletonHolder INSTANCE = new SingletonHolder();
}
