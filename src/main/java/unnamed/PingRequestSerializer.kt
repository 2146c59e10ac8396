/*
 * Encodes a PingRequest as a structure whose one string element, msgType, sits at index 0.
 * Decoding reads elements until the decoder reports the end and hands the presence bitmask and the
 * possibly null msgType to PingRequest's constructor unchanged.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** Serializer of the remote-control PingRequest message: one required field, msgType. */
object PingRequestSerializer : KSerializer<PingRequest> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("PingRequest") {
        element<String>("msgType")
    }

    override fun serialize(encoder: Encoder, value: PingRequest) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.msgType)
    }

    override fun deserialize(decoder: Decoder): PingRequest = decoder.decodeStructure(descriptor) {
        // Bit 0 of seen records that msgType was read. An input without it ends with seen 0 and
        // msgType null.
        var seen = 0
        var msgType: String? = null
        while (true) {
            // Any index other than 0 or DECODE_DONE throws, so the descriptor's single element is
            // the only one accepted.
            when (val index = decodeElementIndex(descriptor)) {
                0 -> { msgType = decodeStringElement(descriptor, 0); seen = seen or 1 }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw kotlinx.serialization.SerializationException("Unexpected index $index")
            }
        }
        PingRequest(seen, msgType)
    }
}
