/*
 * Shared Kotlin lambda used as a Json builder block: invoked with a JsonBuilder receiver, it
 * switches on lenient parsing and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.JsonBuilder;

public final class JsonConfigurer extends Lambda implements Function1 {

    public static final JsonConfigurer INSTANCE;

    static {
        INSTANCE = new JsonConfigurer(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        JsonBuilder options = (JsonBuilder) receiver;
        Intrinsics.checkNotNullParameter(options, "$this$Json");
        // Lenient mode lets the parser accept input that strict JSON rejects, such as unquoted
        // keys and strings.
        options.setLenient(true);
        return Unit.INSTANCE;
    }

    public JsonConfigurer(int arity) {
        super(arity);
    }
}
