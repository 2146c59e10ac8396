/*
 * Gives each of four DimensionBehaviour constants a case number from 1 to 4, keyed by ordinal.
 * Each assignment has its own try, so a constant missing at runtime (NoSuchFieldError) leaves only
 * its own slot unset.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour;

// Ordinal lookup table for switches over DimensionBehaviour.
public abstract class ConstraintSwitchMap {
    /**
     * Sized to the enum's current constant count, and any ordinal not assigned below stays 0.
     */
    public static final int[] $SwitchMap$unnamed$DimensionBehaviour = new int[DimensionBehaviour.values().length];

    static {
        try {
            $SwitchMap$unnamed$DimensionBehaviour[DimensionBehaviour.FIXED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DimensionBehaviour[DimensionBehaviour.WRAP_CONTENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DimensionBehaviour[DimensionBehaviour.MATCH_PARENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DimensionBehaviour[DimensionBehaviour.MATCH_CONSTRAINT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
