/*
 * Turns an index into display text for a LabeledOptions by joining the label with the matching
 * value's summary, for example labels[2] + ": " + values[2].getSummary().
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemLabelFormatter extends Lambda implements Function1 {
    final LabeledOptions owner;

    public ItemLabelFormatter(LabeledOptions options) {
        super(1);
        this.owner = options;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Both arrays are read at this index, so they must be parallel; an index beyond either one
        // throws.
        int intValue = ((Number) obj).intValue();
        String[] labels = this.owner.labels;
        return labels[intValue] + ": " + this.owner.values[intValue].getSummary();
    }
}
