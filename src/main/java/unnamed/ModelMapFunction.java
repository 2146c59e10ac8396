package unnamed;

import java.util.Map;
import java.util.function.Function;

/**
 * Mapping lambdas of the wizard's model spinner, chosen by kind. 20: an (index, model) entry to
 * its index; 21: a model to the title shown in the spinner.
 */
public final class ModelMapFunction implements Function<Object, Object> {
    public final int kind;

    public ModelMapFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        if (kind == 20) {
            return ((Map.Entry<?, ?>) value).getKey();
        }
        return ((DeviceModel) value).getTitle();
    }
}
