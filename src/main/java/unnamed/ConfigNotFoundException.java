/*
 * Unchecked exception whose message gives the missing name, the names searched and the names
 * actually found.
 */
package unnamed;

import java.util.Arrays;

public final class ConfigNotFoundException extends RuntimeException {
    public ConfigNotFoundException(String name, String[] searched, String[] found) {
        super(StringFormats.append(new StringBuilder("Could not find '" + name + "'. Looked for: ").append(Arrays.toString(searched))
                .append(", but only found: "), Arrays.toString(found), "."));
    }
}
