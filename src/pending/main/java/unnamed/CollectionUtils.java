/*
 * Static helpers with no shared state that wrap iterators and seeds into sequences, read an
 * iterable's size with a fallback, and resolve a path string against a base File.
 */
package unnamed;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

public abstract class CollectionUtils extends AbstractSequenceBase {
    /**
     * The iterator is wrapped in a ConstrainedIterator and then in ConstrainedOnceSequence unless
     * it already is one; a null iterator is rejected first.
     */
    public static Sequence processBooleanOption(Iterator iterator) {
        Intrinsics.checkNotNullParameter(iterator, "<this>");
        ConstrainedIterator constrained = new ConstrainedIterator(iterator, 4);
        Sequence sequence = constrained;
        return !(sequence instanceof ConstrainedOnceSequence) ? new ConstrainedOnceSequence(constrained) : sequence;
    }

    /**
     * A Collection reports its own size, so a three-element list gives 3; any other Iterable gives
     * defaultSize without being iterated.
     */
    public static int collectionSizeOr(Iterable iterable, int defaultSize) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }

    /**
     * A null seed yields the empty sequence; otherwise the seed and nextFunction go into a
     * GeneratedSequence.
     */
    public static Sequence generateSequence(Object seed, Function1 nextFunction) {
        Intrinsics.checkNotNullParameter(nextFunction, "nextFunction");
        return seed == null ? EmptySequence.INSTANCE : new GeneratedSequence(new SingleValue(seed), nextFunction);
    }

    public static File resolveFile(File file, String str) {
        File relative = new File(str);
        String path = relative.getPath();
        Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
        char separatorChar = File.separatorChar;
        int firstSeparator = StringUtils.indexOf(path, separatorChar, 0, false, 4);
        // a relative path that already has a root is returned as it is
        rootCheck: {
            int rootLength;
            // With / as separator, str counts as rooted if it starts with a separator, if its
            // first separator follows a colon as in c:/x, or if it has no separator and ends with
            // a colon.
            if (firstSeparator == 0) {
                if (path.length() <= 1 || path.charAt(1) != separatorChar) {
                    return relative;
                }
                int hostEnd = StringUtils.indexOf(path, separatorChar, 2, false, 4);
                if (hostEnd < 0) {
                    return relative;
                }
                int shareEnd = StringUtils.indexOf(path, separatorChar, hostEnd + 1, false, 4);
                rootLength = shareEnd >= 0 ? shareEnd + 1 : path.length();
            } else if (firstSeparator > 0 && path.charAt(firstSeparator - 1) == ':') {
                rootLength = firstSeparator + 1;
            } else {
                if (firstSeparator != -1 || !StringUtils.endsWith(path, ':')) {
                    break rootCheck;
                }
                rootLength = path.length();
            }
            if (rootLength > 0) {
                return relative;
            }
        }
        String base = file.toString();
        Intrinsics.checkNotNullExpressionValue(base, "toString(...)");
        // Otherwise base and str are joined, with a separator added only when the base is
        // non-empty and lacks a trailing one: base /data and logs/a.txt give /data/logs/a.txt.
        relative = base.length() == 0 || StringUtils.endsWith(base, separatorChar) ? new File(base + relative)
                : new File(base + separatorChar + relative);
        return relative;
    }
}
