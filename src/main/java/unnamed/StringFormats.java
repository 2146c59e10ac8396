package unnamed;

/** String building helpers that the app's messages share. */
public final class StringFormats {
    private StringFormats() {
    }

    /** prefix followed by value's text. */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    /** The three parts one after another. */
    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    /** Appends value and suffix to sb and returns its text. */
    public static String append(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /** Appends value and suffix to sb and returns its text. */
    public static String appendAndToString(StringBuilder sb, Object value, String suffix) {
        return append(sb, value, suffix);
    }

    /** Fails for a value that no branch of the caller handles. */
    public static void consume(Object value) {
        throw new IllegalStateException("Unexpected value: " + value);
    }

    /** text without its first dropStart and last dropEnd characters. */
    public static String slice(String text, int dropEnd, int dropStart) {
        return text.substring(dropStart, text.length() - dropEnd);
    }
}
