package unnamed;

import com.telvovia.stbemu.wizards.CreateProfileStep1Fragment;

import java.util.AbstractMap;
import java.util.function.IntFunction;

/**
 * A spinner position to the (index, model) entry of the step's model list.
 */
public final class IndexToModelFunction implements IntFunction<Object> {
    public final CreateProfileStep1Fragment step;

    public IndexToModelFunction(CreateProfileStep1Fragment step) {
        this.step = step;
    }

    @Override
    public Object apply(int index) {
        return new AbstractMap.SimpleEntry<>(index, step.stbModels.get(index));
    }
}
