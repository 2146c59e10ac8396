/*
 * One sa subclass covering six alignment modes chosen by an int, named by i(): 0 UNDEFINED, 1
 * LEADING, 2 TRAILING, 3 CENTER, 4 BASELINE, and any other value FILL. f and j compute a value for
 * the mode from the size argument i, and k picks one of its two arguments. g builds a t32 for
 * BASELINE and a y32 for every other mode.
 */
package unnamed;

import android.view.View;

public final class AlignmentStrategy extends sa {
    public final int alignment;

    public AlignmentStrategy(int i) {
        super(2);
        this.alignment = i;
    }

    @Override
    public final y32 g() {
        switch (this.alignment) {
            case 4:
                return new t32();
            default:
                return new y32();
        }
    }

    @Override
    public final String i() {
        switch (this.alignment) {
            case 0:
                return "UNDEFINED";
            case 1:
                return "LEADING";
            case 2:
                return "TRAILING";
            case 3:
                return "CENTER";
            case 4:
                return "BASELINE";
            default:
                return "FILL";
        }
    }

    @Override
    public final int f(View view, int i, int i2) {
        int i3;
        switch (this.alignment) {
            case 1:
                return 0;
            case 2:
                return i;
            case 3:
                // i >> 1 halves and rounds down: 101 gives 50, and -3 gives -2.
                return i >> 1;
            case 4:
                // A GONE view (visibility 8) counts as baseline 0, and a view without a baseline,
                // reported as -1, maps to Integer.MIN_VALUE.
                if (view.getVisibility() == 8) {
                    i3 = 0;
                } else {
                    i3 = view.getBaseline();
                    if (i3 == -1) {
                        i3 = Integer.MIN_VALUE;
                    }
                }
                return i3;
            // Reached by mode 0 and by modes 5 and above.
            default:
                return Integer.MIN_VALUE;
        }
    }

    @Override
    public final int j(View view, int i) {
        switch (this.alignment) {
            case 0:
                return Integer.MIN_VALUE;
            case 2:
                return i;
            case 3:
                return i >> 1;
            // LEADING, BASELINE and modes 5 and above all give 0 here, unlike in f.
            default:
                return 0;
        }
    }

    @Override
    public final int k(int i, int i2) {
        switch (this.alignment) {
            case 5:
                // Only mode 5 returns the second argument; every other mode returns the first.
                return i2;
            default:
                return i;
        }
    }
}
