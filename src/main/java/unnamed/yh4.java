package unnamed;

/** A logger of formatted debug messages. */
public interface yh4 {
    void d(String format, Object... args);
}
