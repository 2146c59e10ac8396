/*
 * Runtime-visible annotation naming a target class, null-safe unless stated otherwise.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AdapterFor {

    public Class value();

    public boolean nullSafe() default true;
}
