package unnamed;

/** Reduces a picture size to its aspect. */
public final class AspectMath {
    /** Greatest common divisor; gcd(0, 0) is 0. */
    public int gcd(int a, int b) {
        a = Math.abs(a);
        b = Math.abs(b);
        while (b != 0) {
            int r = a % b;
            a = b;
            b = r;
        }
        return a;
    }
}
