/*
 * Filters Format2 values against an integer range held in minValue and maxValue, and maps certain
 * maxValue codes to output constants. The constructors set the range as follows: none gives 1..0,
 * which matches no value; two ints set it directly; one int picks a preset; three ints leave both
 * at 0.
 */
package unnamed;

public final class LevelRange implements Filter2 {

    public int minValue;
    public int maxValue;

    public LevelRange() {
        minValue = 1;
        maxValue = 0;
    }

    // Maps the code held in maxValue to its output constant; 0 when the code is not mapped.
    public final int getLevelValue() {
        switch (maxValue) {
            case 5:
                return 11;
            case 23:
                return 15;
            case 22:
                return 1073741824;
            case 2:
                return 10;
            case 29:
                return 12;
            case 42:
                return 16;
            default:
                return 0;
        }
    }

    @Override
    public final boolean isInRange(Format2 format) {
        // Inclusive at both ends; when minValue exceeds maxValue, nothing matches.
        return this.minValue <= format.value && format.value <= this.maxValue;
    }

    @Override
    public final boolean isBelowMax(Format2 format) {
        // Checks only the upper bound, strictly, and ignores minValue.
        return format.value < this.maxValue;
    }

    public LevelRange(int minValue, int maxValue) {
        initRange(minValue, maxValue);
    }

    public LevelRange(int i) {

        initPreset(i);
    }

    /**
     * The arguments are ignored, so both fields keep Java's default 0.
     */
    public LevelRange(int i, int i2, int i3) {

    }

    private void initRange(int i, int j) {
        minValue = i;
        maxValue = j;
    }

    private void initPreset(int i) {
        // Preset 9 gives 4..640. Any other argument gives 0..0, which matches only the value 0.
        if (i != 9) {
            initRange(0, 0);
        } else {
            minValue = 4;
            maxValue = 640;
        }
    }
}
