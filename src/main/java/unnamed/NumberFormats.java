package unnamed;

import java.text.NumberFormat;
import java.util.Locale;

/** Number formats of log lines. */
public final class NumberFormats {
    /** Two decimals at most, as in "90.5". */
    public static final NumberFormat DECIMAL = NumberFormat.getInstance(Locale.US);

    static {
        DECIMAL.setMinimumFractionDigits(0);
        DECIMAL.setMaximumFractionDigits(2);
        DECIMAL.setGroupingUsed(false);
    }

    private NumberFormats() {
    }
}
