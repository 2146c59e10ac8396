package unnamed;

import com.telvovia.stbemu.wizards.CreateProfileStep1Fragment;

import java.util.Map;
import java.util.function.Predicate;

/**
 * Kind 2: whether an (index, model) entry holds the STB model of the step's profile.
 */
public final class SelectedModelPredicate implements Predicate<Object> {
    public final CreateProfileStep1Fragment step;
    public final int kind;

    public SelectedModelPredicate(CreateProfileStep1Fragment step, int kind) {
        this.step = step;
        this.kind = kind;
    }

    @Override
    public boolean test(Object value) {
        DeviceModel model = (DeviceModel) ((Map.Entry<?, ?>) value).getValue();
        return model.getModelName().equals(((Profile) step.profile).getStbModel());
    }
}
