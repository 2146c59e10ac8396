package unnamed;

import android.content.Intent;

import androidx.core.content.IntentCompat;

import com.telvovia.stbemu.activities.ProfileArgs;

import java.util.function.Function;

/**
 * Merged mapping lambdas chosen by index. 21: an intent to the ProfileArgs it carries under
 * "fragment_args" (null when absent, so Optional.map gives an empty result).
 */
public final class IndexedFunction implements Function<Object, Object> {
    public final int index;

    public IndexedFunction(int index) {
        this.index = index;
    }

    @Override
    public Object apply(Object value) {
        switch (index) {
            case 21:
                return IntentCompat.getParcelableExtra((Intent) value, "fragment_args", ProfileArgs.class);
            default:
                throw new IllegalArgumentException("Unknown function " + index);
        }
    }
}
