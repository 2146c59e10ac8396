/*
 * Holds a single shared DefaultValue, created once when the class initializes.
 */
package unnamed;

public abstract class Defaults {
    public static final DefaultValue DEFAULT = new DefaultValue();
}
