/*
 * Adapts a JsonGenerator into a DoubleConsumer. Each accepted double is handed, with the
 * generator, to DoubleStreamSerializer.a, and andThen uses the library's default chaining.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.datatype.jdk8.DoubleStreamSerializer;

import j$.util.function.DoubleConsumer$_CC;

import java.util.function.DoubleConsumer;

public final class JsonDoubleConsumer implements DoubleConsumer {
    public final JsonGenerator generator;

    public JsonDoubleConsumer(JsonGenerator jsonGenerator) {
        this.generator = jsonGenerator;
    }

    @Override // java.util.function.DoubleConsumer
    public final void accept(double d) {
        DoubleStreamSerializer.a(this.generator, d);
    }

    @Override // java.util.function.DoubleConsumer
    public final DoubleConsumer andThen(DoubleConsumer doubleConsumer) {
        return DoubleConsumer$_CC.$default$andThen(this, doubleConsumer);
    }
}
