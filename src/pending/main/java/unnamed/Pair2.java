/*
 * Holds an HttpRequest as left and an HttpResponse as right, both final.
 */
package unnamed;

public final class Pair2 {
    public final HttpRequest left;
    public final HttpResponse right;

    public Pair2(HttpRequest left, HttpResponse right) {
        this.left = left;
        this.right = right;
    }
}
