package unnamed;

import androidx.preference.Preference;

/**
 * Options listed with their labels; option i is labels[i] with the summary of values[i].
 */
public final class LabeledOptions {
    public final String[] labels;
    public final Preference[] values;

    public LabeledOptions(String[] labels, Preference[] values) {
        this.labels = labels;
        this.values = values;
    }
}
