/*
 * Joins the string forms of elements with a separator between neighbours. join fills a
 * StringBuilder through appendTo, and fail throws a JoinException carrying the separator.
 */
package unnamed;

import j$.util.Objects;

import java.io.IOException;
import java.util.Iterator;

public final class Joiner implements ContainerFactory {
    public String separator;

    /**
     * The int argument is ignored, and unlike the one-argument constructor this one does no null
     * check.
     */
    public Joiner(String separator, int ignored) {
        this.separator = separator;
    }

    /**
     * Returns a joiner which automatically places {@code separator} between consecutive elements.
     */
    public static Joiner of(String separator) {
        // The separator is set after the no-argument constructor runs; a null separator throws.
        Joiner joiner = new Joiner();
        Objects.requireNonNull(separator);
        joiner.separator = separator;
        return joiner;
    }

    public Joiner(String separator) {
        Objects.requireNonNull(separator);
        this.separator = separator;
    }

    public Joiner() {
    }


    public final void appendTo(StringBuilder appendable, Iterator<?> parts) {
        try {
            // An empty iterator writes nothing. The first element goes in bare, each later one
            // after the separator, and a null element throws NullPointerException. Example: [a, 1,
            // b] with ", " gives "a, 1, b".
            if (parts.hasNext()) {
                Object part = Objects.requireNonNull(parts.next());
                ((Appendable) appendable).append(part instanceof CharSequence ? (CharSequence) part : part.toString());
                while (parts.hasNext()) {
                    ((Appendable) appendable).append(separator);
                    part = Objects.requireNonNull(parts.next());
                    ((Appendable) appendable).append(part instanceof CharSequence ? (CharSequence) part : part.toString());
                }
    	    }
        } catch (IOException e) {
            // StringBuilder's append does not throw IOException, so this only satisfies
            // Appendable's checked signature.
            throw new AssertionError(e);
        }
    } 

    public final String join(Iterable<?> parts) {
        Iterator<?> iterator = parts.iterator();
        StringBuilder result = new StringBuilder();
        appendTo(result, iterator);
        return result.toString();
    }
    
    /**
     * Never returns normally.
     */
    @Override
    public final Object fail() {
        throw new JoinException(separator);
    }
}
