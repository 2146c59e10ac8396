/*
 * Serializer for a single object, the Unit instance: it writes an empty structure, and on reading
 * it accepts only a structure with no elements and returns that same instance. The descriptor is
 * created on first access through the lazy delegate and reused by every later call.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DescriptorSerializer implements KSerializer {
    public final Lazy descriptor$delegate;
    public final Object instance;
    public final List annotations;

    public DescriptorSerializer() {
        Unit unit = Unit.INSTANCE;
        this.instance = unit;
        annotations = CollectionsKt.emptyList();
        descriptor$delegate = LazyFactory.lazy(LazyMode.PUBLICATION, new DescriptorInitializer(this));
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // Only -1, the end-of-structure index, ends decoding normally; any other index means the
        // input holds an element this empty object lacks, so decoding fails and reports that
        // index.
        int index = input.decodeElementIndex(getDescriptor());
        if (index == -1) {
            input.endStructure(descriptor);
            return this.instance;
        }
        throw new SerializationException(TextUtil.concat("Unexpected index ", index));
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        encoder.beginStructure(getDescriptor()).endStructure(getDescriptor());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return (SerialDescriptor) this.descriptor$delegate.getValue();
    }
}
