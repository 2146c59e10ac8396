// Stand-in for Play Core's SplitCompat path-element maker (Play services are not served).
package unnamed;

public final class ElementFilter {
    public final int kind;

    public ElementFilter(int kind) {
        this.kind = kind;
    }
}
